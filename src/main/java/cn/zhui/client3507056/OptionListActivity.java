/*
 * Reads the two launch extras, creates the logout's loading dialog and builds the settings screen,
 * which gets the flag that hides the account rows. Other code reads fromUserInfo through its
 * public field and the dialog through the static getter.
 */
package cn.zhui.client3507056;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LoadingDialog;
import unnamed.SettingsScreen;

/**
 * The options list: local settings, update check and logout. The user page opens it with the
 * extras isFromUserInfo (handed back with the logout result 10099) and HideAccount (hides the
 * account rows).
 */
public class OptionListActivity extends Activity
{
	public final Handler handler = new Handler( );

	public boolean fromUserInfo;

	/** Up while the logout runs. */
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.fromUserInfo = this.getIntent( ).getBooleanExtra( "isFromUserInfo", false );
		// The dialog is created before the screen is built, so it already exists when the screen
		// asks for it.
		this.progressDialog = LoadingDialog.create( this );
		this.setContentView( new SettingsScreen( this, this.getIntent( ).getBooleanExtra( "HideAccount", false ) ) );
	}

	/**
	 * Static accessor that lets code outside the class reach the private dialog.
	 */
	public static ProgressDialog getProgressDialog( final OptionListActivity activity )
	{
		return activity.progressDialog;
	}
}
