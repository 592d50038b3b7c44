/*
 * Builds a screen of nearby shops and holds its paging state for the listener and task classes,
 * which reach that state through static accessors that take the view. The screen has a bar with a
 * district label, a search icon and a search box, and a shop list below it. The constructor only
 * creates the widgets and wires their listeners. bind must run next: it sets the activity, the
 * list request and the districts, and creates the popup that a tap on the district label shows.
 * Paging runs on page, pageCount, lastItem and loading. A load's result counts only while
 * isCurrentLoad still matches the task that getLoadRunnable created last.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundCategoryClickListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundLoadResultTask;
import unnamed.AroundLoadTask;
import unnamed.AroundScrollListener;
import unnamed.AroundShop;
import unnamed.AroundShopAdapter;
import unnamed.CityItem;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener;
import unnamed.ListRequest;
import unnamed.OrderListFilter;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopListResult;

/**
 * The shops near the user, nearest first: the district to choose (its popup), a search box, and
 * the list, which loads its next page as it reaches its end. A shop opens its detail.
 */
public class WeShopAroundView extends LinearLayout
{
	/** The popup of the districts to choose from. */
	private static PopupWindow categoryPopup;

	/**
	 * Looked up once, at the end of the constructor, from the context's input method service, and
	 * read directly rather than through an accessor.
	 */
	public InputMethodManager inputMethodManager;

	/**
	 * Null until bind runs; getHostActivity returns it.
	 */
	private BaseActivity activity;

	/**
	 * Built in bind from ApiClient.getListUrl for the action item; null before that.
	 */
	private ListRequest pageItem;

	/**
	 * bind replaces this with the result's own district list, so the popup's adapter and
	 * getCategories share one list object.
	 */
	private ArrayList<CityItem> categories = new ArrayList<CityItem>( );

	/**
	 * Null until bind receives a non-empty districts list or setSelectedCategory is called.
	 */
	private CityItem selectedCategory;

	private final TextView categoryText;

	private final EditText searchEdit;

	private final ImageView searchIcon;

	private final ListView shopListView;

	/**
	 * Kept in a field so getScrollListener can give other code the last scroll state the list
	 * reported.
	 */
	private final ScrollState scrollListener;

	private final OrderListFilter filter = new OrderListFilter( );

	/**
	 * The shops loaded so far. bind appends the first page, and getShops exposes this same list so
	 * later pages can be added to it.
	 */
	private final ArrayList<AroundShop> shops = new ArrayList<AroundShop>( );

	/**
	 * Set only through setAdapter; this class never creates one, so it stays null until something
	 * calls setAdapter.
	 */
	private AroundShopAdapter adapter;

	private ShopListResult loadResult;

	private AroundLoadTask loadTask;

	private String keyword = "";

	/**
	 * Starts at 1. prepareNextPage adds one to it and setPage overwrites it.
	 */
	private int page = 1;

	private int pageCount;

	/**
	 * -1 until setLastItem stores a position.
	 */
	private int lastItem = -1;

	/**
	 * Read and written only through isLoading and setLoading.
	 */
	private boolean loading;

	private boolean refreshing;

	/**
	 * Hands the list's scrolling on to the AroundScrollListener, and keeps the scroll state it
	 * reads.
	 */
	public static final class ScrollState implements AbsListView.OnScrollListener
	{
		/**
		 * Receives every onScroll call, reduced to the three position numbers.
		 */
		private final AroundScrollListener listener;

		/**
		 * Starts at 0, which is AbsListView.SCROLL_STATE_IDLE, until the list reports its first
		 * state change.
		 */
		private int state;

		/**
		 * Package-private, so only code in this package can build one; the view's constructor does
		 * so.
		 */
		ScrollState( final AroundScrollListener listener )
		{
			this.listener = listener;
		}

		public int getScrollState( )
		{
			return this.state;
		}

		@Override
		public void onScrollStateChanged( final AbsListView list, final int state )
		{
			// Stored so getScrollState can answer later without asking the list.
			this.state = state;
		}

		@Override
		public void onScroll( final AbsListView list, final int first, final int visible, final int total )
		{
			// The AbsListView itself is not passed on; the listener gets only the first visible
			// position, the visible count and the total count.
			this.listener.onScroll( first, visible, total );
		}
	}

	public WeShopAroundView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		// 8 dp converted to pixels, used as the label's padding on all four sides.
		final int padding = DensityUtil.dipToPx( context, 8 );
		final LinearLayout bar = new LinearLayout( context );
		bar.setGravity( Gravity.CENTER_VERTICAL );
		this.categoryText = new TextView( context );
		this.categoryText.setText( R.string.around_category );
		this.categoryText.setPadding( padding, padding, padding, padding );
		this.categoryText.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// categoryPopup is the static popup that bind creates, so bind must have run
				// before this label is tapped.
				categoryPopup.showAsDropDown( view );
			}
		} );
		bar.addView( this.categoryText );
		this.searchIcon = new ImageView( context );
		this.searchIcon.setImageResource( R.drawable.menu_icon_search );
		bar.addView( this.searchIcon );
		this.searchEdit = new EditText( context );
		this.searchEdit.setSingleLine( true );
		this.searchEdit.setHint( R.string.inputkey );
		this.searchEdit.setImeOptions( EditorInfo.IME_ACTION_SEARCH );
		// The cursor starts hidden. The click, editor-action and text listeners all receive this
		// view, so they can reach its state through the static accessors.
		this.searchEdit.setCursorVisible( false );
		this.searchEdit.setOnClickListener( new SearchBoxClickListener( this ) );
		this.searchEdit.setOnEditorActionListener( new SearchEditorActionListener( this ) );
		this.searchEdit.addTextChangedListener( new SearchTextWatcher( this ) );
		// A width of 0 with weight 1 makes the search box take whatever width the label and icon
		// leave free in the bar.
		bar.addView( this.searchEdit, new LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
		this.addView( bar );
		this.shopListView = new ListView( context );
		this.shopListView.setOnItemClickListener( new AroundItemClickListener( this ) );
		this.scrollListener = new ScrollState( new AroundScrollListener( this ) );
		this.shopListView.setOnScrollListener( this.scrollListener );
		// A height of 0 with weight 1 gives the list all the height below the bar.
		this.addView( this.shopListView, new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );
		this.inputMethodManager = ( InputMethodManager ) context.getSystemService( Context.INPUT_METHOD_SERVICE );
	}

	/**
	 * Shows the first page, which the task has fetched.
	 *
	 * @param districts
	 *            the district it was asked for first, or none for all
	 */
	public void bind( final BaseActivity activity, final ArrayList districts, final ActionItem item, final ShopListResult result )
	{
		this.activity = activity;
		this.pageItem = new ListRequest( ApiClient.getListUrl( activity, item ) );
		this.categories = result.districts;
		// An empty districts list leaves the label's default text and the current selectedCategory
		// as they are; otherwise the first element is cast to CityItem and becomes the selection.
		if ( !districts.isEmpty( ) )
		{
			this.selectedCategory = ( CityItem ) districts.get( 0 );
			this.categoryText.setText( this.selectedCategory.name );
		}
		final ListView list = new ListView( activity );
		list.setAdapter( new AroundCategoryAdapter( this, activity, this.categories ) );
		list.setOnItemClickListener( new AroundCategoryClickListener( this ) );
		// The popup is half the screen wide and focusable. Because the field is static, each bind
		// replaces the popup that every instance's label opens.
		categoryPopup = new PopupWindow( list, activity.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true );
		categoryPopup.setBackgroundDrawable( new ColorDrawable( Color.WHITE ) );
		// The result is stored and its shops are appended before the task runs, so
		// AroundLoadResultTask sees the first page already in place.
		this.loadResult = result;
		this.shops.addAll( result.shops );
		// run() is called directly, so the task runs now on the calling thread rather than on a
		// new one.
		new AroundLoadResultTask( this ).run( );
	}

	public static void showError( final WeShopAroundView view, final BaseActivity activity, final String message )
	{
		// The OK button hands the dialog to DismissDialogListener, which is given this view.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissDialogListener( view ) ).show( );
	}

	/** The next page is the one to load. */
	public static void prepareNextPage( final WeShopAroundView view )
	{
		// Only increments; nothing here compares the result with pageCount.
		view.page++;
	}

	public static BaseActivity getHostActivity( final WeShopAroundView view )
	{
		return view.activity;
	}

	public static ListRequest getPageItem( final WeShopAroundView view )
	{
		return view.pageItem;
	}

	public static ArrayList<CityItem> getCategories( final WeShopAroundView view )
	{
		return view.categories;
	}

	public static PopupWindow getCategoryPopup( )
	{
		return categoryPopup;
	}

	public static TextView getCategoryText( final WeShopAroundView view )
	{
		return view.categoryText;
	}

	public static CityItem getSelectedCategory( final WeShopAroundView view )
	{
		return view.selectedCategory;
	}

	public static void setSelectedCategory( final WeShopAroundView view, final CityItem category )
	{
		view.selectedCategory = category;
	}

	public static EditText getSearchEdit( final WeShopAroundView view )
	{
		return view.searchEdit;
	}

	public static ImageView getSearchIcon( final WeShopAroundView view )
	{
		return view.searchIcon;
	}

	public static String getKeyword( final WeShopAroundView view )
	{
		return view.keyword;
	}

	public static void setKeyword( final WeShopAroundView view, final String keyword )
	{
		view.keyword = keyword;
	}

	public static ListView getShopListView( final WeShopAroundView view )
	{
		return view.shopListView;
	}

	public static ScrollState getScrollListener( final WeShopAroundView view )
	{
		return view.scrollListener;
	}

	public static OrderListFilter getFilter( final WeShopAroundView view )
	{
		return view.filter;
	}

	public static ArrayList<AroundShop> getShops( final WeShopAroundView view )
	{
		return view.shops;
	}

	public static AroundShopAdapter getAdapter( final WeShopAroundView view )
	{
		return view.adapter;
	}

	public static void setAdapter( final WeShopAroundView view, final AroundShopAdapter adapter )
	{
		view.adapter = adapter;
	}

	/** A new load, which from now on is the one whose page the list shows. */
	public static AroundLoadTask getLoadRunnable( final WeShopAroundView view )
	{
		// Each call replaces loadTask, so any earlier task stops passing isCurrentLoad from that
		// moment on.
		view.loadTask = new AroundLoadTask( view );
		return view.loadTask;
	}

	public static boolean isCurrentLoad( final WeShopAroundView view, final AroundLoadTask task )
	{
		// Compares by identity: only the exact task object last returned by getLoadRunnable
		// matches.
		return view.loadTask == task;
	}

	public static ShopListResult getLoadResult( final WeShopAroundView view )
	{
		return view.loadResult;
	}

	public static void setLoadResult( final WeShopAroundView view, final ShopListResult result )
	{
		view.loadResult = result;
	}

	public static int getPage( final WeShopAroundView view )
	{
		return view.page;
	}

	public static void setPage( final WeShopAroundView view, final int page )
	{
		view.page = page;
	}

	public static int getPageCount( final WeShopAroundView view )
	{
		return view.pageCount;
	}

	public static void setPageCount( final WeShopAroundView view, final int pageCount )
	{
		view.pageCount = pageCount;
	}

	public static int getLastItem( final WeShopAroundView view )
	{
		return view.lastItem;
	}

	public static void setLastItem( final WeShopAroundView view, final int first )
	{
		// Stores whatever position the caller passes, under the parameter name first.
		view.lastItem = first;
	}

	public static boolean isLoading( final WeShopAroundView view )
	{
		return view.loading;
	}

	public static void setLoading( final WeShopAroundView view, final boolean loading )
	{
		view.loading = loading;
	}

	/** Whether the load coming starts the list again (true) or adds a page (false). */
	public static void setRefreshing( final WeShopAroundView view, final boolean refreshing )
	{
		view.refreshing = refreshing;
	}
}
