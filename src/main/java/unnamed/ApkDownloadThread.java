/*
 * Downloads the payment plugin APK to saveDir on a background thread. It accumulates the byte
 * count in payActivity.progress and reports through sendProgressMessage codes: 0 at start, 1 after
 * each chunk, 2 when done and -1 on any failure. PayProgressHandler turns these codes into dialog
 * updates and installs the file.
 */
package unnamed;

import cn.zhui.client3507056.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//apk下载，并保存到本地
final class ApkDownloadThread extends Thread {
	private DownloadClickListener listener;
	
	ApkDownloadThread(DownloadClickListener listener) {
		super();
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try { 
			URL url = new URL(ApiUrlBuilder.getBaseUrl(listener.payActivity, "") + listener.payActivity.getString(R.string.ums_plugin_path));
			
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			InputStream is = conn.getInputStream();
			
			//获得文件的总大小
			listener.payActivity.totalSize = conn.getContentLength();
			
			//文件保存路径
			final File file = new File(listener.payActivity.saveDir + "/umspay.apk");
			FileOutputStream fos = new FileOutputStream(file);
			
			int buffSize = 1024;
			byte[] buff = new byte[buffSize];
			int size = 0;
			
			// Progress is reset before code 0 so that percentages start from zero for this
			// download.
			listener.payActivity.progress = 0;
			WeShopPayActivity.sendProgressMessage(listener.payActivity, 0);
			
			while ((size = is.read(buff)) != -1) {
				fos.write(buff, 0, size);
				// Bytes read so far; the handler divides this by totalSize to get the percentage.
				listener.payActivity.progress += size;
				
				//更新进度
				WeShopPayActivity.sendProgressMessage(listener.payActivity, 1);
			}
			
			is.close();
			fos.close();
			
			//下载完毕
			WeShopPayActivity.sendProgressMessage(listener.payActivity, 2);
		} catch (Exception ex) {
			// Any exception, whether from the connection, the stream or the file, ends in code -1,
			// so nothing is installed.
			ex.printStackTrace();
			//下载失败，不安装
			WeShopPayActivity.sendProgressMessage(listener.payActivity, -1);
		}
	}
}
