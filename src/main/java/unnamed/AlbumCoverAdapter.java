/*
 * Turns a list of album groups into list rows, each showing a cover image and the album name with
 * a photo count. Rows are recycled through an AlbumCoverHolder kept as the view tag. Each row gets
 * an AlbumItemClickListener that opens that album in the shared content area.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAlbumCoverView;

import java.util.List;

public class AlbumCoverAdapter extends BaseAdapter {

	public AlbumCoverAdapter(WeShopAlbumCoverView cover,
			List albumGroups, BaseActivity context) {
		super();
		this.coverView=cover;
		this.albums = albumGroups;
		this.activity = context;
	}

	final WeShopAlbumCoverView coverView;
	public BaseActivity activity;
	public List albums;

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		AlbumCoverHolder holder = null;
		AlbumGroup group = (AlbumGroup) this.albums.get(position);

		// A recycled view without a tag is replaced by a freshly inflated row, so the holder cast
		// below only runs on rows this adapter tagged.
		if (v == null || (v != null && v.getTag() == null)) {
			holder = new AlbumCoverHolder(coverView);
			v = LayoutInflater.from(activity).inflate(
					R.layout.ghr__weshop_albumcoveritem_data, null);
			holder.image = (ImageView) v
					.findViewById(R.id.weshop_albumcoveritem_data_imageview);
			holder.title = (TextView) v
					.findViewById(R.id.weshop_albumcoveritem_data_textviewtitle);
			v.setTag(holder);
		} else {
			holder = (AlbumCoverHolder) v.getTag();
		}

		// Index 0 of photoIds is not treated as a photo: the cover is the id at index 1 and the
		// count is size minus one. An album with 4 ids shows "name(3)" and loads the id at index
		// 1, while an album with 1 id gets the fixed resource image.
		if (group.photoIds.size() > 1 && group.photoIds.get(1) != null) {
			// 有照片
			activity.imageLoader.loadImage(activity, group.photoIds.get(
					1)+"", holder.image, null, 0, 0, null,5);
		} else {
			holder.image.setImageResource(2130837734);
		}

		holder.title.setText(group.name + "(" + (group.photoIds.size() - 1)
				+ ")");

		// 设置条目点击事件，切换ui到相册模式
		v.setOnClickListener(new AlbumItemClickListener(this,position));
		return v;
	}

}
