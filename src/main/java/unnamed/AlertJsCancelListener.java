/*
 * A dialog button listener that only dismisses the dialog it is attached to. The owner passed in
 * is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a page's alert.
 */
public final class AlertJsCancelListener implements DialogInterface.OnClickListener
{
	/**
	 * @param owner
	 *            the chrome client that showed it
	 */
	public AlertJsCancelListener( final Object owner )
	{
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
