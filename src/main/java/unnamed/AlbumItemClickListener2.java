/*
 * Opens AlbumActivity on any gallery item tap, passing the isExtends flag and the detail page's
 * whole picture list as a String array; the tapped position is not passed.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3507056.AlbumActivity;
import cn.zhui.client3507056.view.WeShopDetailPageView;

public final class AlbumItemClickListener2 implements AdapterView.OnItemClickListener {
			private WeShopDetailPageView pageView;

			public AlbumItemClickListener2(WeShopDetailPageView pageView) {
				this.pageView = pageView;
			}

			@Override
			public final void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent it = new Intent(WeShopDetailPageView.getActivity(pageView),
						AlbumActivity.class);
				it.putExtra("isExtends", true);
				// toArray with a zero-length array lets the list size the String array it returns.
				it.putExtra("piclist", WeShopDetailPageView.getPageData(pageView).detail.picList
						.toArray(new String[0]));
				WeShopDetailPageView.getActivity(pageView).startActivity(it);

			}
		}
