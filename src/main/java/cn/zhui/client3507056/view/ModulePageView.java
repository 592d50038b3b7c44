/*
 * Shows a module page that the caller has fetched. bind stores the activity, action and page,
 * derives the module URL and parameters, registers refresh and reload callbacks with the activity,
 * and posts ModulePageContentUpdater to show the data. A reload shows the progress dialog and runs
 * ModulePageLoader on a new thread. The view holds both a web view and a scrolling column of
 * entries, which render fills from the page's action items, and the helpers reach all of this
 * through the static accessors.
 */
package cn.zhui.client3507056.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.DownloadStartListener3;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageContentUpdater;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoader;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.PageResult;

/**
 * A module page of the server: its HTML in a web view, or its entries as native content on the
 * page's background colour or image.
 */
public class ModulePageView extends FrameLayout
{
	private BaseActivity activity;

	private ActionItem actionItem;

	private ModulePage data;

	private String pageUrl;

	private String params;

	private boolean loading;

	/**
	 * Bound to the looper of the thread that builds the view; showPage posts through it.
	 */
	private final Handler handler = new Handler( );

	private final Handler errorHandler = new Handler( );

	private ModulePageLoader loader;

	private ProgressDialog progressDialog;

	private final WebView webView;

	private final ScrollView contentView;

	private final LinearLayout entries;

	public ModulePageView( final Context context )
	{
		super( context );
		this.webView = new WebView( context );
		this.webView.getSettings( ).setJavaScriptEnabled( true );
		// Network images are blocked from the start of every page.
		this.webView.getSettings( ).setBlockNetworkImage( true );
		this.webView.setWebViewClient( new ModulePageWebViewClient( this ) );
		this.webView.setDownloadListener( new DownloadStartListener3( this ) );
		// The web view and the content both fill the frame; the content is added second, so it is
		// drawn above.
		this.addView( this.webView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		this.contentView = new ScrollView( context );
		this.entries = new LinearLayout( context );
		this.entries.setOrientation( LinearLayout.VERTICAL );
		// entries is the scroll view's single child, since a ScrollView holds only one.
		this.contentView.addView( this.entries );
		this.addView( this.contentView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
	}

	/**
	 * Shows a module page in the activity, which then refreshes and reloads it through this view.
	 */
	public void bind( final BaseActivity activity, final ActionItem item, final ModulePage page )
	{
		this.activity = activity;
		this.actionItem = item;
		this.data = page;
		// Derived once per bind from the item's moduleId and kept for getPageUrl, alongside params
		// for getParams.
		this.pageUrl = ApiClient.getModuleUrl( activity, item.moduleId );
		this.params = item.actionParam;
		// Created after pageUrl and params are set, because it is handed this view.
		this.loader = new ModulePageLoader( this );
		// A new dialog is made on every bind, for the activity given.
		this.progressDialog = LoadingDialog.create( activity );
		activity.refreshable = new ModulePageRefreshCallback( this );
		activity.reloadCallback = new ModulePageReloadCallback( this );
		activity.setMenuItems( page.menuItems, page.title );
		// A tab's page brings the same tab bar again; the one shown stays.
		if ( page.innerItem != null && activity.innerItem == null )
		{
			activity.setInnerItem( page.innerItem );
		}
		activity.showTip( page.tip );
		// Posted rather than run directly, so the page is shown after bind returns, on the
		// handler's looper.
		showPage( this );
	}

	/**
	 * Shows the page's entries, each running its action.
	 */
	public void render( final ModulePage page, final Activity activity )
	{
		// Cleared first, so showing a page again does not stack a second set of entries.
		this.entries.removeAllViews( );
		// 14 dip converted to pixels for this screen's density, applied on all four sides.
		final int padding = DensityUtil.dipToPx( activity, 14 );
		for ( final ActionItem item : page.actionItems )
		{
			final TextView entry = new TextView( activity );
			entry.setText( item.title );
			entry.setTextSize( 17 );
			entry.setTextColor( Color.BLACK );
			entry.setPadding( padding, padding, padding, padding );
			entry.setOnClickListener( new View.OnClickListener( )
			{
				@Override
				public void onClick( final View view )
				{
					// Runs the action with the activity that was passed to render; the third
					// argument is null.
					DialogHelper.handleAction( activity, item, null );
				}
			} );
			this.entries.addView( entry );
		}
	}

	/**
	 * A failed load: the server's message with its actions, and retry unless the server forbids
	 * it.
	 */
	public void showFailure( final Activity activity, final PageResult status )
	{
		final CharSequence[ ] items = DialogHelper.actionTitles( activity, status );
		// The listener gets the same titles array, so a tapped index can be matched to its title.
		new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( status.message ).setItems( items, new ModulePageItemClickListener( this, status, activity, items ) ).show( );
	}

	public static BaseActivity getActivity( final ModulePageView view )
	{
		return view.activity;
	}

	public static ModulePage getData( final ModulePageView view )
	{
		return view.data;
	}

	public static void setPageResult( final ModulePageView view, final ModulePage page )
	{
		view.data = page;
	}

	public static View getContentView( final ModulePageView view )
	{
		return view.contentView;
	}

	public static WebView getWebView( final ModulePageView view )
	{
		return view.webView;
	}

	public static ModulePageView getRenderer( final ModulePageView view )
	{
		return view;
	}

	public static Handler getHandler( final ModulePageView view )
	{
		return view.handler;
	}

	public static Handler getErrorHandler( final ModulePageView view )
	{
		return view.errorHandler;
	}

	public static ModulePageLoader getLoader( final ModulePageView view )
	{
		return view.loader;
	}

	public static ProgressDialog getProgressDialog( final ModulePageView view )
	{
		return view.progressDialog;
	}

	public static String getPageUrl( final ModulePageView view )
	{
		return view.pageUrl;
	}

	public static String getParams( final ModulePageView view )
	{
		return view.params;
	}

	public static boolean isLoading( final ModulePageView view )
	{
		return view.loading;
	}

	public static void setLoading( final ModulePageView view, final boolean loading )
	{
		view.loading = loading;
	}

	/**
	 * Shows the page's title in the header.
	 */
	public static void refreshPage( final ModulePageView view )
	{
		// An empty title leaves the header as it is.
		if ( !view.data.title.equals( "" ) )
		{
			view.activity.setHeaderTitle( view.data.title );
		}
	}

	/**
	 * Loads the page again from the server.
	 */
	public static void reloadPage( final ModulePageView view )
	{
		// The dialog is shown before the thread starts, so it is already visible while the loader
		// runs.
		view.progressDialog.show( );
		new Thread( view.loader ).start( );
	}

	/**
	 * Shows the page's data on the UI thread.
	 */
	public static void showPage( final ModulePageView view )
	{
		view.handler.post( new ModulePageContentUpdater( view ) );
	}

}
