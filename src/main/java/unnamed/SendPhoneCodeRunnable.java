package unnamed;

import java.net.URLEncoder;

import android.os.AsyncTask;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 发送手机验证码
 */
final class SendPhoneCodeRunnable implements Runnable
{
	final SendCodeClickListener clickListener;
	
	SendPhoneCodeRunnable(SendCodeClickListener clickListener)
	{
		this.clickListener=clickListener;
	}

	@Override
	public final void run() 
	{
		try 
		{
			// Runs on a worker thread; the phone text goes into the query string encoded.
			BaseActivity activity=WeShopLoginView.getActivity(this.clickListener.loginView);
			String phone=WeShopLoginView.getPhoneEdit(this.clickListener.loginView).getText().toString();
			
			String apiUrl=ApiUrlBuilder.getBaseUrl(activity,"");
			String url=apiUrl+"/weshop/login/WsUserLoginSendPhoneCode."+ApiUrlBuilder.extension+"?phone="+URLEncoder.encode(phone,"UTF-8")+ApiUrlBuilder.getCommonParams(activity);
			PageResult result=new PageResult(HttpClient.request(activity,url,0,true,false).getJSONObject("StatusInfo"));
			// A failure is reported; a success starts the countdown.
			if (result.success==false)
			{
				WeShopLoginView.getHandler(this.clickListener.loginView).post(new SendCodeResultRunnable(this,result));
			}
			else
			{
				WeShopLoginView.getHandler(this.clickListener.loginView).post(new Runnable()
				{
					@Override
					public final void run()
					{
						// On the pool: the minute it counts must not hold up the app's other tasks.
						new CountdownTask(SendPhoneCodeRunnable.this.clickListener.loginView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Integer[]{60});
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
