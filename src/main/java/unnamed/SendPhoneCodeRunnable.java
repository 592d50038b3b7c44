package unnamed;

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
			// Runs on a worker thread; the phone text goes into the query string as typed.
			BaseActivity mContext=WeShopLoginView.getActivity(this.clickListener.loginView);
			String phone=WeShopLoginView.getPhoneEdit(this.clickListener.loginView).getText().toString();
			
			String apiUrl=ApiUrlBuilder.getBaseUrl(mContext,"");
			String url=apiUrl+"/weshop/login/WsUserLoginSendPhoneCode."+ApiUrlBuilder.extension+"?phone="+phone+ApiUrlBuilder.getCommonParams(mContext);
			PageResult result=new PageResult(HttpClient.request(mContext,url,0,true,false).getObject("StatusInfo"));
			// Only a failure is reported; a success shows nothing.
			if (result.success==false)
			{
				WeShopLoginView.getHandler(this.clickListener.loginView).post(new SendCodeResultRunnable(this,result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
