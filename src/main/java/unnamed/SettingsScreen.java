/*
 * Vertical list of text rows for the options screen: a header, then local settings and the update
 * check. Logout and account management follow only when hideAccount is false, and each row's click
 * goes to its own listener class.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.OptionListActivity;
import cn.zhui.client3507056.R;

/**
 * The rows of the options list: the local settings, the update check and, unless the account rows
 * are hidden, logout.
 */
public final class SettingsScreen extends LinearLayout
{
	public final OptionListActivity activity;

	public SettingsScreen( final OptionListActivity activity, final boolean hideAccount )
	{
		super( activity );
		this.activity = activity;
		this.setOrientation( VERTICAL );
		this.addRow( R.string.options_title, null ).setBackgroundColor( 0xFF2E7D32 );
		this.addRow( R.string.option_local_settings, new SettingsButtonListener( this ) );
		this.addRow( R.string.option_check_update, new UpdateCheckHost( this ) );
		if ( !hideAccount )
		{
			this.addRow( R.string.option_logout, new LogoutHost( this ) );
			this.addRow( R.string.manage_account, new ExtendAccountHost( this ) );
		}
	}

	/**
	 * Builds one 18sp text row with 14dp padding converted to pixels and appends it. Rows appear
	 * in call order, so the header must be added first.
	 */
	private TextView addRow( final int text, final View.OnClickListener listener )
	{
		final TextView row = new TextView( this.activity );
		row.setText( text );
		row.setTextSize( 18 );
		// Only the header passes a null listener, which gives it white text on its coloured
		// background.
		row.setTextColor( listener == null ? Color.WHITE : Color.BLACK );
		final int padding = DensityUtil.dipToPx( this.activity, 14 );
		row.setPadding( padding, padding, padding, padding );
		row.setOnClickListener( listener );
		this.addView( row );
		return row;
	}
}
