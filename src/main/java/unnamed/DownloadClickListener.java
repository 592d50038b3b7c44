/*
 * Confirms the plugin download. It sets up a horizontal progress dialog on WeShopPayActivity,
 * starts ApkDownloadThread and closes the prompt.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client3507056.WeShopPayActivity;

//点击后启动下载线程
public final class DownloadClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity payActivity;
	
	public DownloadClickListener(WeShopPayActivity activity) {
		this.payActivity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
		//设置进度条
		WeShopPayActivity.setProgressDialog(payActivity, new ProgressDialog(payActivity));
		// The progress dialog is stored on the activity before the thread starts, because
		// PayProgressHandler reads it through getProgressDialog for every message.
		WeShopPayActivity.getProgressDialog(payActivity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getProgressDialog(payActivity).setTitle(payActivity.getResources().getString(2131165224));
		WeShopPayActivity.getProgressDialog(payActivity).setMessage(payActivity.getResources().getString(2131165701));
		WeShopPayActivity.getProgressDialog(payActivity).setIndeterminate(false);
		// It cannot be cancelled while downloading; PayProgressHandler allows outside-touch cancel
		// only after completion or failure.
		WeShopPayActivity.getProgressDialog(payActivity).setCancelable(false);
		WeShopPayActivity.getProgressDialog(payActivity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getProgressDialog(payActivity).setProgress(0);
		WeShopPayActivity.getProgressDialog(payActivity).incrementProgressBy(1);
		WeShopPayActivity.getProgressDialog(payActivity).show();
		
		//启动下载线程
		new ApkDownloadThread(this).start();
		
		// The prompt closes after the thread starts, so the progress dialog is already showing.
		dialog.dismiss();
	}

}
