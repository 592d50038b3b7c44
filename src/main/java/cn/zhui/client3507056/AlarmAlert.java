/*
 * Shows one new-content notice as a dialog: the info that CheckNewService puts under "PayInfo"
 * gives the message, and the two buttons hand off to the open and dismiss listeners.
 */
package cn.zhui.client3507056;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import unnamed.AlarmDismissListener;
import unnamed.AlarmOpenListener;
import unnamed.NewContentInfo;

/**
 * The alarm of new content that CheckNewService opens: "open" starts main with the content, "dismiss"
 * closes it.
 */
public class AlarmAlert extends Activity
{
	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		final NewContentInfo info = ( NewContentInfo ) this.getIntent( ).getSerializableExtra( "PayInfo" );
		// The dialog is not cancelable, so the back key does not close it; only the two buttons
		// do.
		new AlertDialog.Builder( this ).setTitle( R.string.alarm_title ).setMessage( info.newContent ).setCancelable( false ).setPositiveButton( R.string.alarm_open, new AlarmOpenListener( this, info ) ).setNegativeButton( R.string.alarm_dismiss, new AlarmDismissListener( this ) ).show( );
	}
}
