/*
 * Posted by AddressSetDefaultTask to the detail view's main handler; it reaches the activity
 * through the task's listener and shows only the result's message.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;

/**
 * Shows, on the main thread, why the receiver could not be made the default.
 */
final class AddressSetDefaultFailRunnable implements Runnable
{
	private final AddressSetDefaultTask task;

	private final PageResult result;

	AddressSetDefaultFailRunnable( final AddressSetDefaultTask task, final PageResult result )
	{
		this.task = task;
		this.result = result;
	}

	@Override
	public void run( )
	{
		DialogHelper.showMessage( WeShopReceiverAddressDetailView.getBaseActivity( this.task.listener.view ), this.result.message, null );
	}
}
