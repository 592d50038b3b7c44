/*
 * Launches the camera app to capture a photo into a fixed file under the app's external files
 * folder. The path is stored on the album view first, where getCameraPath reads it back. A full
 * selection shakes the add button instead, and unmounted storage shows a message.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class PhotoCaptureClickListener implements View.OnClickListener {
	private AlbumPhotoAdapter adapter;

	PhotoCaptureClickListener(AlbumPhotoAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
		// The limit is on the raw list size, so at 10 entries adding is refused.
		// AlbumPhotoAdapter2 shows one fewer than the list holds, so at most 9 thumbnails appear.
		if (WeShopAlbumView.getSelectedPics(this.adapter.albumView).size() < 10) {
			// root first holds the storage state. It is replaced by the storage path when mounted,
			// and otherwise added to the end of the error message.
			String root = Environment.getExternalStorageState();

			if (root.equals(Environment.MEDIA_MOUNTED)) {
				root = Environment.getExternalStorageDirectory()
						.getAbsolutePath();
				// The path takes the form <storage>/Android/data/<package>/files/camera.jpg, the
				// same file for every capture.
				WeShopAlbumView.setCameraPath(this.adapter.albumView, root
						+ File.separatorChar + "Android/data/"
						+ WeShopAlbumView.getActivity(this.adapter.albumView).getPackageName()
						+ "/files/camera.jpg");
				File photoFile = new File(
						WeShopAlbumView.getCameraPath(this.adapter.albumView));
				try {
					// The folder and file are created only when missing. A failure is just logged,
					// and the capture still goes ahead with the same URI.
					if (!photoFile.exists()) {
						photoFile.getParentFile().mkdirs();
						photoFile.createNewFile();
					}
				} catch (IOException e) {
					ApiClient.logError("ZhuiDebug", "Could not create file.", e);
				}
				ApiClient.log("ZhuiDebug",
						WeShopAlbumView.getCameraPath(this.adapter.albumView));
				Uri photoUri = Uri.fromFile(photoFile);
				Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				// Request code 50001 marks this capture when the result returns to the activity.
				WeShopAlbumView.getActivity(this.adapter.albumView).startActivityForResult(intent, 50001);
			} else {
				new AlertDialog.Builder(WeShopAlbumView.getActivity(this.adapter.albumView))
						.setMessage(WeShopAlbumView.getActivity(this.adapter.albumView).getString(R.string.sdcard_not_ready)
								+ root).setCancelable(true).create().show();
			}
		} else {
			// The shake is the only sign that no more photos can be added.
			WeShopAlbumView.getAddButton(this.adapter.albumView).startAnimation(
					WeShopAlbumView.getShakeAnimation(this.adapter.albumView));
		}
	}
}
