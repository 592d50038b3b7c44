/*
 * Runs on the UI thread through the login view's handler and shows the server's failure message
 * from a login attempt as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable 
{
	private LoginRequestRunnable runnable;
	private LoginResult response;
	
	LoginFailureRunnable(LoginRequestRunnable runnable,LoginResult response)
	{
		this.runnable=runnable;
		this.response=response;
	}
	
	@Override
	public final void run() 
	{
		Toast.makeText(WeShopLoginView.getActivity(this.runnable.clickListener.loginView),this.response.status.message,Toast.LENGTH_SHORT).show();
	}
}
