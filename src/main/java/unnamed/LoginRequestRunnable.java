/*
 * Sends the phone number and verification code to the phone-login endpoint and routes the outcome
 * back to the login view's handler. The request blocks on the network, and results are posted to
 * the handler as LoginSuccessRunnable or LoginFailureRunnable. On success, the user and session
 * are stored in static fields before the success runnable is posted.
 */
package unnamed;

import java.net.URLEncoder;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 提交登录信息
 */
final class LoginRequestRunnable implements Runnable
{
	final LoginClickListener clickListener;
	
	LoginRequestRunnable(LoginClickListener clickListener)
	{
		this.clickListener=clickListener;
	}
	
	@Override
	public final void run()
	{
		try 
		{
			BaseActivity activity=WeShopLoginView.getActivity(this.clickListener.loginView);
			String phone=WeShopLoginView.getPhoneEdit(this.clickListener.loginView).getText().toString();
			String verifyCode=WeShopLoginView.getCodeEdit(this.clickListener.loginView).getText().toString();
			
			String apiUrl=ApiUrlBuilder.getBaseUrl(activity,"");
			// Both user inputs are URL-encoded as UTF-8 so that characters such as "&" or spaces
			// cannot break the query string. The common parameters are appended last.
			String url=apiUrl+"/weshop/login/WsUserLoginByPhone."+ApiUrlBuilder.extension+"?phone="+URLEncoder.encode(phone,"UTF-8")+"&code="+URLEncoder.encode(verifyCode,"UTF-8")+ApiUrlBuilder.getCommonParams(activity);
			LoginResult response=new LoginResult(HttpClient.request(activity,url,0,true,false));
			if (response.status.success==true)
			{
				// The logged-in user is stored globally before the UI is told, so any screen that
				// opens next already sees it.
				MyApplication.loginUser=response.user;
				// The session the server opened, which the app's requests carry as the login string.
				ApiUrlBuilder.loginString=response.cookie;
				
				WeShopLoginView.getHandler(this.clickListener.loginView).post(new LoginSuccessRunnable(this,response));
			}
			else
			{
				// The failure path only posts a toast. The login screen stays open so the user can
				// try again.
				WeShopLoginView.getHandler(this.clickListener.loginView).post(new LoginFailureRunnable(this,response));
			}
		} catch (Exception e) {
			// Network or parse errors are printed, and the user is told.
			e.printStackTrace();
			WeShopLoginView.getHandler(this.clickListener.loginView).post(() -> android.widget.Toast.makeText(WeShopLoginView.getActivity(this.clickListener.loginView), cn.zhui.client3507056.R.string.network_error, android.widget.Toast.LENGTH_SHORT).show());
		}
	}
}
