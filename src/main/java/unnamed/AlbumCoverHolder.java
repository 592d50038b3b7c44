/*
 * Caches the cover image and title views of one album row for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopAlbumCoverView;

public class AlbumCoverHolder {
	ImageView image;
	TextView title;

	AlbumCoverHolder(WeShopAlbumCoverView coverView) {
	}
	
}
