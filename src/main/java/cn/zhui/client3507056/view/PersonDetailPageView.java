/*
 * Loads and shows a person's posts. setData registers refresh and reload callbacks with the
 * activity and starts the first load, which shows the progress dialog and runs PersonDetailLoader
 * on a new thread. A result is stored with setResult, and showPage hands it to the handler's
 * looper, where refreshResult puts it in the list. renderResult shows a failed status as a dialog
 * of its actions.
 */
package cn.zhui.client3507056.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.DialogHelper;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.PersonDetailAdapter;
import unnamed.PersonDetailDialogListener;
import unnamed.PersonDetailLoader;
import unnamed.PersonDetailRefreshCallback;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonDetailResult;

/**
 * A person's page (code 444, their uid as sourceId): their posts, each with the post it quotes, and
 * each opening its post. A failed status offers its actions and retry; a failed load retry or
 * close.
 */
public class PersonDetailPageView extends FrameLayout
{
	private BaseActivity activity;

	private ActionItem request;

	private PersonDetailResult result;

	private boolean loading;

	/**
	 * Bound to the looper of the thread that builds the view; showPage posts through it.
	 */
	private final Handler handler = new Handler( );

	private ProgressDialog progressDialog;

	private PersonDetailLoader loader;

	private final ListView listView;

	public PersonDetailPageView( final Context context )
	{
		super( context );
		this.listView = new ListView( context );
		this.addView( this.listView );
	}

	/**
	 * Loads the page of the action's person.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.request = item;
		// The dialog and the loader are made before startLoad, which uses both.
		this.progressDialog = LoadingDialog.create( activity );
		this.loader = new PersonDetailLoader( this );
		activity.refreshable = new PersonDetailRefreshCallback( this );
		activity.reloadCallback = new PersonDetailReloadCallback( this );
		startLoad( this, activity );
	}

	public static void startLoad( final PersonDetailPageView view, final BaseActivity activity )
	{
		view.progressDialog.show( );
		new Thread( view.loader ).start( );
	}

	/** Shows the page loaded (from any thread), and the server's message as a tip. */
	public static void showPage( final PersonDetailPageView view, final BaseActivity activity, final String message )
	{
		// Read now, before posting, so a setResult made after this call does not change what this
		// post shows.
		final PersonDetailResult result = view.result;
		view.handler.post( ( ) -> {
			refreshResult( view, result );
			activity.showTip( message );
		} );
	}

	/** Shows the posts of a result that has come. */
	public static void refreshResult( final PersonDetailPageView view, final PersonDetailResult result )
	{
		// A null or failed result leaves the list with the adapter it already had.
		if ( result != null && result.status.success )
		{
			// Each result gets a new adapter rather than updating the old one.
			view.listView.setAdapter( new PersonDetailAdapter( view, view.activity, result.items ) );
		}
	}

	/**
	 * Shows a failed status: its actions to choose from, and retry unless it is disabled.
	 */
	public void renderResult( final BaseActivity activity, final PageResult status )
	{
		final CharSequence[ ] items = DialogHelper.actionTitles( activity, status );
		// The listener gets the same titles array, so a tapped index can be matched to its title.
		new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( status.message ).setItems( items, new PersonDetailDialogListener( this, status, activity, items ) ).show( );
	}

	public static BaseActivity getActivity( final PersonDetailPageView view )
	{
		return view.activity;
	}

	/** The action: the person's uid (sourceId), its code (actionType) and parameters (actionParam). */
	public static ActionItem getRequest( final PersonDetailPageView view )
	{
		return view.request;
	}

	public static PersonDetailResult getResult( final PersonDetailPageView view )
	{
		return view.result;
	}

	public static void setResult( final PersonDetailPageView view, final PersonDetailResult result )
	{
		view.result = result;
	}

	public static boolean isLoading( final PersonDetailPageView view )
	{
		return view.loading;
	}

	public static void setLoading( final PersonDetailPageView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static Handler getHandler( final PersonDetailPageView view )
	{
		return view.handler;
	}

	public static ProgressDialog getProgressDialog( final PersonDetailPageView view )
	{
		return view.progressDialog;
	}

	public static PersonDetailLoader getLoader( final PersonDetailPageView view )
	{
		return view.loader;
	}
}
