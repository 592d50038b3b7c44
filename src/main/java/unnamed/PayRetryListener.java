/*
 * Dismisses the dialog and opens the UnionPay screen again with the pay parameters saved when the
 * listener was made.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3507056.PaylistActivity;
import cn.zhui.client3507056.WeShopPayActivity;

/**
 * Tries again to open UnionPay's pay screen with the same pay parameters.
 */
final class PayRetryListener implements DialogInterface.OnClickListener
{
	private final Activity activity;

	private final String payInfo;

	PayRetryListener( final PayTask2 task )
	{
		this.activity = task.paylistActivity;
		// payInfo is copied when the listener is made, so a later change to the activity's
		// response does not reach the retry.
		this.payInfo = PaylistActivity.getPayResponse( task.paylistActivity ).payInfo;
	}

	PayRetryListener( final OrderPayTask task )
	{
		this.activity = task.payActivity;
		this.payInfo = WeShopPayActivity.getPayResponse( task.payActivity ).payInfo;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
		// spId and sysProvider go as null and mode as "00", as in the first attempt's call.
		PayResultDispatcher.startPay( this.activity, null, null, this.payInfo, "00" );
	}
}
