/*
 * Shows a long toast for a WebView load error, posted to the UI handler by
 * AroundDetailWebViewClient.onReceivedError.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopAroundDetailView;

/**
 * Around 详细网页客户端内部类
 * 
 * @title WebErrorToastTask
 */
final class WebErrorToastTask implements Runnable {
	
    private AroundDetailWebViewClient  client;
    
    private String message;
    
    WebErrorToastTask(AroundDetailWebViewClient webClient, String msg){
        this.client = webClient;
        this.message = msg;
    }

	@TargetApi(8)
	@Override
	public final void run() {
		 // The text is the workfail string, then ": ", then the error description passed in.
		 Toast.makeText(WeShopAroundDetailView.getHostActivity(this.client.view),WeShopAroundDetailView.getHostActivity(this.client.view).getString(R.string.workfail) + ": " + this.message,Toast.LENGTH_LONG).show();
	}

}
