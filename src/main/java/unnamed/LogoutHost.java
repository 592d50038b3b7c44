/*
 * On click of the logout row, asks for confirmation in a dialog on the settings screen's activity.
 * OK hands over to a LogoutDialogClickListener built with this host, and cancel only closes the
 * dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3507056.R;

/**
 * The logout row of the options list: it asks first.
 */
final class LogoutHost implements View.OnClickListener
{
	final SettingsScreen parent;

	LogoutHost( final SettingsScreen parent )
	{
		this.parent = parent;
	}

	@Override
	public final void onClick( final View view )
	{
		new AlertDialog.Builder( this.parent.activity ).setTitle( R.string.default_alert_header ).setMessage( R.string.option_logout_confirm ).setPositiveButton( R.string.ok, new LogoutDialogClickListener( this ) ).setNegativeButton( R.string.cancel, null ).show( );
	}
}
