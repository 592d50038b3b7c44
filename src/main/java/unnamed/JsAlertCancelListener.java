/*
 * A dialog button listener that only dismisses its own dialog, whichever button was pressed. The
 * owner passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes a dialog: the one that shows a page's alert(), the exit question of the HTML mode, the
 * shake error.
 */
public final class JsAlertCancelListener implements DialogInterface.OnClickListener
{
	/**
	 * @param owner
	 *            what showed it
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
