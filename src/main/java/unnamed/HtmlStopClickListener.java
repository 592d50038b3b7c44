/*
 * Takes the progress wrapper's visibility, which HtmlWebViewClient shows when a page starts and
 * hides when it finishes, as the sign that a page is loading.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.R;

/**
 * Stops the page that is loading; with none loading, asks whether to exit.
 */
final class HtmlStopClickListener implements View.OnClickListener
{
	final WebViewSetupRunnable setupRunnable;

	HtmlStopClickListener( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onClick( final View view )
	{
		final HtmlModeActivity activity = this.setupRunnable.host.activity;
		if ( HtmlModeActivity.getProgressWrapper( activity ).getVisibility( ) == View.VISIBLE )
		{
			activity.webView.stopLoading( );
			// Hidden here as well, so the next click reads as nothing loading and asks to exit.
			HtmlModeActivity.getProgressWrapper( activity ).setVisibility( View.GONE );
			return;
		}
		// Close goes to ExitConfirmListenerTwo, and cancel to JsAlertCancelListener.
		new AlertDialog.Builder( activity ).setIcon( R.drawable.icon_small ).setTitle( R.string.alert ).setMessage( R.string.exit_dialog_message ).setPositiveButton( R.string.btn_close, new ExitConfirmListenerTwo( this ) ).setNegativeButton( R.string.btn_cancel, new JsAlertCancelListener( this ) ).show( );
	}
}
