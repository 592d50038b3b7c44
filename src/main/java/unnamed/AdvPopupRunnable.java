/*
 * Runs the startup ad sequence on a worker thread and posts the UI work to phoneGap.handler. It
 * shows an ad only if the configured interval has passed since the last one, then blocks on the
 * popup latch until the image loads or is skipped. Next it schedules the hide and saves the date,
 * posts the start-page load and blocks on the ad latch. When the ad is dismissed, it opens the
 * start URL. It must not run on the handler's thread, since its waits depend on runnables posted
 * there.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3507056.PhoneGap;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class AdvPopupRunnable implements Runnable {
	final PhoneGap phoneGap;
	
	public AdvPopupRunnable(PhoneGap phoneGap) {
		this.phoneGap = phoneGap;
	}
	
    @Override
	public final void run() {
    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	Date now = new Date();
    	
    	// The preferences store is set up again on every run, before it is read below.
    	PhoneGap.setPreferences(phoneGap, new PreferencesStore(phoneGap.getSharedPreferences("login", Context.MODE_PRIVATE)));
    	
    	try {
    		if (phoneGap.advConfig != null) {
        		// The default date is far in the past, so the first launch always shows the ad.
        		String lastDateString = PhoneGap.getPreferences(phoneGap).getString("LastAdvPopupDate", "1900-01-01 00:00:00");
            	Date lastDate = sdf.parse(lastDateString);
            	// Worked example: last shown at 10:00 with a 30-minute interval gives 10:30; at
            	// 10:20 that is not before now, so the ad is skipped.
            	lastDate.setTime(lastDate.getTime() + phoneGap.advConfig.intervalMinutes * 1000 * 60);
            	
            	if (! lastDate.before(now)) {
            		//当前日期在lastDate之前，即未达到广告弹出间隔，跳过广告弹出
            		PhoneGap.getPopupLatch().countDown();
            	} else {
            		phoneGap.handler.post(new AdvViewRunnable(this));
            	}
        	} else {
        		PhoneGap.getPopupLatch().countDown();
        	}
        	// Blocks until AdvImageLoadTask, AdvViewRunnable's default branch or one of the skip
        	// branches above has counted down.
        	PhoneGap.getPopupLatch().await();
        	
        	//广告已读取时，延时隐藏广告
        	if (PhoneGap.shouldShowAdv(phoneGap)) {
        		phoneGap.handler.post(new AdvHideRunnable(this));
        		
        		//保存广告弹出日期
        		PhoneGap.getPreferences(phoneGap).putString("LastAdvPopupDate", sdf.format(now));
        	} else {
        		// With no ad to show, the latch is released here so the wait below returns at
        		// once.
        		PhoneGap.getAdvLatch().countDown();
        	}
        	
        	phoneGap.handler.post(new AdvLoadRunnable(this));
        	
        	// Waits until a tap, a touch or the fade-out hides the ad.
        	PhoneGap.getAdvLatch().await();
        	
        	//转向初始页
        	phoneGap.handler.post(new UrlLoadRunnable(this));
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
	}
}
