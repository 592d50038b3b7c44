/*
 * Checks the phone field before a verification code is requested, and starts the request on a
 * worker thread only when the number has exactly 11 characters.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 发送验证码
 */
public final class SendCodeClickListener implements View.OnClickListener 
{
	final WeShopLoginView loginView;
	
	public SendCodeClickListener(WeShopLoginView loginView)
	{
		this.loginView=loginView;
	}
	
	@Override
	public final void onClick(View view)
	{
		// An empty field gets its own warning. Any other length except 11 gets the phone-format
		// warning, and no request is made in either case.
		if (WeShopLoginView.getPhoneEdit(this.loginView).getText().length()==0)
		{ 
			Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.warning_null, Toast.LENGTH_LONG).show();
		} else if (WeShopLoginView.getPhoneEdit(this.loginView).getText().length()!=11){
			Toast.makeText(WeShopLoginView.getActivity(this.loginView), R.string.warning_phone, Toast.LENGTH_LONG).show();
		} else {
			new Thread(new SendPhoneCodeRunnable(this)).start();
		}
	}
}
