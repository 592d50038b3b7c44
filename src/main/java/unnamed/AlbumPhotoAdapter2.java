/*
 * Lists the album view's selected photos as clickable thumbnails, reading the view's shared list
 * on every call, so changes show after notifyDataSetChanged. Each thumbnail's click hands its
 * position to PhotoRemoveClickListener, which removes that entry.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAlbumView;

public final class AlbumPhotoAdapter2 extends BaseAdapter {
	final WeShopAlbumView pageView;

	public AlbumPhotoAdapter2(WeShopAlbumView view) {
		this.pageView = view;
	}

	public final Object getItem(int position) {
		return WeShopAlbumView.getSelectedPics(this.pageView).get(position);
	}

	public final int getCount() {
		// One fewer than the list size, so the last entry never gets an item: with 4 selected
		// entries, only positions 0 to 2 appear.
		return WeShopAlbumView.getSelectedPics(this.pageView).size() - 1;
	}

	public final long getItemId(int position) {
		return (long)position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		SelectedPhoto photo = WeShopAlbumView.getSelectedPics(this.pageView)
				.get(position);
		if (photo != null) {
			ImageView image = null;
			// A new or untagged view is inflated here, and its ImageView is stored as the tag so
			// later reuse can skip findViewById.
			if (convertView == null || convertView.getTag() == null) {
				LayoutInflater inflater = LayoutInflater.from(WeShopAlbumView.getActivity(this.pageView));
				convertView = inflater.inflate(R.layout.album_header_photo_item,
						null);
				image = (ImageView)convertView.findViewById(R.id.album_header_photo_item_image);
				convertView.setTag(image);
			} else {
				image = (ImageView)convertView.getTag();
			}
			// Only type 1 entries load a picture, keyed by their id turned to text. Other types
			// load nothing here.
			if (photo.type == 1) {
				WeShopAlbumView.getActivity(this.pageView).imageLoader.loadImage(WeShopAlbumView
						.getActivity(this.pageView), photo.id + "", image, null, 0,
						0, null, 5);
			}
			// The listener keeps the position this view was bound with.
			convertView.setOnClickListener(new PhotoRemoveClickListener(
					this, position));
		}
		return convertView;
	}
}
