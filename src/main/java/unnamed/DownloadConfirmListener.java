/*
 * Answers the confirm button of the download question by handing the remembered URL, as an
 * ACTION_VIEW intent, to whichever activity views it, started through the application context.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3507056.MyApplication;

/**
 * Continues a download that a web view asked for, in the browser.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener
{
	/**
	 * Set once from the web view's download request and parsed only when the user confirms.
	 */
	private final String url;

	/**
	 * @param owner
	 *            the download listener that asked
	 */
	public DownloadConfirmListener( final Object owner, final String url )
	{
		this.url = url;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		MyApplication.context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( this.url ) ) );
	}
}
