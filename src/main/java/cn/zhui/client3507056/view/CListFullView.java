/*
 * A paged list filling the screen. setData works out the list URL, installs reload and refresh
 * listeners on the activity and calls reload, which starts the load task on a new thread from page
 * 1. The task and its helper classes read and write this view's state through the static
 * accessors; a page that has come is posted to the UI thread as an update task. Scrolling feeds a
 * scroll listener that may ask for the next page through prepareLoading, and while an error is
 * shown, a tap on any row retries.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.GridItem;
import unnamed.GridPlaceholderItem;
import unnamed.ImageItem;
import unnamed.ImagePlaceholderItem;
import unnamed.ListFullLoadTask;
import unnamed.ListFullRefreshListener;
import unnamed.ListFullReloadListener;
import unnamed.ListFullRetryListener;
import unnamed.ListFullScrollListener;
import unnamed.ListFullUpdateTask;
import unnamed.ListResult;
import unnamed.PageResult;
import unnamed.ScrollListener;

/**
 * A list over the whole screen: rows of picture, title and summary, a "loading" row and bar while
 * the next page comes. A failed page shows the server's message as the list's one row; a tap on it
 * tries again.
 */
public class CListFullView extends LinearLayout
{
	/**
	 * The loader reads the page size through getPageSize.
	 */
	private static final int PAGE_SIZE = 10;

	private BaseActivity context;

	private String actionUrl;

	private ListResult result;

	/**
	 * Rows come in one of two kinds; prepareLoading checks gridItems first, so the loading row
	 * goes to whichever list holds rows.
	 */
	private final ArrayList<GridItem> gridItems = new ArrayList<GridItem>( );

	private final ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>( );

	/**
	 * Page numbers start at 1; reload sets page 1 and prepareLoading moves to the next.
	 */
	private int page = 1;

	/**
	 * -1 means no position has been kept yet; reload sets it back to -1.
	 */
	private int lastPosition = -1;

	private boolean loading;

	/** The next page replaces the list. */
	private boolean reset;

	/** The list shows a failed page's message. */
	private boolean hasError;

	private final Handler handler = new Handler( );

	private ListFullLoadTask loadTask;

	private final ListView listView;

	private final TextView loadingView;

	public CListFullView( final Context context )
	{
		super( context );
		this.setOrientation( LinearLayout.VERTICAL );
		this.listView = new ListView( context );
		// With height 0 and weight 1 the list takes all the height the loading bar leaves.
		this.addView( this.listView, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );
		this.loadingView = new TextView( context );
		this.loadingView.setText( R.string.loading );
		this.loadingView.setGravity( Gravity.CENTER );
		this.loadingView.setVisibility( View.GONE );
		this.addView( this.loadingView, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		final ScrollListener scrollListener = new ListFullScrollListener( this );
		// Only onScroll is forwarded, with the list itself dropped; scroll state changes are
		// ignored.
		this.listView.setOnScrollListener( new AbsListView.OnScrollListener( )
		{
			@Override
			public void onScroll( final AbsListView list, final int first, final int visible, final int total )
			{
				scrollListener.onScroll( first, visible, total );
			}

			@Override
			public void onScrollStateChanged( final AbsListView list, final int state )
			{
			}
		} );
		this.listView.setOnItemClickListener( ( parent, row, position, id ) -> {
			// Taps on rows do nothing unless the list is showing an error.
			if ( this.hasError )
			{
				new ListFullRetryListener( this ).execute( );
			}
		} );
	}

	/**
	 * Shows the list of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.context = activity;
		this.actionUrl = ApiClient.getListUrl( activity, item );
		// One task object serves every load; each load runs it on a new Thread.
		this.loadTask = new ListFullLoadTask( this );
		activity.reloadCallback = new ListFullReloadListener( this );
		activity.refreshable = new ListFullRefreshListener( this );
		// The first load starts at once.
		reload( this );
	}

	/**
	 * A failed page: its message takes the list's place.
	 */
	public void setStatus( final PageResult status )
	{
		// Hiding the bar and clearing loading allow a later load; hasError makes the next tap
		// retry.
		this.loadingView.setVisibility( View.GONE );
		this.loading = false;
		this.hasError = true;
	}

	public static BaseActivity getContext( final CListFullView view )
	{
		return view.context;
	}

	public static String getActionUrl( final CListFullView view )
	{
		return view.actionUrl;
	}

	public static int getPage( final CListFullView view )
	{
		return view.page;
	}

	public static int getPageSize( final CListFullView view )
	{
		return PAGE_SIZE;
	}

	public static int getPageCount( final CListFullView view )
	{
		// Before the first result there are 0 pages.
		return view.result == null ? 0 : view.result.pageInfo.pageCount;
	}

	public static ArrayList<GridItem> getGridItems( final CListFullView view )
	{
		return view.gridItems;
	}

	public static ArrayList<ImageItem> getImageItems( final CListFullView view )
	{
		return view.imageItems;
	}

	public static ListView getListView( final CListFullView view )
	{
		return view.listView;
	}

	public static int getItemLayout( final CListFullView view )
	{
		return R.layout.list_item;
	}

	public static Handler getHandler( final CListFullView view )
	{
		return view.handler;
	}

	public static ListFullLoadTask getLoadTask( final CListFullView view )
	{
		return view.loadTask;
	}

	public static View getLoadingView( final CListFullView view )
	{
		return view.loadingView;
	}

	public static ListResult getResult( final CListFullView view )
	{
		return view.result;
	}

	public static void setResult( final CListFullView view, final ListResult result )
	{
		view.result = result;
	}

	public static boolean isLoading( final CListFullView view )
	{
		return view.loading;
	}

	public static void setLoading( final CListFullView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static void setHasError( final CListFullView view, final boolean hasError )
	{
		view.hasError = hasError;
	}

	public static boolean isReset( final CListFullView view )
	{
		return view.reset;
	}

	/**
	 * @param reset
	 *            false: the page loading now is added to the list
	 */
	public static void setReset( final CListFullView view, final boolean reset )
	{
		view.reset = reset;
	}

	/**
	 * Goes on to the next page, with a "loading" row at the end meanwhile.
	 */
	public static void prepareLoading( final CListFullView view )
	{
		// The page number goes up before the load task reads it, so after page 1 the next request
		// is for page 2.
		view.page++;
		// When both lists are empty, no loading row is added.
		if ( !view.gridItems.isEmpty( ) )
		{
			view.gridItems.add( new GridPlaceholderItem( view.context.getString( R.string.loading ) ) );
		}
		else if ( !view.imageItems.isEmpty( ) )
		{
			view.imageItems.add( new ImagePlaceholderItem( view.context.getString( R.string.loading ) ) );
		}
		// The rows are redrawn so that the loading row shows at once.
		reloadData( view );
	}

	public static int getLastPosition( final CListFullView view )
	{
		return view.lastPosition;
	}

	public static void setLastPosition( final CListFullView view, final int position )
	{
		view.lastPosition = position;
	}

	/**
	 * The page has come: it is shown on the UI thread.
	 */
	public static void postPage( final CListFullView view )
	{
		// Called from the load thread; the update task runs on the handler, on the UI thread.
		view.handler.post( new ListFullUpdateTask( view ) );
	}

	/**
	 * Loads the list again from its first page.
	 */
	public static void reload( final CListFullView view )
	{
		// A reload starts again from page 1, replaces the rows instead of adding to them, forgets
		// the kept position and shows the bar.
		view.page = 1;
		view.reset = true;
		view.lastPosition = -1;
		view.loadingView.setVisibility( View.VISIBLE );
		new Thread( view.loadTask ).start( );
	}

	/**
	 * Shows the rows again from the lists.
	 */
	public static void reloadData( final CListFullView view )
	{
		// There is no adapter before the first page sets one, so there is nothing to redraw yet.
		if ( view.listView.getAdapter( ) != null )
		{
			( ( BaseAdapter ) view.listView.getAdapter( ) ).notifyDataSetChanged( );
		}
	}
}
