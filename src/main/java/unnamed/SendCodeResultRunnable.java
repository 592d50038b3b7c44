/*
 * Runs on the UI thread through the login view's handler and shows the message from a failed
 * verification-code request through the view's showMessage.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopLoginView;

/**
 * 验证码发送失败提示
 */
final class SendCodeResultRunnable implements Runnable
{
	private SendPhoneCodeRunnable runnable;
	private PageResult result;
	
	SendCodeResultRunnable(SendPhoneCodeRunnable runnable,PageResult result)
	{
		this.runnable=runnable;
		this.result=result;
	}
	
	@Override
	public final void run()
	{
		WeShopLoginView.showMessage(this.runnable.clickListener.loginView,WeShopLoginView.getActivity(this.runnable.clickListener.loginView),this.result.message);
	}
}
