/*
 * Answers the cancel button of the download question by closing the dialog, so the web view's
 * download never reaches the browser.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Drops a download that a web view asked for.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener
{
	/**
	 * @param owner
	 *            the download listener that asked
	 */
	public DownloadCancelListener( final Object owner )
	{
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		dialog.dismiss( );
	}
}
