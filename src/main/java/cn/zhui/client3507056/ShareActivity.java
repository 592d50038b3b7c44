/*
 * Builds a plain-text share from the launch extras and hands it to the system chooser. The
 * activity then finishes at once, so no screen of its own remains.
 */
package cn.zhui.client3507056;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.ApiClient;

/**
 * Shares a page: its title, description and picture go to Android's share chooser. The extras:
 * "ActionItem" (whose title stands in for a missing "Title"), "Title", "Description", "ImageURL".
 */
public class ShareActivity extends Activity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		final Intent intent = this.getIntent( );
		final ActionItem item = ( ActionItem ) intent.getSerializableExtra( "ActionItem" );
		String title = intent.getStringExtra( "Title" );
		// An empty or missing Title falls back to the item's title, or to an empty string when
		// there is no item.
		if ( title == null || title.equals( "" ) )
		{
			title = item != null ? item.title : "";
		}
		final StringBuilder text = new StringBuilder( title );
		// The description and the picture's URL each go on their own line when present; for
		// example, title T and description D alone give "T\nD".
		for ( final String extra : new String[ ] { intent.getStringExtra( "Description" ), ApiClient.getImageUrl( this, intent.getStringExtra( "ImageURL" ), 0, 0 ) } )
		{
			if ( extra != null && !extra.equals( "" ) )
			{
				text.append( '\n' ).append( extra );
			}
		}
		// The title also goes in as the subject, for targets that use one.
		final Intent send = new Intent( Intent.ACTION_SEND ).setType( "text/plain" ).putExtra( Intent.EXTRA_SUBJECT, title ).putExtra( Intent.EXTRA_TEXT, text.toString( ) );
		this.startActivity( Intent.createChooser( send, this.getString( R.string.share ) ) );
		// Finishing right after starting the chooser leaves the chooser running alone.
		this.finish( );
	}
}
