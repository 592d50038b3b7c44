/*
 * The launcher activity. On create and on each new intent it empties the content, loads the home
 * module, whose id is held in a string resource, and then opens any item named by the intent's
 * ZhuiID and ZhuiType extras. Back exits only on a second press while an application-wide flag is
 * still set; the first press sets the flag and posts a task to run EXIT_TIME later.
 */
package cn.zhui.client3507056;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import unnamed.ActionItem;
import unnamed.ActionOpenTask;
import unnamed.ApplicationFlagResetTask;
import unnamed.DialogHelper;

/**
 * The launcher: it shows the home module of the server. Every "home" button comes back here.
 */
public class main extends BaseActivity
{
	/** How long a first press of back waits for the second, in milliseconds. */
	private static final int EXIT_TIME = 2000;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.openHome( );
		this.openNewContent( );
	}

	@Override
	protected void onNewIntent( final Intent intent )
	{
		super.onNewIntent( intent );
		// Without setIntent, getIntent would still return the first intent, and openNewContent
		// would read stale extras.
		this.setIntent( intent );
		this.openHome( );
		this.openNewContent( );
	}

	/**
	 * Loads the home module into the content.
	 */
	private void openHome( )
	{
		final ActionItem home = new ActionItem( );
		// The resource must hold a decimal integer, or parseInt throws here.
		home.moduleId = Integer.parseInt( this.getString( R.string.home_module_id ) );
		home.keepHistory = true;
		this.actionItem = home;
		// The old content is removed so the home module does not stack on what was shown before.
		this.contentLayout.removeAllViews( );
		// The home load writes into contentLayout, and the item is also kept as this activity's
		// actionItem.
		new ActionOpenTask( this, home, null, -1, null, this.contentLayout, this.fill( ) ).execute( );
	}

	/**
	 * Back exits only when pressed twice in a short while.
	 */
	@Override
	public void onBackPressed( )
	{
		// The flag lives on the application, so it can be seen by any activity; a second press
		// while it is set exits from here.
		if ( MyApplication.instance.backPressedOnce )
		{
			MyApplication.instance.exit( );
			return;
		}
		MyApplication.setBackPressedOnce( MyApplication.instance, true );
		Toast.makeText( this, R.string.press_again_to_exit, Toast.LENGTH_SHORT ).show( );
		// The task runs EXIT_TIME (2000 ms) later on this activity's handler, and is handed the
		// application instance.
		this.handler.postDelayed( new ApplicationFlagResetTask( MyApplication.instance ), EXIT_TIME );
	}

	/**
	 * The alarm of new content starts main with the content's extras: opens the content, the
	 * screen of code ZhuiType for the module ZhuiID.
	 */
	private void openNewContent( )
	{
		// Only an intent with ZhuiID opens content; when ZhuiType is missing, the action type
		// defaults to 0.
		if ( this.getIntent( ).hasExtra( "ZhuiID" ) )
		{
			final ActionItem item = new ActionItem( );
			item.actionType = this.getIntent( ).getIntExtra( "ZhuiType", 0 );
			item.moduleId = this.getIntent( ).getIntExtra( "ZhuiID", 0 );
			item.keepHistory = true;
			// Both callers run openHome first, so the home load has already started when this item
			// is handled.
			DialogHelper.handleAction( this, item, null );
		}
	}
}
