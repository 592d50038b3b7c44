/*
 * Handles the floating back button of the HTML mode screen, reading the drag and move flags kept
 * on HtmlModeActivity. A click that follows a drag or move only resets those flags. Otherwise the
 * web view steps back; with no history left, a dialog offers to close, answered by
 * ExitConfirmListener or JsAlertCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.R;

/**
 * The floating back button's click: back in the page's history; with none left, asks whether to
 * exit. A touch of the button is its drag listener's, which has gone back, asked or dragged
 * already: the click that Android adds after the touch does nothing.
 */
final class HtmlBackClickListener implements View.OnClickListener
{
	final WebViewSetupRunnable setupRunnable;

	HtmlBackClickListener( final WebViewSetupRunnable setupRunnable )
	{
		this.setupRunnable = setupRunnable;
	}

	@Override
	public final void onClick( final View view )
	{
		final HtmlModeActivity activity = this.setupRunnable.host.activity;
		if ( HtmlModeActivity.isDragging( activity ) || HtmlModeActivity.isMoved( activity ) )
		{
			// Both flags are cleared so that the next real click acts again.
			HtmlModeActivity.setDragging( activity, false );
			HtmlModeActivity.setMoved( activity, false );
			return;
		}
		if ( activity.webView.canGoBack( ) )
		{
			activity.webView.goBack( );
			return;
		}
		new AlertDialog.Builder( activity ).setIcon( R.drawable.icon_small ).setTitle( R.string.alert ).setMessage( R.string.exit_dialog_message ).setPositiveButton( R.string.btn_close, new ExitConfirmListener( this ) ).setNegativeButton( R.string.btn_cancel, new JsAlertCancelListener( this ) ).show( );
	}
}
