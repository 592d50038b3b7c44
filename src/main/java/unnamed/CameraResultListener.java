/*
 * Acts only on a RESULT_OK result for request code 50001. It shows the album's progress dialog and
 * posts a SaveCapturedPhotoTask to the album's handler, and that task dismisses the dialog on each
 * of its exits.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3507056.view.WeShopAlbumView;

public class CameraResultListener implements ActivityResultListener{

	final WeShopAlbumView albumView;

	public CameraResultListener(WeShopAlbumView view) {
		albumView=view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 50001) {
			// 显示等待层
			WeShopAlbumView.getProgressDialog(
					albumView).show();
			// 拍摄照片结束
			WeShopAlbumView.getUiHandler(albumView).post(
					new SaveCapturedPhotoTask(this));
		}
	}

}
