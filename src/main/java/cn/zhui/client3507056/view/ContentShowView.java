/*
 * Shows an article inside a WebView, built page by page, with its own history. setData wires the
 * activity callbacks and the touch listeners, then load runs the ContentLoader on a new thread.
 * showContent appends each fetched page's HTML to webcontent, records a history entry and posts
 * LoadDataRunnable, and getHtml wraps the collected HTML in a style taken from the "htmlshow"
 * preferences. Two stacks, historyback and historyforward, drive back and forward: an entry either
 * reloads the article content for a URL or loads a web page straight into the WebView. The options
 * menu that the settings button opens is filled by reloadMenu.
 */
package cn.zhui.client3507056.view;

import java.util.Stack;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.WordImageView;
import unnamed.DialogHelper;
import unnamed.ActionDialogClickListener2;
import unnamed.ActionItem;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentData;
import unnamed.ContentLoader;
import unnamed.ContentTouchListener;
import unnamed.ContentTouchListener2;
import unnamed.ContentWebViewClient;
import unnamed.DensityUtil;
import unnamed.DialogShowRunnable;
import unnamed.DownloadStartListener;
import unnamed.FileChooserChromeClient;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadDataRunnable;
import unnamed.LoadingDialog;
import unnamed.MenuUpdater;
import unnamed.NightModeToggleListener;
import unnamed.NoOptimizeToggleListener;
import unnamed.OpenInBrowserListener;
import unnamed.PageResult;
import unnamed.RefreshClickListener2;
import unnamed.ReloadPageAction;
import unnamed.ShareClickListener2;
import unnamed.ShowContentAction;
import unnamed.ShowImageToggleListener;
import unnamed.TextSizeMenuListener;
import unnamed.ToolbarDragListener;

/**
 * The article reader: the article's pages one after the other in a web view, with a toolbar (back,
 * forward or next page, refresh, share, settings). A touch of the page puts the toolbar away for
 * two floating buttons: back, which can be dragged, and one that brings the toolbar back. The
 * settings (text size, night mode, no optimizing, pictures) are kept in the "htmlshow" preferences.
 */
public class ContentShowView extends RelativeLayout
{
	public BaseActivity context;

	public ActionItem actionItem;

	/** A page that a followed link asks the server for, "" for the article itself. */
	public String url = "";

	/**
	 * Kept for other code; this class does not read it.
	 */
	public String NavID = "";

	/** "1" to skip the answer kept for the next request. */
	public String Refresh = "0";

	/**
	 * 1-based page of the article, raised by forward and reset to 1 by open and refresh.
	 */
	public int CurrentPage = 1;

	public boolean loading;

	/**
	 * Chooses the dark colours in getHtml; the menu reads its label from the "NightMode"
	 * preference instead.
	 */
	public boolean NightMode;

	public SharedPreferences settings;

	/** The HTML of the pages loaded so far. */
	public StringBuilder webcontent = new StringBuilder( );

	/**
	 * The last page fetched; showContent reads it, and forward checks its pageCount.
	 */
	public ContentData contentshowInfo;

	public int screenwidth;

	public int screenHeight;

	public ProgressDialog progressDialog;

	public final Handler mHandler = new Handler( );

	public ContentLoader loadContent;

	public final WebView webView;

	public final LinearLayout toolbar;

	/** Brings the toolbar back. */
	public final ImageView menu;

	public final ImageView goback;

	public final ImageView forward;

	/**
	 * The top of historyback is the entry on screen; back moves it onto historyforward.
	 */
	public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>( );

	public final Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>( );

	/**
	 * The orgUrl flag of the last entry opened, cleared when article content is shown.
	 */
	public boolean IsOrgURL;

	/** The web page shown instead of the article, "" for none. */
	public String OrgURL = "";

	public String webUrl;

	public Menu mMenu;

	public AlertDialog dialog;

	public float downX;

	public float moveX;

	public int webviewtool_y;

	public boolean canscroll;

	public boolean wasDragged;

	/**
	 * The file chooser's callback; the activity result listener answers it once, then clears it.
	 */
	public ValueCallback mUploadMessage;

	private final TextView share;

	public ContentShowView( final Context context )
	{
		super( context );
		this.webView = new WebView( context );
		this.webView.getSettings( ).setJavaScriptEnabled( true );
		this.addView( this.webView, new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

		this.toolbar = new LinearLayout( context );
		// The toolbar is drawn as a 44 dp bar along the bottom, on top of the web view, which
		// fills the whole view.
		this.toolbar.setBackgroundColor( 0xEE263238 );
		this.toolbar.setGravity( Gravity.CENTER_VERTICAL );
		final RelativeLayout.LayoutParams bottom = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx( context, 44 ) );
		bottom.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		this.addView( this.toolbar, bottom );
		final TextView back = this.tool( R.string.toolbar_back );
		back.setOnClickListener( new BackClickListener( this ) );
		this.forward = new WordImageView( context );
		this.forward.setImageResource( R.drawable.nextfilp_enabled_xml );
		this.forward.setContentDescription( context.getString( R.string.toolbar_forward ) );
		this.forward.setOnClickListener( new ForwardClickListener( this ) );
		// With width 0 and weight 1, every tool, including this one, gets an equal share of the
		// toolbar.
		this.toolbar.addView( this.forward, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
		this.tool( R.string.menu_refresh ).setOnClickListener( new RefreshClickListener2( this ) );
		// The click listener is set in showContent, because sharing needs the page's data.
		this.share = this.tool( R.string.share );
		this.tool( R.string.toolbar_settings ).setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// Opens the activity's options menu, whose items reloadMenu builds.
				ContentShowView.this.context.openOptionsMenu( );
			}
		} );

		// Both floating buttons start hidden and sit 44 dp square at the bottom-left and
		// bottom-right corners.
		final int size = DensityUtil.dipToPx( context, 44 );
		this.goback = this.floating( R.drawable.content_goback, R.string.toolbar_back, RelativeLayout.ALIGN_PARENT_LEFT, size );
		this.menu = this.floating( R.drawable.content_menu, R.string.menu, RelativeLayout.ALIGN_PARENT_RIGHT, size );
	}

	private TextView tool( final int text )
	{
		final TextView tool = new TextView( this.getContext( ) );
		tool.setText( text );
		tool.setTextColor( Color.WHITE );
		tool.setGravity( Gravity.CENTER );
		this.toolbar.addView( tool, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
		return tool;
	}

	private ImageView floating( final int image, final int word, final int side, final int size )
	{
		final ImageView button = new WordImageView( this.getContext( ) );
		button.setImageResource( image );
		button.setContentDescription( this.getContext( ).getString( word ) );
		button.setVisibility( View.GONE );
		final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( size, size );
		params.addRule( side );
		params.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM );
		this.addView( button, params );
		return button;
	}

	/**
	 * Opens the article of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.context = activity;
		this.actionItem = item;
		// The settings, dialog and loader must be ready before load at the end uses them.
		this.settings = activity.getSharedPreferences( "htmlshow", Context.MODE_PRIVATE );
		this.screenwidth = activity.screenWidth;
		this.screenHeight = activity.screenHeight;
		this.progressDialog = LoadingDialog.create( activity );
		this.loadContent = new ContentLoader( this );
		this.webView.setWebChromeClient( new FileChooserChromeClient( this, new WebChromeClient( ) ) );
		this.webView.setDownloadListener( new DownloadStartListener( this ) );
		this.webView.setOnTouchListener( new ContentTouchListener( this, item ) );
		this.menu.setOnTouchListener( new ContentTouchListener2( this, item ) );
		this.goback.setOnTouchListener( new ToolbarDragListener( this ) );
		activity.menuUpdater = new MenuUpdater( this );
		activity.reloadCallback = new ReloadPageAction( this );
		// The file that a page's file field asked for.
		activity.resultListener = new unnamed.ActivityResultListener( )
		{
			@Override
			public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
			{
				if ( requestCode == 1 && ContentShowView.this.mUploadMessage != null )
				{
					// A cancelled or empty pick still delivers null, so the page's file field gets
					// an answer either way; clearing the callback afterwards lets the next chooser
					// set its own.
					ContentShowView.this.mUploadMessage.onReceiveValue( resultCode == Activity.RESULT_OK && data != null ? data.getData( ) : null );
					ContentShowView.this.mUploadMessage = null;
				}
			}
		};
		this.load( );
	}

	private void load( )
	{
		// The dialog shows before the loader thread starts.
		this.progressDialog.show( );
		new Thread( this.loadContent ).start( );
	}

	/**
	 * Shows the page just fetched after the pages before it (a first page starts anew).
	 */
	public void showContent( )
	{
		final ContentData data = this.contentshowInfo;
		// The HTML is appended, so webcontent holds every page loaded so far.
		this.webcontent.append( data.html );
		this.webUrl = data.webUrl;
		this.OrgURL = "";
		this.IsOrgURL = false;
		// A new entry is pushed only if the top is not already content for the same URL. For
		// example, with the top at ("", content), loading page 2 of that article adds nothing, so
		// back does not step through the article's pages.
		if ( this.historyback.isEmpty( ) || !this.historyback.peek( ).content || !this.historyback.peek( ).url.equals( this.url ) )
		{
			this.historyback.push( new HistoryEntry( this.url, true, false ) );
		}
		this.webView.setWebViewClient( new ContentWebViewClient( this, data ) );
		this.share.setOnClickListener( new ShareClickListener2( this, this.actionItem, data ) );
		this.context.refreshable = new ShowContentAction( this );
		this.context.onPageLoaded( data );
		// Drawing the page is posted to mHandler rather than done inline.
		this.mHandler.post( new LoadDataRunnable( this ) );
	}

	/**
	 * The pages loaded so far, in the text size, colours and with or without the pictures the
	 * settings ask for.
	 */
	public String getHtml( )
	{
		// The stored text size picks the body's font size: Small gives 100%, Medium 120%, and any
		// other value 140%. So Medium with NightMode on and ShowImg set to 0 gives
		// "body{font-size:120%;background:#1E1E1E;color:#AAAAAA}img{display:none}".
		final int size = this.settings.getInt( "txtSize", android.R.style.TextAppearance_Small );
		final String style = "body{font-size:" + ( size == android.R.style.TextAppearance_Small ? 100 : size == android.R.style.TextAppearance_Medium ? 120 : 140 ) + "%" + ( this.NightMode ? ";background:#1E1E1E;color:#AAAAAA" : "" ) + "}" + ( this.settings.getInt( "ShowImg", 1 ) == 0 ? "img{display:none}" : "" );
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>" + style + "</style></head><body>" + this.webcontent + "</body></html>";
	}

	/**
	 * Goes back to the page before; the page left can be gone forward to.
	 */
	public void back( )
	{
		// Needs at least two entries: with only one, peek after the pop throws
		// EmptyStackException.
		this.historyforward.push( this.historyback.pop( ) );
		this.open( this.historyback.peek( ) );
	}

	/**
	 * Goes forward to the page left by back, or else to the article's next page.
	 */
	public void forward( )
	{
		// Pages left through back come first; only when none are left does forward fetch the next
		// page. For example, with CurrentPage 2 and pageCount 3, page 3 is loaded and appended,
		// and at page 3 nothing happens.
		if ( !this.historyforward.isEmpty( ) )
		{
			this.historyback.push( this.historyforward.pop( ) );
			this.open( this.historyback.peek( ) );
		}
		else if ( this.contentshowInfo != null && this.CurrentPage < this.contentshowInfo.pageCount )
		{
			this.CurrentPage++;
			this.load( );
		}
	}

	private void open( final HistoryEntry entry )
	{
		// A content entry reloads the article for its URL from page 1 through the loader. Any
		// other entry loads its URL straight into the web view and sets OrgURL, so refresh then
		// reloads the web view instead of the article.
		this.IsOrgURL = entry.orgUrl;
		if ( entry.content )
		{
			this.url = entry.url;
			this.CurrentPage = 1;
			this.load( );
		}
		else
		{
			this.OrgURL = entry.url;
			this.webUrl = entry.url;
			this.webView.loadUrl( entry.url );
		}
	}

	/**
	 * Loads the article again from its first page, past the answer kept; a web page reloads.
	 */
	public void refresh( )
	{
		// A non-empty OrgURL means a web page is on screen, so only the WebView reloads.
		if ( !this.OrgURL.equals( "" ) )
		{
			this.webView.reload( );
			return;
		}
		// Refresh stays "1" here; nothing in this class sets it back.
		this.Refresh = "1";
		this.CurrentPage = 1;
		this.load( );
	}

	/**
	 * The settings menu; a web page has only the browser and close.
	 */
	public void reloadMenu( final boolean orgUrl )
	{
		// mMenu must already be set by the time this runs; the menu is rebuilt from scratch each
		// time.
		this.mMenu.clear( );
		if ( !orgUrl )
		{
			this.mMenu.add( R.string.text_size ).setOnMenuItemClickListener( new TextSizeMenuListener( this ) );
			// Each label names the change a tap makes: with the "NightMode" preference true, the
			// item reads toolbar_nodark.
			this.mMenu.add( this.settings.getBoolean( "NightMode", false ) ? R.string.toolbar_nodark : R.string.toolbar_dark ).setOnMenuItemClickListener( new NightModeToggleListener( this ) );
			this.mMenu.add( this.settings.getInt( "NoOptimize", 0 ) == 0 ? R.string.toolbar_no_optimize : R.string.toolbar_optimize ).setOnMenuItemClickListener( new NoOptimizeToggleListener( this ) );
			this.mMenu.add( this.settings.getInt( "ShowImg", 1 ) == 0 ? R.string.toolbar_no_image : R.string.toolbar_show_image ).setOnMenuItemClickListener( new ShowImageToggleListener( this ) );
		}
		this.mMenu.add( R.string.toolbar_browser ).setOnMenuItemClickListener( new OpenInBrowserListener( this ) );
		this.mMenu.add( R.string.close ).setOnMenuItemClickListener( new CloseMenuListener( this ) );
	}

	/**
	 * A failed page: the server's message with its actions, and retry unless the server forbids
	 * it. Called on the loader's thread.
	 */
	public void showActionDialog( final Context context, final PageResult result )
	{
		final CharSequence[ ] items = DialogHelper.actionTitles( context, result );
		// The builder is made on the caller's thread, but showing it is posted to mHandler.
		this.mHandler.post( new DialogShowRunnable( this, new AlertDialog.Builder( context ).setIcon( R.drawable.emoji_11 ).setTitle( result.message ).setItems( items, new ActionDialogClickListener2( this, result, context, items ) ) ) );
	}
}
