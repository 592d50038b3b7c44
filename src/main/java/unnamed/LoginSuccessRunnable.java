/*
 * Confirms a login on the UI thread: it toasts the server message and then finishes the hosting
 * activity, closing the login screen.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 登录成功
 */
final class LoginSuccessRunnable implements Runnable
{
	private LoginRequestRunnable runnable;
	private LoginResult response;
	
	LoginSuccessRunnable(LoginRequestRunnable runnable,LoginResult response)
	{
		this.runnable=runnable;
		this.response=response;
	}
	
	@Override
	public final void run()
	{
		Toast.makeText(WeShopLoginView.getActivity(this.runnable.clickListener.loginView),this.response.status.message,Toast.LENGTH_SHORT).show();
		WeShopLoginView.getActivity(this.runnable.clickListener.loginView).finish();
	}
}
