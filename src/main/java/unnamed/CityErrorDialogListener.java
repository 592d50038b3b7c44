/*
 * A dialog button handler whose only effect is to dismiss the dialog it belongs to, whichever
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the message that the next level of regions could not be loaded; the level stays.
 */
final class CityErrorDialogListener implements DialogInterface.OnClickListener
{
	CityErrorDialogListener( final CityLoadTask task )
	{
	}

	@Override
	public void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
