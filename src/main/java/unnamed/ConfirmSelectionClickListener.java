/*
 * Ends the album activity with result code 50000 and an Intent whose "SelectedPics" extra carries
 * the current selected list. The result code is the same as on cancel, so the extra is what tells
 * the two apart.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopAlbumView;

public class ConfirmSelectionClickListener implements View.OnClickListener {

	/**
	 * 确定按钮事件监听器
	 */
	public ConfirmSelectionClickListener(WeShopAlbumView view) {
		albumView = view;
	}

	private WeShopAlbumView albumView;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putParcelableArrayListExtra(
				"SelectedPics",
				WeShopAlbumView.getSelectedPics(albumView));
		WeShopAlbumView.getActivity(albumView).setResult(
				50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}

}
