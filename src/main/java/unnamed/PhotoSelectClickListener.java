/*
 * Toggles the selection of one album photo when its grid cell is clicked. Selecting shows the mark
 * with an animation, sets album.checked at the position and inserts a SelectedPhoto at the front
 * of the shared selected list. Deselecting hides the mark, clears the flag and removes the first
 * matching id. Both paths refresh the selected adapter, the "n/9" counter and the stored count.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopAlbumView;

final class PhotoSelectClickListener implements View.OnClickListener {
		private AlbumPhotoAdapter adapter;
		private AlbumPhotoHolder holder;
		private int position;
		private int photoId;
		/**
		 * 选择相册中的照片点击事件
		 */
		PhotoSelectClickListener(AlbumPhotoAdapter photoAdapter, AlbumPhotoHolder holder, int pos, int id) {
			adapter = photoAdapter;
			this.holder = holder;
			position = pos;
			photoId = id;
		}

		@Override
		public final void onClick(final View v) {
			// The mark's visibility is the selection state read here, so it must stay in step with
			// album.checked.
			if (holder.selectedMark.getVisibility() == View.GONE
					|| holder.selectedMark.getVisibility() == View.INVISIBLE) {
				// The counter shows the list size minus one, so a list of 10 means 9 picks are
				// shown; at that point the limit view animates instead of a new selection being
				// made.
				if (WeShopAlbumView.getSelectedPics(
						adapter.albumView).size() >= 10) {
					WeShopAlbumView.getLimitView(
							adapter.albumView).startAnimation(
							WeShopAlbumView.getLimitAnimation(
									adapter.albumView));
				} else {
					holder.selectedMark
							.setVisibility(View.VISIBLE);
					holder.selectedMark.startAnimation(WeShopAlbumView
							.getSelectAnimation(adapter.albumView));
					WeShopAlbumView
							.getAlbum(
									adapter.albumView)
							.checked
							.set(
									position, true);
					SelectedPhoto pic = new SelectedPhoto();
					pic.id = photoId + "";
					pic.type = 1;
					pic.status = 0;
					WeShopAlbumView.getSelectedPics(
							adapter.albumView)
							.add(0, pic);
					WeShopAlbumView.getSelectedAdapter(
							adapter.albumView)
							.notifyDataSetChanged();
				}
			} else {
				holder.selectedMark
						.setVisibility(View.GONE);
				WeShopAlbumView.getAlbum(
						adapter.albumView).checked
						.set(
								position,
								false);
				// The search covers indices 0 to size minus 2 and removes at most one entry, the
				// first whose id equals the photo id as a string.
				for (int i = 0; i < (WeShopAlbumView
						.getSelectedPics(adapter.albumView))
						.size() - 1; i++) {
					if (WeShopAlbumView
							.getSelectedPics(adapter.albumView)
							.get(i).id
							.equals(photoId
									+ "")) {
						WeShopAlbumView.getSelectedPics(
								adapter.albumView)
								.remove(i);
						break;
					}
				}
				WeShopAlbumView.getSelectedAdapter(adapter.albumView)
						.notifyDataSetChanged();
			}

			WeShopAlbumView
					.getCountText(adapter.albumView)
					.setText(
							(WeShopAlbumView.getSelectedPics(
									adapter.albumView)
									.size() - 1)
									+ "/" + 9);
			WeShopAlbumView
					.setSelectedCount(
							adapter.albumView,
							WeShopAlbumView
									.getSelectedPics(
											adapter.albumView)
									.size() - 1);
		}
	}
