/*
 * Builds a shop's home screen and holds the paging state of its item list. Search, loading and
 * touch handling live in listeners and tasks that are given this view and read or write that state
 * through the static accessors. The list shows rows paired from allItems. Reaching its end posts
 * ShopHomeRefresher. loadData and refresh both go through searchItems, which shows the progress
 * dialog and runs SearchItemsTask on a new thread. searchPending marks that the next request
 * starts a new list, and rebuildNeeded is set by loadData; both are read and cleared through their
 * setters. bind must run once before any of this.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;
import java.util.Timer;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ApplyLayoutParamsRunnable;
import unnamed.ApplyLayoutParamsRunnableAlt;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener4;
import unnamed.LoadingDialog;
import unnamed.RefreshViewRunnable;
import unnamed.SearchBoxTouchListener;
import unnamed.SearchBoxTouchListenerAlt;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchItemsTask;
import unnamed.ShopHomeAdapter;
import unnamed.ShopHomeItem;
import unnamed.ShopHomeRefresher;
import unnamed.ShopHomeResult;
import unnamed.ShopItem;
import unnamed.ShopTouchHandler;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home (code 200010, "shopId=.."): the shop, its items two to a row, page after page as
 * the list reaches its end, and the search of its items by keyword (the search box) or by
 * category (the category panel); the pages of a search add to its first.
 */
public class WeShopShopHomeView extends LinearLayout
{
	private BaseActivity activity;

	private ActionItem actionItem;

	/**
	 * Bound to the looper of the thread that constructed the view; scroll and reload callbacks
	 * post through it instead of running at once.
	 */
	private final Handler handler = new Handler( );

	private LoadingDialog progressDialog;

	private EditText searchEdit;

	private Panel panel;

	/**
	 * True while the search box is open and wide. openSearchBox sets it; only setEditing clears
	 * it, so until then further taps do nothing.
	 */
	private boolean editing;

	/**
	 * The keywords as typed, kept apart from searchKeywords, which changes only when searchItems
	 * runs with searchPending set.
	 */
	private String keywords = "";

	private long categoryId;

	/**
	 * Zero for a new search; loadData adds one before asking for each next page.
	 */
	private int currentPage;

	private int pageCount;

	/**
	 * When true, the next searchItems call clears allItems and records its category and keywords
	 * as the list's search.
	 */
	private boolean searchPending;

	private boolean rebuildNeeded;

	/** The search whose pages the list shows. */
	private long searchCategory;

	private String searchKeywords = "";

	/**
	 * Final and only cleared or appended to, never replaced, so getAllItems always returns the
	 * same list; the rows are rebuilt from it.
	 */
	private final ArrayList<ShopItem> allItems = new ArrayList<ShopItem>( );

	/**
	 * Replaceable through setRows; the adapter is created with the first list of rows.
	 */
	private ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>( );

	private ShopListView listView;

	private ShopHomeAdapter itemAdapter;

	public WeShopShopHomeView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
	}

	public void bind( final BaseActivity activity, final ActionItem actionItem, final ShopHomeResult result )
	{
		this.activity = activity;
		this.actionItem = actionItem;
		this.progressDialog = LoadingDialog.create( activity );
		final int padding = DensityUtil.dipToPx( activity, 8 );
		activity.setHeaderTitle( result.name );

		final RelativeLayout header = new RelativeLayout( activity );
		header.setOnTouchListener( new SearchBoxTouchListenerAlt( this ) );
		final int size = DensityUtil.dipToPx( activity, 48 );
		final ImageView logo = new ImageView( activity );
		// RelativeLayout places views relative to each other by id, so the logo needs an id before
		// the notice can be put to its right.
		logo.setId( View.generateViewId( ) );
		header.addView( logo, new RelativeLayout.LayoutParams( size, size ) );
		// The same 48dp size is used for the image URL and for the view, so the server image and
		// the view match.
		activity.imageLoader.loadImage( activity, ApiClient.getImageUrl( activity, result.imageUrl, size, size ), logo, activity.defaultImage, size, size, null, 0 );
		final TextView notice = new TextView( activity );
		notice.setText( result.notice );
		notice.setPadding( padding, padding, padding, padding );
		final RelativeLayout.LayoutParams noticeParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		noticeParams.addRule( RelativeLayout.RIGHT_OF, logo.getId( ) );
		header.addView( notice, noticeParams );
		this.addView( header );

		final LinearLayout bar = new LinearLayout( activity );
		bar.setGravity( Gravity.CENTER_VERTICAL );
		final TextView categories = new TextView( activity );
		categories.setText( R.string.shop_home_categories );
		categories.setPadding( padding, padding, padding, padding );
		// Each tap on the label flips the panel between shown and gone.
		categories.setOnClickListener( view -> this.panel.setVisibility( this.panel.getVisibility( ) == VISIBLE ? GONE : VISIBLE ) );
		bar.addView( categories );
		final RelativeLayout box = new RelativeLayout( activity );
		this.searchEdit = new EditText( activity );
		this.searchEdit.setHint( R.string.shop_home_search_hint );
		this.searchEdit.setSingleLine( true );
		this.searchEdit.setImeOptions( EditorInfo.IME_ACTION_SEARCH );
		// Not focusable until tapped, so the box neither takes focus nor raises the keyboard when
		// the screen opens; openSearchBox makes it focusable.
		this.searchEdit.setFocusable( false );
		this.searchEdit.setOnEditorActionListener( new SearchEditorActionListener2( this ) );
		this.searchEdit.setOnClickListener( view -> this.openSearchBox( ) );
		box.addView( this.searchEdit, new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT ) );
		// A width of 0 with weight 1 gives the box all of the bar's width left after the
		// categories label.
		bar.addView( box, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		this.addView( bar );

		this.panel = new Panel( activity );
		for ( final ActionItem category : result.categories )
		{
			final TextView entry = new TextView( activity );
			entry.setText( category.title );
			entry.setPadding( padding * 2, padding, padding, padding );
			// The category's sourceId is parsed as a long when the entry is tapped, not when the
			// panel is built.
			entry.setOnClickListener( view -> this.searchCategory( Long.parseLong( category.sourceId ) ) );
			this.panel.addView( entry );
		}
		this.addView( this.panel );

		this.listView = new ShopListView( activity );
		this.listView.setOnTouchListener( new SearchBoxTouchListener( this ) );
		this.listView.setOnScrollListener( new AbsListView.OnScrollListener( )
		{
			@Override
			public void onScrollStateChanged( final AbsListView view, final int state )
			{
			}

			@Override
			public void onScroll( final AbsListView view, final int first, final int visible, final int total )
			{
				// Fires once the last row is at least partly visible. For example, with 10 rows,
				// first 6 and 4 visible, 6 + 4 >= 10 posts a load. total > 0 keeps an empty list
				// from asking. onScroll fires often, so loadData's guards are what keep a single
				// page loading at a time.
				if ( total > 0 && first + visible >= total )
				{
					// Posted rather than run here, so loading starts only after the scroll
					// callback has returned.
					WeShopShopHomeView.this.handler.post( new ShopHomeRefresher( WeShopShopHomeView.this ) );
				}
			}
		} );
		// A height of 0 with weight 1 lets the list fill whatever height the header, the bar and
		// the panel leave.
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );

		this.allItems.addAll( result.items );
		this.rows = buildRows( this, this.allItems );
		this.currentPage = result.pageInfo.currentPage;
		this.pageCount = result.pageInfo.pageCount;
		// For example, page 1 of 1 marks everything loaded, so scrolling to the end asks for
		// nothing; page 1 of 3 leaves loading open.
		this.listView.allLoaded = this.currentPage >= this.pageCount;
		this.itemAdapter = new ShopHomeAdapter( this, activity, this.rows );
		this.listView.setAdapter( this.itemAdapter );

		// holds the focus while the search box is closed
		this.setFocusableInTouchMode( true );
		this.requestFocus( );
		// Both fields of the activity are replaced, so the activity's touch handling and reload
		// now go to this screen.
		activity.touchListener = new ShopTouchHandler( this );
		activity.reloadCallback = ( ) -> this.handler.post( new RefreshViewRunnable( this ) );
	}

	/** The search box opens to the full width for the keyboard. */
	private void openSearchBox( )
	{
		// A tap while the box is already open does nothing, so the keyboard task is not scheduled
		// twice.
		if ( this.editing )
		{
			return;
		}
		this.editing = true;
		final RelativeLayout.LayoutParams params = ( RelativeLayout.LayoutParams ) this.searchEdit.getLayoutParams( );
		params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// The new width is applied in a posted runnable rather than during the click.
		this.handler.post( new ApplyLayoutParamsRunnable( this, params ) );
		this.searchEdit.setFocusableInTouchMode( true );
		this.searchEdit.requestFocus( );
		// The Timer is a daemon, so its thread does not keep the process alive. The keyboard is
		// asked for 300 ms later, after the box has been widened and has taken focus.
		new Timer( true ).schedule( new ShowKeyboardTask( this ), 300 );
	}

	/** The items of a category, from its first page; the search box closes. */
	private void searchCategory( final long category )
	{
		this.panel.collapse( );
		this.categoryId = category;
		final RelativeLayout.LayoutParams params = ( RelativeLayout.LayoutParams ) this.searchEdit.getLayoutParams( );
		params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
		this.handler.post( new ApplyLayoutParamsRunnableAlt( this, params ) );
		// For example, tapping category 42 sets page 0 and searchPending, so searchItems clears
		// the list and records 42 with empty keywords as the list's search.
		this.searchPending = true;
		this.currentPage = 0;
		this.searchItems( category, "", "" );
	}

	/**
	 * Loads a page of the shop's items that match: the current page of a search pending, which
	 * starts a new list, or else the next page of the list's search.
	 */
	public void searchItems( final long category, final String tag, final String keywords )
	{
		// With searchPending set, the old items are dropped before the request, and the search is
		// recorded so that loadData's later pages repeat it. Without it, allItems and the recorded
		// search are left as they are for the next page.
		if ( this.searchPending )
		{
			this.allItems.clear( );
			this.searchCategory = category;
			this.searchKeywords = keywords;
		}
		// The dialog is shown before the thread starts, so loadData's isShowing check refuses
		// another page while this one loads.
		this.progressDialog.show( );
		new Thread( new SearchItemsTask( this, category, tag, keywords ) ).start( );
	}

	/** Pairs the items into the rows of the list, two to a row. */
	public static ArrayList<ShopHomeItem> buildRows( final WeShopShopHomeView view, final ArrayList<ShopItem> items )
	{
		final ArrayList<ShopHomeItem> rows = new ArrayList<ShopHomeItem>( );
		// For example, 5 items give the rows (0,1), (2,3) and (4, none); no items give no rows.
		for ( int i = 0; i < items.size( ); i += 2 )
		{
			final ShopHomeItem row = new ShopHomeItem( view );
			row.left = items.get( i );
			row.right = i + 1 < items.size( ) ? items.get( i + 1 ) : null;
			rows.add( row );
		}
		return rows;
	}

	/** The next page of the list's search, added to the pages before it. */
	public static void loadData( final WeShopShopHomeView view )
	{
		// Nothing is asked for once the last page has come, while a new search is pending, or
		// while a request is already showing the dialog.
		if ( view.listView.allLoaded || view.searchPending || view.progressDialog.isShowing( ) )
		{
			return;
		}
		// The page is moved on before the request, and rebuildNeeded tells the later handling that
		// the rows must be rebuilt from the longer list.
		view.currentPage++;
		view.rebuildNeeded = true;
		view.searchItems( view.searchCategory, "", view.searchKeywords );
	}

	/** The list's search again from its first page. */
	public static void refresh( final WeShopShopHomeView view )
	{
		// For example, after three pages of category 42, a refresh sets page 0 and searchPending,
		// so that search starts again from an empty list.
		view.searchPending = true;
		view.currentPage = 0;
		view.searchItems( view.searchCategory, "", view.searchKeywords );
	}

	public static void showMessage( final WeShopShopHomeView view, final BaseActivity activity, final String message )
	{
		// Shown on the calling thread, so callers must be on the UI thread; the OK listener is
		// given the view.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissDialogListener4( view ) ).show( );
	}

	/** The category panel: it closes when the list or the header is touched. */
	public static class Panel extends LinearLayout
	{
		/**
		 * Starts hidden; the categories label or collapse changes its visibility.
		 */
		public Panel( final Context context )
		{
			super( context );
			this.setOrientation( VERTICAL );
			this.setVisibility( GONE );
		}

		public void collapse( )
		{
			this.setVisibility( GONE );
		}
	}

	/** The list of rows, which knows when the last page has come. */
	public static class ShopListView extends ListView
	{
		/**
		 * Set in bind from the first page; anything that loads later pages changes it through
		 * getListView.
		 */
		public boolean allLoaded;

		public ShopListView( final Context context )
		{
			super( context );
		}
	}

	public static BaseActivity getActivity( final WeShopShopHomeView view )
	{
		return view.activity;
	}

	public static ActionItem getActionItem( final WeShopShopHomeView view )
	{
		return view.actionItem;
	}

	public static Handler getUiHandler( final WeShopShopHomeView view )
	{
		return view.handler;
	}

	public static LoadingDialog getProgressDialog( final WeShopShopHomeView view )
	{
		return view.progressDialog;
	}

	public static EditText getSearchEdit( final WeShopShopHomeView view )
	{
		return view.searchEdit;
	}

	public static Panel getPanel( final WeShopShopHomeView view )
	{
		return view.panel;
	}

	public static void setEditing( final WeShopShopHomeView view, final boolean editing )
	{
		view.editing = editing;
	}

	public static String getKeywords( final WeShopShopHomeView view )
	{
		return view.keywords;
	}

	public static void setKeywords( final WeShopShopHomeView view, final String keywords )
	{
		view.keywords = keywords;
	}

	public static long getCategoryId( final WeShopShopHomeView view )
	{
		return view.categoryId;
	}

	public static int getCurrentPage( final WeShopShopHomeView view )
	{
		return view.currentPage;
	}

	public static void setCurrentPage( final WeShopShopHomeView view, final int page )
	{
		view.currentPage = page;
	}

	public static int getPageCount( final WeShopShopHomeView view )
	{
		return view.pageCount;
	}

	public static void setPageCount( final WeShopShopHomeView view, final int count )
	{
		view.pageCount = count;
	}

	public static boolean isSearchPending( final WeShopShopHomeView view )
	{
		return view.searchPending;
	}

	public static void setSearchPending( final WeShopShopHomeView view, final boolean pending )
	{
		view.searchPending = pending;
	}

	public static boolean isRebuildNeeded( final WeShopShopHomeView view )
	{
		return view.rebuildNeeded;
	}

	public static void setRebuildNeeded( final WeShopShopHomeView view, final boolean needed )
	{
		view.rebuildNeeded = needed;
	}

	public static ArrayList<ShopItem> getAllItems( final WeShopShopHomeView view )
	{
		return view.allItems;
	}

	public static ArrayList<ShopHomeItem> getRows( final WeShopShopHomeView view )
	{
		return view.rows;
	}

	public static void setRows( final WeShopShopHomeView view, final ArrayList<ShopHomeItem> rows )
	{
		view.rows = rows;
	}

	public static ShopListView getListView( final WeShopShopHomeView view )
	{
		return view.listView;
	}

	public static ShopHomeAdapter getItemAdapter( final WeShopShopHomeView view )
	{
		return view.itemAdapter;
	}

	public static void setItemAdapter( final WeShopShopHomeView view, final ShopHomeAdapter adapter )
	{
		view.itemAdapter = adapter;
	}

	/** The width the rows share. */
	public static int getViewWidth( final WeShopShopHomeView view )
	{
		// The activity's screen width, not this view's measured width, so the value is available
		// before layout.
		return view.activity.screenWidth;
	}
}
