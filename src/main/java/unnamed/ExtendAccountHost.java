/*
 * Handles a click on the account row of the options screen by asking in a dialog whether to manage
 * the account; only the positive button goes on, to ExtendAccountClickListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3507056.R;

/**
 * The account row of the options list: it offers the account management.
 */
final class ExtendAccountHost implements View.OnClickListener
{
	final SettingsScreen parent;

	ExtendAccountHost( final SettingsScreen parent )
	{
		this.parent = parent;
	}

	@Override
	public final void onClick( final View view )
	{
		// Cancel passes a null listener, so that button only closes the dialog.
		new AlertDialog.Builder( this.parent.activity ).setTitle( R.string.default_alert_header ).setMessage( R.string.manage_account_confirm ).setPositiveButton( R.string.manage_account, new ExtendAccountClickListener( this ) ).setNegativeButton( R.string.cancel, null ).show( );
	}
}
