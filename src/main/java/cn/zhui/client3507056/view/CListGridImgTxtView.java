/*
 * Holds the state of a paged grid list whose loading, refreshing, scrolling and reloading are done
 * by helper objects built with this view. Those helpers read and change the view's state through
 * the static accessors. setData fixes the column count and column width from the display mode,
 * builds the request, shows the progress dialog and starts the loader on a background thread.
 * postLoadResult hands a refresher to the handler so the page is shown on the UI thread. The
 * fields page, clearData and loading are shared by these helpers. prepareLoading moves to the next
 * page, while reload and onCategorySelected start again from page 1 with clearData set.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.DialogHelper;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.GridImgTxtLoader;
import unnamed.GridImgTxtRefresher;
import unnamed.GridItem;
import unnamed.GridPlaceholderItem;
import unnamed.GridRefreshListener;
import unnamed.GridReloadListener;
import unnamed.GridScrollListener;
import unnamed.ImageItem;
import unnamed.ImagePlaceholderItem;
import unnamed.ItemDialogListener;
import unnamed.ListRequest;
import unnamed.ListResult;
import unnamed.LoadingDialog;
import unnamed.PageInfo;
import unnamed.PageResult;
import unnamed.TextListAdapter;

/**
 * A grid of goods cards (picture, title, price, tag) or text cards, or of pictures, with the list's
 * categories above it. Display mode 1 (of the ActionItem) shows one card a row, with a "loading"
 * row while the next page comes; otherwise two cards a row.
 */
public class CListGridImgTxtView extends LinearLayout
{
	/**
	 * Entries per page. getPageSize returns this and ignores its argument.
	 */
	private static final int PAGE_SIZE = 6;

	private BaseActivity activity;

	private int displayMode;

	/**
	 * Pixel width of one column: the full screen width in display mode 1, half of it otherwise.
	 */
	private int columnWidth;

	private ListRequest request;

	private ListResult pageData;

	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>( );

	private final ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>( );

	private ArrayList<ActionItem> categories = new ArrayList<ActionItem>( );

	private ActionItem selectedAction;

	/**
	 * The 1-based page to fetch. prepareLoading increments it, reload resets it to 1, and setPage
	 * overwrites it.
	 */
	private int page = 1;

	/**
	 * Set from the PageInfo by initPageInfo or updatePageInfo.
	 */
	private int pageCount;

	/**
	 * -1 means no position has been recorded. initPageInfo puts it back to -1 for a fresh list.
	 */
	private int lastPosition = -1;

	/**
	 * Set by reload so the next result is marked to replace the items. Read and cleared through
	 * isClearData and setClearData.
	 */
	private boolean clearData;

	/**
	 * Read and set through isLoading and setLoading. showResultDialog clears it.
	 */
	private boolean loading;

	/** No page has come yet. */
	private boolean firstLoad = true;

	/**
	 * Created on the constructing thread. postLoadResult posts onto it.
	 */
	private final Handler handler = new Handler( );

	/**
	 * A single runnable reused for every fetch. Each load wraps it in a new Thread.
	 */
	private GridImgTxtLoader loadRunnable;

	private ProgressDialog progressDialog;

	private final ListView categoryList;

	private final GridView gridView;

	public CListGridImgTxtView( final Context context )
	{
		super( context );
		this.setOrientation( LinearLayout.VERTICAL );
		this.categoryList = new ListView( context );
		// Stays hidden until initPageInfo finds categories.
		this.categoryList.setVisibility( View.GONE );
		this.addView( this.categoryList, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		this.gridView = new GridView( context );
		this.gridView.setOnScrollListener( new GridScrollListener( this ) );
		// Zero height with weight 1 lets the grid take all the height the category list leaves.
		this.addView( this.gridView, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );
	}

	/**
	 * Shows the list of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.displayMode = item.displayMode;
		// Example: display mode 1 gives one column as wide as the screen (720 px on a 720 px
		// screen). Any other mode gives two columns of 360 px.
		this.gridView.setNumColumns( this.displayMode == 1 ? 1 : 2 );
		this.columnWidth = activity.screenWidth / ( this.displayMode == 1 ? 1 : 2 );
		this.request = new ListRequest( ApiClient.getListUrl( activity, item ) );
		this.loadRunnable = new GridImgTxtLoader( this );
		this.progressDialog = LoadingDialog.create( activity );
		activity.reloadCallback = new GridReloadListener( this );
		// The dialog is shown before the thread starts, so it covers the first fetch.
		this.progressDialog.show( );
		new Thread( this.loadRunnable ).start( );
	}

	/**
	 * The paging of a list that was empty: and the categories, with the first page that has them.
	 */
	public void initPageInfo( final PageInfo pageInfo )
	{
		this.pageCount = pageInfo.pageCount;
		this.lastPosition = -1;
		// From here on, the activity's refresh goes through this view's listener.
		this.activity.refreshable = new GridRefreshListener( this );
		// pageData must be set before this call. Categories are installed once only: a non-null
		// adapter means they already are, and empty actionItems leave the list hidden.
		if ( this.categoryList.getAdapter( ) == null && !this.pageData.actionItems.isEmpty( ) )
		{
			this.categories = this.pageData.actionItems;
			this.categoryList.setAdapter( new TextListAdapter( this, this.categories ) );
			this.categoryList.setVisibility( View.VISIBLE );
		}
	}

	/**
	 * A failed page: the server's message with its actions, and retry unless the server forbids it.
	 */
	public void showResultDialog( final Activity activity, final PageResult status )
	{
		// Clears loading, so the flag no longer reports a fetch in progress while the dialog is
		// up.
		this.loading = false;
		// Titles of the status's actions. The same array goes to the click listener together with
		// the status.
		final CharSequence[ ] items = DialogHelper.actionTitles( activity, status );
		new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( status.message ).setItems( items, new ItemDialogListener( this, status, activity, items ) ).show( );
	}

	public static BaseActivity getActivity( final CListGridImgTxtView view )
	{
		return view.activity;
	}

	public static int getColumnWidth( final CListGridImgTxtView view )
	{
		return view.columnWidth;
	}

	public static int getDisplayMode( final CListGridImgTxtView view )
	{
		return view.displayMode;
	}

	public static int getPageSize( final CListGridImgTxtView view )
	{
		return PAGE_SIZE;
	}

	/**
	 * The adapter of the grid as it is now.
	 */
	public static BaseAdapter getGridAdapter( final CListGridImgTxtView view )
	{
		return ( BaseAdapter ) view.gridView.getAdapter( );
	}

	public static ArrayList<GridItem> getGridItems( final CListGridImgTxtView view )
	{
		return view.gridItems;
	}

	public static ArrayList<ImageItem> getImageItems( final CListGridImgTxtView view )
	{
		return view.imageItems;
	}

	public static GridView getGridView( final CListGridImgTxtView view )
	{
		return view.gridView;
	}

	public static Handler getHandler( final CListGridImgTxtView view )
	{
		return view.handler;
	}

	public static GridImgTxtLoader getLoadRunnable( final CListGridImgTxtView view )
	{
		return view.loadRunnable;
	}

	public static ProgressDialog getProgressDialog( final CListGridImgTxtView view )
	{
		return view.progressDialog;
	}

	public static int getPage( final CListGridImgTxtView view )
	{
		return view.page;
	}

	public static void setPage( final CListGridImgTxtView view, final int page )
	{
		view.page = page;
	}

	public static int getPageCount( final CListGridImgTxtView view )
	{
		return view.pageCount;
	}

	public static ListResult getPageData( final CListGridImgTxtView view )
	{
		return view.pageData;
	}

	public static void setPageData( final CListGridImgTxtView view, final ListResult pageData )
	{
		view.pageData = pageData;
	}

	public static ListRequest getRequest( final CListGridImgTxtView view )
	{
		return view.request;
	}

	public static int getSelectedIndex( final CListGridImgTxtView view )
	{
		// Returns -1 when nothing is selected or the selection is not among the current
		// categories, since indexOf compares with equals.
		return view.categories.indexOf( view.selectedAction );
	}

	public static void setSelectedAction( final CListGridImgTxtView view, final ActionItem action )
	{
		view.selectedAction = action;
	}

	/**
	 * Shows the chosen category from its first page.
	 */
	public static void onCategorySelected( final CListGridImgTxtView view )
	{
		( ( BaseAdapter ) view.categoryList.getAdapter( ) ).notifyDataSetChanged( );
		// The category's sourceId goes into the shared request before reload, so the fetch reload
		// starts carries it.
		view.request.categoryId = view.selectedAction.sourceId;
		reload( view );
	}

	public static boolean isClearData( final CListGridImgTxtView view )
	{
		return view.clearData;
	}

	public static void setClearData( final CListGridImgTxtView view, final boolean clearData )
	{
		view.clearData = clearData;
	}

	/**
	 * Goes on to the next page; one card a row shows a "loading" row at the end meanwhile.
	 */
	public static void prepareLoading( final CListGridImgTxtView view )
	{
		// Incremented before any placeholder is added, so page already names the page being
		// fetched.
		view.page++;
		// A placeholder row is added only in one-card-a-row mode with something already shown. It
		// goes into gridItems when those are shown, otherwise into imageItems. In two-column mode
		// nothing is added.
		if ( view.displayMode == 1 && ( !view.gridItems.isEmpty( ) || !view.imageItems.isEmpty( ) ) )
		{
			if ( !view.gridItems.isEmpty( ) )
			{
				view.gridItems.add( new GridPlaceholderItem( view.activity.getString( R.string.loading ) ) );
			}
			else
			{
				view.imageItems.add( new ImagePlaceholderItem( view.activity.getString( R.string.loading ) ) );
			}
			// Redraws the grid at once so the placeholder row appears. The grid must already have
			// a BaseAdapter.
			getGridAdapter( view ).notifyDataSetChanged( );
		}
	}

	public static boolean isLoading( final CListGridImgTxtView view )
	{
		return view.loading;
	}

	public static void setLoading( final CListGridImgTxtView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static void setFirstLoad( final CListGridImgTxtView view, final boolean firstLoad )
	{
		view.firstLoad = firstLoad;
	}

	public static int getLastPosition( final CListGridImgTxtView view )
	{
		return view.lastPosition;
	}

	public static void setLastPosition( final CListGridImgTxtView view, final int position )
	{
		view.lastPosition = position;
	}

	/**
	 * The page has come: it is shown on the UI thread.
	 */
	public static void postLoadResult( final CListGridImgTxtView view )
	{
		view.handler.post( new GridImgTxtRefresher( view ) );
	}

	public static void updatePageInfo( final CListGridImgTxtView view, final PageInfo pageInfo )
	{
		view.pageCount = pageInfo.pageCount;
	}

	/**
	 * Loads the list again from its first page.
	 */
	public static void reload( final CListGridImgTxtView view )
	{
		// Same steps as the first fetch in setData, but with page back at 1 and clearData set for
		// the result that comes.
		view.page = 1;
		view.clearData = true;
		view.progressDialog.show( );
		new Thread( view.loadRunnable ).start( );
	}
}
