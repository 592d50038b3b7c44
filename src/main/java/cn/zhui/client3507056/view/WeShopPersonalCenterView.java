/*
 * Shows the personal centre. init builds the layout once: a hidden loading line, a check-in row
 * with the day count and its button, and a list filled by PersonalCenterAdapter. show binds a
 * HomePageData to these views and can run again with newer data. A tap on the check-in button
 * starts PersonalInfoLoader on a new thread. Reloads go through the activity's refreshable hook:
 * once needRefresh is set, the next call clears it and posts PersonalCenterRefresher to the
 * activity's handler, while refreshView fetches the page off the UI thread and posts show back.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.HomePageData;
import unnamed.PersonalCenterAdapter;
import unnamed.PersonalCenterHider;
import unnamed.PersonalCenterRefresher;
import unnamed.PersonalInfoLoader;

/**
 * The personal centre: the daily check-in with its day count, the user with the shortcuts, and the
 * entries. An entry or shortcut that has run reloads the centre when the screen is back.
 */
public class WeShopPersonalCenterView extends LinearLayout
{
	private BaseActivity activity;

	private ActionItem actionItem;

	private HomePageData data;

	/**
	 * Set only through setNeedRefresh and cleared by the refreshable hook, so one set leads to at
	 * most one reload.
	 */
	private boolean needRefresh;

	private TextView loadingView;

	private TextView signInCountView;

	private TextView signInButton;

	private ListView listView;

	public WeShopPersonalCenterView( final Context context )
	{
		super( context );
	}

	public void init( final BaseActivity activity, final ActionItem actionItem, final HomePageData data )
	{
		this.activity = activity;
		this.actionItem = actionItem;
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( activity, 10 );
		this.loadingView = new TextView( activity );
		this.loadingView.setText( R.string.loading );
		// Hidden until refreshView shows it; PersonalCenterHider is posted when the load ends.
		this.loadingView.setVisibility( GONE );
		this.addView( this.loadingView );
		final LinearLayout signIn = new LinearLayout( activity );
		signIn.setPadding( padding, padding, padding, padding );
		this.signInCountView = new TextView( activity );
		signIn.addView( this.signInCountView, new LinearLayout.LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		this.signInButton = new TextView( activity );
		// The button keeps this fixed color whether or not the user has checked in; only its text
		// changes in show.
		this.signInButton.setBackgroundColor( 0xFFFFB300 );
		this.signInButton.setPadding( padding, padding / 2, padding, padding / 2 );
		// Each tap starts a new thread, and nothing here stops a second tap while the first is
		// still running.
		this.signInButton.setOnClickListener( ( final View view ) -> new Thread( new PersonalInfoLoader( this ) ).start( ) );
		signIn.addView( this.signInButton );
		this.addView( signIn );
		this.listView = new ListView( activity );
		this.addView( this.listView, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		activity.refreshable = ( ) -> {
			// The flag is cleared before posting, so repeated calls of the hook queue only one
			// refresh.
			if ( this.needRefresh )
			{
				this.needRefresh = false;
				activity.handler.post( new PersonalCenterRefresher( this ) );
			}
		};
		// The first data is shown directly; later data arrives through refreshView.
		this.show( data );
	}

	private void show( final HomePageData data )
	{
		this.data = data;
		// data.userInfo must not be null; the line is the label, a space, then the day count.
		this.signInCountView.setText( this.activity.getString( R.string.lblsignin ) + " " + data.userInfo.signInDays );
		this.signInButton.setText( data.userInfo.signedIn ? R.string.alreadysignin : R.string.signin );
		// A new adapter is set on every show, so the list always reflects the latest data.
		this.listView.setAdapter( new PersonalCenterAdapter( this.activity, this, data ) );
	}

	public static BaseActivity getHostActivity( final WeShopPersonalCenterView view )
	{
		return view.activity;
	}

	public static Handler getUiHandler( final WeShopPersonalCenterView view )
	{
		return view.activity.handler;
	}

	public static HomePageData.UserInfo getUserInfo( final WeShopPersonalCenterView view )
	{
		// Reads from the data last passed to show.
		return view.data.userInfo;
	}

	public static TextView getSignInCountView( final WeShopPersonalCenterView view )
	{
		return view.signInCountView;
	}

	public static TextView getSignInButton( final WeShopPersonalCenterView view )
	{
		return view.signInButton;
	}

	public static TextView getLoadingView( final WeShopPersonalCenterView view )
	{
		return view.loadingView;
	}

	public static void setNeedRefresh( final WeShopPersonalCenterView view, final boolean needRefresh )
	{
		view.needRefresh = needRefresh;
	}

	/** Loads the centre again and shows it. */
	public static void refreshView( final WeShopPersonalCenterView view )
	{
		// This touches a view before the thread starts, so refreshView must be called on the UI
		// thread.
		view.loadingView.setVisibility( VISIBLE );
		new Thread( ( ) -> {
			try
			{
				final HomePageData data = ApiClient.getHomePage( view.activity, view.actionItem.actionParam, 1, 20 );
				// Only a successful status replaces the shown data; on failure the old data stays
				// on screen.
				if ( data.status.success )
				{
					view.activity.handler.post( ( ) -> view.show( data ) );
				}
			}
			catch ( final Exception e )
			{
				e.printStackTrace( );
			}
			// Posted on success, failure and exception alike, so the loading line is always handed
			// to PersonalCenterHider; on success the show post is queued first on the same
			// handler, so it runs first.
			view.activity.handler.post( new PersonalCenterHider( view ) );
		} ).start( );
	}
}
