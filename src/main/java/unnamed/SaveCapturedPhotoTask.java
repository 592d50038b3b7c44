/*
 * Saves a photo just taken with the camera into the media store and adds it to the album
 * selection; CameraResultListener posts it as a task. It reads the file at the album's camera path
 * and decodes it with a sample size chosen by byte length. It then inserts the bitmap through
 * MediaStore, derives the new media id and puts a SelectedPhoto with that id at the front of the
 * list. Finally it updates the counter and adapter, reloads the album, runs markSelected and
 * dismisses the progress dialog.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopAlbumView;

import java.io.File;

final class SaveCapturedPhotoTask implements Runnable {
		private CameraResultListener listener;

		SaveCapturedPhotoTask(CameraResultListener listener) {
			this.listener = listener;
		}

		@Override
		public final void run() {
			// If the capture path cannot become a Uri, the error is shown as a toast and the
			// progress dialog closes.
			Uri photoUri = null;
			// 获取拍到的照片的uri
			try {
				photoUri = Uri.fromFile(new File(
						WeShopAlbumView.getCameraPath(listener.albumView)));
			} catch (Exception e) {
				Toast.makeText(WeShopAlbumView.getActivity(listener.albumView),
						e.getMessage(), Toast.LENGTH_LONG)
						.show();
				WeShopAlbumView.getProgressDialog(listener.albumView).dismiss();
				e.printStackTrace();
			}
			// 更改ui
			if (photoUri != null) {
				try {
					ContentResolver resolver = WeShopAlbumView.getActivity(
							listener.albumView).getContentResolver();
					// The whole file is read into memory before decoding, and the sample size
					// below is chosen from its length.
					byte[] photoBytes = WeShopAlbumView.readStream(
							listener.albumView,
							resolver.openInputStream(Uri.parse(photoUri
									.toString())), 3500000);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// The sample size divides width and height: 5,000,000 bytes picks 2, so the
					// bitmap decodes at half of each dimension. A length of exactly 8388608
					// matches no branch and keeps the default, which decodes at full size.
					if (photoBytes.length > 8388608) {
						// 大于8M压缩
						options.inSampleSize = 3;
					} else if (photoBytes.length < 8388608
							&& photoBytes.length >= 4194304) {
						// 4-8M
						options.inSampleSize = 2;
					} else if (photoBytes.length < 4194304) {
						// 没有压缩
						options.inSampleSize = 1;
					}
					Bitmap bitmap = BitmapFactory.decodeByteArray(
							photoBytes, 0, photoBytes.length, options);
					// insertImage returns a content URI string. Its path, whose last segment is
					// the new row id, is appended to the external storage directory to form a file
					// URI.
					String storedPath = MediaStore.Images.Media
							.insertImage(WeShopAlbumView.getActivity(
									listener.albumView)
									.getContentResolver(),
									bitmap, "", "");
					storedPath = Uri.parse(storedPath).getPath();
					photoUri = Uri.parse("file://"
							+ Environment
									.getExternalStorageDirectory() + storedPath);
					// 发广播更新媒体库
					WeShopAlbumView.getActivity(listener.albumView)
							.sendBroadcast(
									new Intent(
											Intent.ACTION_MEDIA_MOUNTED,
											photoUri));
					// parseId reads that last path segment, so picId is the media store id of the
					// inserted image.
					String picId = ContentUris.parseId(photoUri)
							+ "";
					// The bitmap is released once stored, since only its id is kept from here on.
					bitmap.recycle();
					bitmap = null;
					// 需要上的图片添加入上图数组
					SelectedPhoto pic = new SelectedPhoto();
					pic.id = picId;
					pic.type = 1;
					pic.status = 0;
					WeShopAlbumView.getSelectedPics(
							listener.albumView).add(0, pic);
					WeShopAlbumView.setSelectedCount(
							listener.albumView,
							WeShopAlbumView.getSelectedPics(
									listener.albumView).size() - 1);
					WeShopAlbumView.getCountText(listener.albumView)
							.setText(
									(WeShopAlbumView
											.getSelectedPics(listener.albumView)
											.size() - 1)
											+ "/" + 9);
					// 刷新相册数据适配器
					WeShopAlbumView.getSelectedAdapter(listener.albumView)
							.notifyDataSetChanged();
					// The album is reloaded after the photo is added so that it includes the new
					// image. markSelected is then run on that fresh album with the updated
					// selected list.
					WeShopAlbumView
							.setAlbum(listener.albumView,
									WeShopAlbumView
											.queryAlbum(listener.albumView,
													WeShopAlbumView.getAlbumId(listener.albumView)));
					WeShopAlbumView.markSelected(listener.albumView,
							WeShopAlbumView.getAlbum(listener.albumView),
							WeShopAlbumView.getSelectedPics(listener.albumView));
					WeShopAlbumView.getProgressDialog(
							listener.albumView).dismiss();
				} catch (Exception e) {
					// Any failure while saving is shown as a toast with its message, and the
					// progress dialog closes.
					Toast.makeText(WeShopAlbumView.getActivity(
							listener.albumView), e.getMessage(),
							Toast.LENGTH_LONG).show();
					WeShopAlbumView.getProgressDialog(
							listener.albumView).dismiss();
				}
			}
		}
	}
