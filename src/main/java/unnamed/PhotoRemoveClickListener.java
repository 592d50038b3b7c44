/*
 * Removes one entry from the album view's selected list when its thumbnail is clicked. A type 1
 * entry is also unchecked in the album grid. The stored count, the counter text and the selected
 * adapter are then updated.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopAlbumView;

final class PhotoRemoveClickListener implements View.OnClickListener {
	private AlbumPhotoAdapter2 adapter;
	private int position;

	PhotoRemoveClickListener(AlbumPhotoAdapter2 adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Album photo ids are compared as text with the entry's id, so id 42 matches "42". Every
		// match is unchecked, and the grid's adapter is told to redraw.
		if (WeShopAlbumView.getSelectedPics(this.adapter.pageView).get(this.position).type == 1) {
			for (int i = 0; i < WeShopAlbumView.getAlbum(this.adapter.pageView).photoIds
					.size(); i++) {
				if (("" + WeShopAlbumView.getAlbum(this.adapter.pageView).photoIds.get(i))
						.equals(WeShopAlbumView.getSelectedPics(this.adapter.pageView)
								.get(this.position).id)) {
					WeShopAlbumView.getAlbum(this.adapter.pageView).checked.set(i, false);
				}
			}
			WeShopAlbumView.getPhotoListAdapter(this.adapter.pageView).notifyDataSetChanged();
		}
		WeShopAlbumView.getSelectedPics(this.adapter.pageView).remove(this.position);
		// getCount is read after the removal: with 5 entries before, 4 remain, so the count is 3
		// and the text reads "3/9".
		WeShopAlbumView.setSelectedCount(this.adapter.pageView, this.adapter.getCount());
		WeShopAlbumView.getCountText(this.adapter.pageView).setText(this.adapter.getCount() + "/9");
		WeShopAlbumView.getSelectedAdapter(this.adapter.pageView).notifyDataSetChanged();
	}
}
