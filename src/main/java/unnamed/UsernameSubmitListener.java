/*
 * Submit handler for the user name change. It reads both fields on the UI thread, sends them on a
 * new thread, and posts the answer back to the activity's handler.
 */
package unnamed;

import java.net.URLEncoder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3507056.ChangeUsernameActivity;
import cn.zhui.client3507056.R;

/**
 * Sends the old and the new user name; the server's answer toasts, and the screen closes once the
 * name has changed.
 */
final class UsernameSubmitListener implements View.OnClickListener
{
	private final UsernameChangeLayout layout;

	private final EditText oldUsername;

	private final EditText newUsername;

	UsernameSubmitListener( final UsernameChangeLayout layout, final ChangeUsernameActivity activity, final EditText oldUsername, final EditText newUsername )
	{
		this.layout = layout;
		this.oldUsername = oldUsername;
		this.newUsername = newUsername;
	}

	@Override
	public final void onClick( final View view )
	{
		final ChangeUsernameActivity activity = this.layout.activity;
		// The texts are read before the thread starts, because views belong to the UI thread.
		final String oldName = this.oldUsername.getText( ).toString( ).trim( );
		final String newName = this.newUsername.getText( ).toString( ).trim( );
		new Thread( ( ) -> {
			PageResult result;
			try
			{
				// A missing StatusInfo object or any request error lands in the catch, which
				// builds a result carrying the network error message.
				result = new PageResult( HttpClient.request( activity, ApiUrlBuilder.getBaseUrl( activity, "" ) + "/passport/UserNameEdit." + ApiUrlBuilder.extension + "?OldUserName=" + URLEncoder.encode( oldName, "UTF-8" ) + "&NewUserName=" + URLEncoder.encode( newName, "UTF-8" ) + ApiUrlBuilder.getCommonParams( activity ), 0, false, true ).getJSONObject( "StatusInfo" ) );
			}
			catch ( final Exception e )
			{
				result = new PageResult( );
				result.message = activity.getString( R.string.network_error );
			}
			// answer is a final copy, so the posted lambda can capture it.
			final PageResult answer = result;
			activity.handler.post( ( ) -> {
				Toast.makeText( activity, answer.message, Toast.LENGTH_SHORT ).show( );
				if ( answer.success )
				{
					// The new name replaces "username" in the "login" preferences, the same key
					// that RegTask writes.
					activity.getSharedPreferences( "login", Context.MODE_PRIVATE ).edit( ).putString( "username", newName ).commit( );
					activity.finish( );
				}
			} );
		} ).start( );
	}
}
