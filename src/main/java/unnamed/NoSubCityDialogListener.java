/*
 * Dismisses the dialog whichever button is pressed. The task it is built with is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the message that a region has none under it; another may be chosen.
 */
final class NoSubCityDialogListener implements DialogInterface.OnClickListener
{
	NoSubCityDialogListener( final CityLoadTask task )
	{
	}

	@Override
	public void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
