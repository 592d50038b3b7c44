/*
 * Registers on a worker thread by sending the phone, code, password and nickname. On success it
 * stores the returned login string and closes the screen with RESULT_OK; otherwise the activity's
 * handler shows a dialog.
 */
package unnamed;

import java.net.URLEncoder;

import android.app.Activity;
import android.content.Context;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.RegActivity;

/**
 * Registers the phone with its code, password and nickname; the new account is logged in as a
 * login by name and password is (LoginTask), else the server's message shows.
 */
final class RegTask implements Runnable
{
	private final RegSubmitListener listener;

	private final String mobileNo;

	private final String captcha;

	private final String password;

	private final String nickname;

	RegTask( final RegSubmitListener listener, final String mobileNo, final String captcha, final String password, final String nickname )
	{
		this.listener = listener;
		this.mobileNo = mobileNo;
		this.captcha = captcha;
		this.password = password;
		this.nickname = nickname;
	}

	@Override
	public final void run( )
	{
		final RegActivity activity = this.listener.formView.activity;
		try
		{
			// Each value is URL-encoded as UTF-8, so a nickname "a b" is sent as "a+b" and an & in
			// it cannot split the query.
			final String url = ApiUrlBuilder.getBaseUrl( activity, "" ) + "/passport/UserReg." + ApiUrlBuilder.extension + "?Phone=" + URLEncoder.encode( this.mobileNo, "UTF-8" ) + "&Code=" + URLEncoder.encode( this.captcha, "UTF-8" ) + "&PassWord=" + URLEncoder.encode( this.password, "UTF-8" ) + "&NickName=" + URLEncoder.encode( this.nickname, "UTF-8" ) + ApiUrlBuilder.getCommonParams( activity );
			final LoginResponse response = new LoginResponse( HttpClient.request( activity, url, 0, false, true ) );
			if ( response.status.success )
			{
				// The login string is set on ApiUrlBuilder and saved in the "login" preferences
				// under "loginstr", with the phone number stored as "username".
				ApiUrlBuilder.loginString = response.loginString;
				activity.getSharedPreferences( "login", Context.MODE_PRIVATE ).edit( ).putString( "loginstr", response.loginString ).putString( "username", this.mobileNo ).commit( );
				activity.setResult( Activity.RESULT_OK );
				activity.finish( );
				return;
			}
			// Dialogs go through the handler because this code runs off the UI thread.
			activity.handler.post( ( ) -> DialogHelper.showMessage( activity, response.status.message, response.status ) );
		}
		catch ( final Exception e )
		{
			// Any exception while building, sending or reading the request shows the network error
			// instead.
			activity.handler.post( ( ) -> DialogHelper.showMessage( activity, activity.getString( R.string.network_error ), null ) );
		}
	}
}
