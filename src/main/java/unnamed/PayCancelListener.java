/*
 * Closes the dialog it belongs to. Both constructors keep nothing, so one class serves both pay
 * flows.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Gives up paying through UnionPay: closes the dialog.
 */
final class PayCancelListener implements DialogInterface.OnClickListener
{
	PayCancelListener( final PayTask2 task )
	{
	}

	PayCancelListener( final OrderPayTask task )
	{
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
