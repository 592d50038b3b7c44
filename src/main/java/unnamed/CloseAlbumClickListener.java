/*
 * Closes the album activity with result code 50000 and an empty Intent. Callers can tell this from
 * a confirm only by the missing "SelectedPics" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopAlbumView;

public class CloseAlbumClickListener implements View.OnClickListener {
	/**
	 * 取消按钮点击事件
	 */
	public CloseAlbumClickListener(WeShopAlbumView view) {
		albumView = view;
	}

	private WeShopAlbumView albumView;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		WeShopAlbumView.getActivity(albumView).setResult(
				50000, intent);
		WeShopAlbumView.getActivity(albumView).finish();
	}

}
