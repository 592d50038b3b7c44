/*
 * Opens one album from the cover list. On click it empties the activity's content area and fills
 * it with a new WeShopAlbumView for the album at the position captured at bind time. The cover
 * view's selected-photo list is passed along, so selections carry over between the two screens.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3507056.view.WeShopAlbumCoverView;
import cn.zhui.client3507056.view.WeShopAlbumView;

final class AlbumItemClickListener implements View.OnClickListener {
		private AlbumCoverAdapter adapter;
		private int position;

		AlbumItemClickListener(AlbumCoverAdapter adapter,int pos) {
			this.adapter = adapter;
			position=pos;
		}

		@Override
		public final void onClick(final View v) {
			adapter.activity.contentLayout.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			WeShopAlbumView view = new WeShopAlbumView(
					adapter.activity);
			view.setLayoutParams(params);
			view.init(adapter.activity, (AlbumGroup) adapter.albums.get(position),
					WeShopAlbumCoverView.getSelectedPics(adapter.coverView));
			adapter.activity.contentLayout.addView(view);
		}
	}
