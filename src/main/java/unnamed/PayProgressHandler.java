/*
 * Runs download progress messages from ApkDownloadThread on the given looper. It updates the
 * progress dialog stored on WeShopPayActivity and installs the APK when code 2 arrives. The
 * message codes are 0 for start, 1 for progress, 2 for done and -1 for error.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client3507056.WeShopPayActivity;

public final class PayProgressHandler extends Handler {
	private WeShopPayActivity activity;
	
	public PayProgressHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		// Messages are skipped if the handling thread is interrupted, but they are still passed on
		// to super.
		if (! Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(message.what));
			
			switch (message.what) {
			// Start: the dialog scale is set to 100, so code 1 can report percentages.
			case 0:
				WeShopPayActivity.getProgressDialog(activity).setMax(100);
				break;
			case 1:
				// Example: 512000 of 1024000 bytes gives 512000*100/1024000 = 50.
				int percent = activity.progress * 100 / activity.totalSize;
				WeShopPayActivity.getProgressDialog(activity).setProgress(percent);
				break;
			case 2:
				WeShopPayActivity.getProgressDialog(activity).setMessage(activity.getResources().getString(2131165699));
				// This installs from the same path ApkDownloadThread wrote to.
				WeShopPayActivity.installApk(activity, activity.saveDir + "/umspay.apk");
				WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
				break;
			// Error text is read from the message's "error" data, and the dialog then becomes
			// dismissable.
			case -1:
				Bundle data = message.getData();
				String error = data.getString("error");
				WeShopPayActivity.getProgressDialog(activity).setMessage(error);
				WeShopPayActivity.getProgressDialog(activity).setCanceledOnTouchOutside(true);
				break;
			}
		}
		
		super.handleMessage(message);
	}
}
