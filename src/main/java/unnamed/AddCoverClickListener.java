/*
 * Swaps the activity's content area for an album cover list when the bound button is clicked. The
 * listener reaches the activity and the current selected-photo list through WeShopAlbumView's
 * static accessors, so the new cover view starts from the same selection and the header shows the
 * back title.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAlbumCoverView;
import cn.zhui.client3507056.view.WeShopAlbumView;

public class AddCoverClickListener implements View.OnClickListener{

	/**
	 * 相册方式的选择相册按钮点击事件
	 */
	public AddCoverClickListener(WeShopAlbumView view) {
		albumView=view;
	}
	private WeShopAlbumView albumView;
	@Override
	public void onClick(View v) {
		// Clearing first leaves the cover view as the only child; otherwise it would stack below
		// the old content.
		WeShopAlbumView.getActivity(albumView).contentLayout.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		WeShopAlbumCoverView view = new WeShopAlbumCoverView(
				WeShopAlbumView.getActivity(albumView));
		view.setLayoutParams(params);
		view.init(WeShopAlbumView.getActivity(albumView), WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).contentLayout.addView(view);
		WeShopAlbumView.getActivity(albumView).setHeaderTitle(WeShopAlbumView.getActivity(albumView).getString(
				R.string.title_back));
	}

}
