package unnamed;

import android.content.DialogInterface;

/**
 * Closes the dialog that shows a page's alert().
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener
{
	/**
	 * @param owner
	 *            the chrome client that showed it
	 */
	public JsAlertCancelListener( final Object owner )
	{
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
