/*
 * Presents the photos of the album held by a WeShopAlbumView as grid cells, reading the album
 * again through static accessors on every call. Cell 0 is a capture tile wired to
 * PhotoCaptureClickListener. Every other cell loads its photo, shows the album's checked flag as a
 * mark, and toggles selection through PhotoSelectClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAlbumView;

public class AlbumPhotoAdapter extends BaseAdapter {

	final WeShopAlbumView albumView;

	public AlbumPhotoAdapter(WeShopAlbumView view) {
		super();
		albumView = view;
	}

	@Override
	public Object getItem(final int position) {
		return WeShopAlbumView.getAlbum(albumView).photoIds.get(position);
	}

	@Override
	public int getCount() {
		return WeShopAlbumView.getAlbum(albumView).photoIds.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final View v = convertView;
		final int photoId = WeShopAlbumView.getAlbum(
				albumView).photoIds.get(position);
		AlbumPhotoHolder holder = null;

		// The original convertView decides reuse; a missing or untagged view is replaced by a
		// newly inflated cell, which is what gets returned.
		if (v == null || (v != null && v.getTag() == null)) {
			holder = new AlbumPhotoHolder(this);
			convertView = LayoutInflater.from(
					WeShopAlbumView.getActivity(albumView)).inflate(
					R.layout.ghr__weshop_albumphotoitem_data, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.weshop_albumphotoitem_data_imageview);
			// Cells are made square at a quarter of the screen width, for example 270 px on a 1080
			// px wide screen.
			holder.image.getLayoutParams().width = WeShopAlbumView.getActivity(
					albumView).screenWidth / 4;
			holder.image.getLayoutParams().height = WeShopAlbumView.getActivity(
					albumView).screenWidth / 4;
			holder.selectedMark = (ImageView) convertView
					.findViewById(R.id.weshop_albumphotoitem_data_imageviewselected);
			convertView.setTag(holder);
		} else {
			holder = (AlbumPhotoHolder) convertView.getTag();
		}

		if (position != 0) {
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			WeShopAlbumView.getActivity(albumView).imageLoader.loadImage(
					WeShopAlbumView.getActivity(albumView),
					"" + photoId, holder.image, null,
					0, 0, null,5);
			holder.image.setOnClickListener(new PhotoSelectClickListener(this,holder,position,photoId));
			
			// The checked flag is read by position and only for a nonzero id, so album.checked
			// must line up index for index with photoIds.
			if (photoId != 0) {
				if (WeShopAlbumView
						.getAlbum(albumView).checked.get(position)) {
					holder.selectedMark
							.setVisibility(View.VISIBLE);
				} else {
					holder.selectedMark
							.setVisibility(View.GONE);
				}
			}
		} else {
			// The mark is hidden explicitly here because a recycled cell may still show the mark
			// of a previous photo.
			holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			holder.image.setImageResource(2130837734);
			holder.selectedMark.setVisibility(View.GONE);
			holder.image.setOnClickListener(new PhotoCaptureClickListener(this));
		}
		return convertView;
	}

}
