/*
 * Keeps the state of a three-column grid of square cells. A GridQueryTask loads each page on a
 * background thread, and onLoadSuccess posts a GridLoadTask to show it on the UI thread. setData
 * fixes the cell size, builds the request and installs a reload callback that resets to page 1
 * with clearOnLoad set, then runs it once. loadSelectedAction does the same after putting the
 * chosen category into the request. When a page with categories arrives, initPageInfo puts the
 * category list at the left, a quarter of the screen wide, and shrinks the cells to fit the rest.
 * The helper listeners reach pageIndex, loading, clearOnLoad and lastScrollPosition through the
 * static accessors.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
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
import unnamed.GridItem;
import unnamed.GridItemClickListener;
import unnamed.GridLoadTask;
import unnamed.GridQueryTask;
import unnamed.ImageItem;
import unnamed.ItemListAdapter;
import unnamed.ItemSelectionListener;
import unnamed.ListRequest;
import unnamed.ListResult;
import unnamed.LoadMoreScrollListener;
import unnamed.LoadingDialog;
import unnamed.NoOpTouchListener;
import unnamed.PageInfo;
import unnamed.PageResult;

/**
 * A grid of square pictures: the entries of a list, or the thumbs of its categories. A thumb, or a
 * category of the list beside the grid, shows that category from its first page; scrolling to the
 * end brings the next page.
 */
public class CListGridView extends LinearLayout
{
	/**
	 * Number of grid columns. It also divides the available width to give the cell size.
	 */
	private static final int COLUMNS = 3;

	/**
	 * Entries per page, returned by getPageSize.
	 */
	private static final int PAGE_SIZE = 12;

	private BaseActivity activity;

	private ListRequest requestParams;

	private ListResult result;

	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>( );

	private final ArrayList<ImageItem> thumbItems = new ArrayList<ImageItem>( );

	private ArrayList<ActionItem> categories = new ArrayList<ActionItem>( );

	private ActionItem selectedAction;

	private int pageIndex = 1;

	private int pageCount;

	/**
	 * Side of a square cell in pixels: set by setData, and made smaller by initPageInfo once
	 * categories appear.
	 */
	private int cellSize;

	/**
	 * -1 means no scroll position has been recorded. initPageInfo puts it back to -1.
	 */
	private int lastScrollPosition = -1;

	/**
	 * Set true by the reload callback and by loadSelectedAction. Read and cleared through
	 * isClearOnLoad and setClearOnLoad.
	 */
	private boolean clearOnLoad;

	private boolean loading;

	/** No page has come yet. */
	private boolean firstLoad = true;

	private final Handler handler = new Handler( );

	/**
	 * A single task reused for every fetch. Each load wraps it in a new Thread.
	 */
	private GridQueryTask loadTask;

	private ProgressDialog progressDialog;

	private final ListView categoryList;

	private final GridView gridView;

	public CListGridView( final Context context )
	{
		super( context );
		this.categoryList = new ListView( context );
		this.gridView = new GridView( context );
		this.gridView.setNumColumns( COLUMNS );
		this.gridView.setBackgroundColor( this.getResources( ).getColor( R.color.grid_background ) );
		this.gridView.setOnScrollListener( new LoadMoreScrollListener( this ) );
		this.gridView.setOnItemSelectedListener( new ItemSelectionListener( this ) );
		this.gridView.setOnTouchListener( new NoOpTouchListener( this ) );
		// Width 0 with weight 1 lets the grid take whatever width the category list leaves once it
		// is added.
		this.addView( this.gridView, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
	}

	/**
	 * Shows the list of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.requestParams = new ListRequest( ApiClient.getListUrl( activity, item ) );
		// Example: a 720 px screen gives 240 px cells while there is no category list.
		this.cellSize = activity.screenWidth / COLUMNS;
		this.loadTask = new GridQueryTask( this );
		this.progressDialog = LoadingDialog.create( activity );
		// The paging and flags are reset before the thread starts, so they already hold page 1 and
		// clearOnLoad when the task runs.
		activity.reloadCallback = ( ) -> {
			this.pageIndex = 1;
			this.clearOnLoad = true;
			this.progressDialog.show( );
			new Thread( this.loadTask ).start( );
		};
		// The first fetch goes through the same path as every later reload.
		activity.reloadCallback.execute( );
	}

	/**
	 * The paging of a list that was empty: and the categories, with the first page that has them.
	 */
	public void initPageInfo( final PageInfo pageInfo )
	{
		this.pageCount = pageInfo.pageCount;
		this.lastScrollPosition = -1;
		// result must be set before this call. Categories are installed once only: when the list
		// has no adapter yet and the page brings action items.
		if ( this.categoryList.getAdapter( ) == null && !this.result.actionItems.isEmpty( ) )
		{
			this.categories = this.result.actionItems;
			this.categoryList.setAdapter( new ItemListAdapter( this, this.categories ) );
			// Index 0 puts the category list to the left of the grid, a quarter of the screen
			// wide.
			this.addView( this.categoryList, 0, new LinearLayout.LayoutParams( this.activity.screenWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT ) );
			// Example: on a 720 px screen the list takes 180 px, and each cell becomes (720 - 180)
			// / 3 = 180 px.
			this.cellSize = ( this.activity.screenWidth - this.activity.screenWidth / 4 ) / COLUMNS;
		}
	}

	/**
	 * A failed query: the server's message with its actions, and retry unless the server forbids
	 * it.
	 */
	public void showActionDialog( final Activity activity, final PageResult status )
	{
		// Dismisses the progress dialog and clears loading before the server's actions are
		// offered.
		this.progressDialog.dismiss( );
		this.loading = false;
		final CharSequence[ ] items = DialogHelper.actionTitles( activity, status );
		new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( status.message ).setItems( items, new GridItemClickListener( this, status, activity, items ) ).show( );
	}

	public static BaseActivity getActivity( final CListGridView view )
	{
		return view.activity;
	}

	public static int getCellSize( final CListGridView view )
	{
		return view.cellSize;
	}

	public static ArrayList<GridItem> getGridItems( final CListGridView view )
	{
		return view.gridItems;
	}

	public static ArrayList<ImageItem> getThumbItems( final CListGridView view )
	{
		return view.thumbItems;
	}

	public static GridView getGridView( final CListGridView view )
	{
		return view.gridView;
	}

	public static Handler getHandler( final CListGridView view )
	{
		return view.handler;
	}

	public static GridQueryTask getLoadTask( final CListGridView view )
	{
		return view.loadTask;
	}

	public static ProgressDialog getProgressDialog( final CListGridView view )
	{
		return view.progressDialog;
	}

	public static ListRequest getRequestParams( final CListGridView view )
	{
		return view.requestParams;
	}

	public static int getPageSize( final CListGridView view )
	{
		return PAGE_SIZE;
	}

	public static int getPageIndex( final CListGridView view )
	{
		return view.pageIndex;
	}

	public static void setPageIndex( final CListGridView view, final int pageIndex )
	{
		view.pageIndex = pageIndex;
	}

	public static int getPageCount( final CListGridView view )
	{
		return view.pageCount;
	}

	public static void nextPage( final CListGridView view )
	{
		// Only increments. There is no check against pageCount here.
		view.pageIndex++;
	}

	public static ListResult getResult( final CListGridView view )
	{
		return view.result;
	}

	public static void setResult( final CListGridView view, final ListResult result )
	{
		view.result = result;
	}

	public static int getSelectedIndex( final CListGridView view )
	{
		// Returns -1 when nothing is selected or the selection is not among the current
		// categories.
		return view.categories.indexOf( view.selectedAction );
	}

	public static void setSelectedAction( final CListGridView view, final ActionItem action )
	{
		view.selectedAction = action;
	}

	/**
	 * Shows the chosen category from its first page.
	 */
	public static void loadSelectedAction( final CListGridView view )
	{
		( ( BaseAdapter ) view.categoryList.getAdapter( ) ).notifyDataSetChanged( );
		// Redraws the category list to show the selection, then does what the reload callback
		// does, with the chosen category's sourceId written into the shared request first.
		view.requestParams.categoryId = view.selectedAction.sourceId;
		view.pageIndex = 1;
		view.clearOnLoad = true;
		view.progressDialog.show( );
		new Thread( view.loadTask ).start( );
	}

	public static boolean isClearOnLoad( final CListGridView view )
	{
		return view.clearOnLoad;
	}

	public static void setClearOnLoad( final CListGridView view, final boolean clearOnLoad )
	{
		view.clearOnLoad = clearOnLoad;
	}

	public static boolean isLoading( final CListGridView view )
	{
		return view.loading;
	}

	public static void setLoading( final CListGridView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static void setFirstLoad( final CListGridView view, final boolean firstLoad )
	{
		view.firstLoad = firstLoad;
	}

	public static int getLastScrollPosition( final CListGridView view )
	{
		return view.lastScrollPosition;
	}

	public static void setLastScrollPosition( final CListGridView view, final int position )
	{
		view.lastScrollPosition = position;
	}

	/**
	 * The page has come: it is shown on the UI thread.
	 */
	public static void onLoadSuccess( final CListGridView view )
	{
		view.handler.post( new GridLoadTask( view ) );
	}

	public static void updatePageInfo( final CListGridView view, final PageInfo pageInfo )
	{
		view.pageCount = pageInfo.pageCount;
	}
}
