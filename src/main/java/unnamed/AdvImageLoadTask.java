/*
 * Loads the ad image in the background and then shows it. doInBackground reads a cached PNG, or
 * downloads the image, scales it and caches it. onPostExecute then shows the image or hides the ad
 * layer. It always counts down the popup latch, which is what lets AdvPopupRunnable's wait return.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import cn.zhui.client3507056.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private Context context;
    private ImageView imageView;
    
    /**
     * The ad's configured actions; AdvClickListener runs only the first one.
     */
    ArrayList items;
    
    final PhoneGap phoneGap;
    
    @Override
	protected final Bitmap doInBackground(String... params) {
		return this.decodeAdvBitmap(params);
	}
    
    /**
     * 显示广告图片
     * @param result
     */
    @Override
	protected final void onPostExecute(Bitmap result) {
    	if (result != null) {
    		imageView.setImageBitmap(result);
    		
    		// Only display type 0 makes the image clickable; type 1 shows it without a click
    		// action.
    		if (phoneGap.advConfig.displayType == 0) {
    			//设置图片点击事件
    			imageView.setOnClickListener(new AdvClickListener(this));
    		}
    		
    		//广告读取完毕
    		PhoneGap.setAdvReady(phoneGap, true);
    	} else {
    		// no image: the colour layer goes, and the start page loads
    		phoneGap.advLayout.setVisibility(View.GONE);
    	}
    	
    	// This runs on both the success and the failure path, so the popup sequence never waits
    	// forever on a failed load.
    	PhoneGap.getPopupLatch().countDown();
    }

	public AdvImageLoadTask(PhoneGap phoneGap, Context context, ImageView imageView, ArrayList items) {
		this.phoneGap = phoneGap;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }
    
    /**
     * 读取缓存的广告图片，无缓存时下载并按屏幕宽度缩放后缓存
     * @param params
     * @return
     */
    private Bitmap decodeAdvBitmap(String... params) {
        Bitmap bitmap = null;
        
        try {
			String url = params[0];
			// The cache name comes from a hash of the URL, so the same URL reuses the cached file
			// and a new URL downloads again.
			String path = "ZHUI_ICONCACHE_" + DensityUtil.toHash(url) + ".png";
			
			if (phoneGap.getFileStreamPath(path).exists()) {
				bitmap = BitmapFactory.decodeFile(phoneGap.getFileStreamPath(path).getAbsolutePath());
			} else {
				Bitmap downloaded = HttpClient.getBitmap(context, url);
				
				int height = downloaded.getHeight();
				int width = downloaded.getWidth();
				
				//单位为px，取windows宽度的3/5
				int destWidth = phoneGap.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
				// Height keeps the aspect ratio: an 800x400 download at destWidth 648 gives
				// 400*648/800 = 324.
				int destHeight = height * destWidth / width;
				
				bitmap = Bitmap.createScaledBitmap(downloaded, destWidth, destHeight, true);
				downloaded.recycle();
				
				FileOutputStream fos = this.phoneGap.openFileOutput(path, Context.MODE_PRIVATE);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.close();
			}
		} catch (Exception ex) {
			// Any failure in download, decode or file write leaves bitmap null, and onPostExecute
			// then hides the ad layer.
			ex.printStackTrace();
		}
        
        return bitmap;
    }

}
