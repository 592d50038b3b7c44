package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 提交登录信息
 */
public final class LoginClickListener implements View.OnClickListener 
{
	final WeShopLoginView loginView;
	
	public LoginClickListener(WeShopLoginView loginView)
	{
		this.loginView=loginView;
	}
	
	@Override
	public final void onClick(View view)
	{
		// The keyboard is hidden before the request thread starts; no input check happens here.
		WeShopLoginView.getInputManager(this.loginView).hideSoftInputFromWindow(WeShopLoginView.getCodeEdit(this.loginView).getWindowToken(),0);
		
		new Thread(new LoginRequestRunnable(this)).start();
	}
}
