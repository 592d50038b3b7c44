/*
 * Shows a paged list of entries in a ListView, with a centered loading text over it at first, a
 * hidden loading footer and a hidden empty view. setData stores the list URL, then installs and
 * runs a reload callback that resets to page 1, sets reload and starts loadTask on a new thread.
 * loadTask posts the result, or null on any exception, to show on the UI thread. show hides the
 * loading views and reports failures. Otherwise it replaces or appends the items, takes the
 * removable flag and page count, and shows or hides the empty view. Scroll events go to a
 * ListScrollLoadListener, and the static accessors open paging, flags and views to the helpers.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.DensityUtil;
import unnamed.DialogHelper;
import unnamed.GridItem;
import unnamed.HomeClickListener3;
import unnamed.ListEntry;
import unnamed.ListRemoveListener;
import unnamed.ListResult;
import unnamed.ListScrollLoadListener;
import unnamed.ScrollListener;

/**
 * A plain list: the entries' titles and summaries, page after page as it scrolls, with a loading
 * view, a "loading" footer and a view for an empty list, which leads home. The entries of a list
 * of the user's can be removed.
 */
public class CListView extends FrameLayout
{
	/**
	 * Entries asked for per page in every load.
	 */
	private static final int PAGE_SIZE = 10;

	public BaseActivity activity;

	public Context context;

	/** The entries shown. */
	public final ArrayList<GridItem> items = new ArrayList<GridItem>( );

	private String listUrl;

	/**
	 * Taken from each page that arrives. While it is true, every row built gets a remove control.
	 */
	private boolean removable;

	/**
	 * The 1-based page loadTask fetches. The reload callback resets it, and nextPage increments it
	 * with no bound.
	 */
	private int currentPage = 1;

	private int pageCount;

	/**
	 * -1 means no first-visible position has been recorded.
	 */
	private int lastFirstVisible = -1;

	/**
	 * Set true on the loading thread inside loadTask, and false by show on the UI thread.
	 */
	private boolean loading;

	/** The next page replaces the list. */
	private boolean reload = true;

	private final Handler handler = new Handler( );

	private final ListView listView;

	private final TextView footerView;

	private final TextView loadingView;

	private final LinearLayout emptyView;

	private final BaseAdapter listAdapter = new BaseAdapter( )
	{
		@Override
		public int getCount( )
		{
			return CListView.this.items.size( );
		}

		@Override
		public Object getItem( final int position )
		{
			return CListView.this.items.get( position );
		}

		@Override
		public long getItemId( final int position )
		{
			return position;
		}

		@Override
		public View getView( final int position, final View convertView, final ViewGroup parent )
		{
			// Builds a new row on every call and ignores convertView, so each row reflects the
			// removable flag at the time it is drawn.
			return CListView.this.row( CListView.this.items.get( position ) );
		}
	};

	private final Runnable loadTask = new Runnable( )
	{
		@Override
		public void run( )
		{
			// Set when the background run begins, not when the thread is started.
			CListView.this.loading = true;
			try
			{
				// Asks for page currentPage with PAGE_SIZE entries. The result is posted so show
				// runs on the UI thread.
				final ListResult result = ApiClient.loadPage( CListView.this.context, CListView.this.listUrl, "", CListView.this.currentPage, 0, PAGE_SIZE );
				CListView.this.handler.post( ( ) -> CListView.this.show( result ) );
			}
			catch ( final Exception e )
			{
				// Any exception becomes a null result, which show reports as a network error.
				CListView.this.handler.post( ( ) -> CListView.this.show( null ) );
			}
		}
	};

	public CListView( final Context context )
	{
		super( context );
		this.context = context;
		this.listView = new ListView( context );
		this.footerView = this.text( R.string.loading );
		this.footerView.setVisibility( View.GONE );
		// Added before setAdapter, which older versions of ListView require for footer views.
		this.listView.addFooterView( this.footerView );
		this.listView.setAdapter( this.listAdapter );
		this.addView( this.listView );
		// Visible from construction until the first result; show hides it.
		this.loadingView = this.text( R.string.loading );
		this.addView( this.loadingView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER ) );
		this.emptyView = new LinearLayout( context );
		this.emptyView.setOrientation( LinearLayout.VERTICAL );
		this.emptyView.setGravity( Gravity.CENTER );
		this.emptyView.setVisibility( View.GONE );
		final TextView empty = this.text( R.string.list_empty );
		empty.setId( R.id.emptytextview );
		this.emptyView.addView( empty );
		final TextView home = this.text( R.string.menu_home );
		home.setTextColor( 0xFF2E7D32 );
		home.setOnClickListener( new HomeClickListener3( this ) );
		this.emptyView.addView( home );
		this.addView( this.emptyView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		// Only onScroll is forwarded, without the list itself. Scroll state changes are ignored.
		final ScrollListener scrollListener = new ListScrollLoadListener( this );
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
	}

	private TextView text( final int text )
	{
		final TextView view = new TextView( this.context );
		view.setText( text );
		view.setGravity( Gravity.CENTER );
		// Every text built here gets 12 dp of padding on all sides.
		final int padding = DensityUtil.dipToPx( this.context, 12 );
		view.setPadding( padding, padding, padding, padding );
		return view;
	}

	/**
	 * Shows the list of the ActionItem in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.listUrl = ApiClient.getListUrl( activity, item );
		activity.reloadCallback = ( ) -> {
			this.currentPage = 1;
			this.reload = true;
			new Thread( this.loadTask ).start( );
		};
		// The first load goes through the same callback as every later reload.
		activity.reloadCallback.execute( );
	}

	private View row( final GridItem item )
	{
		final LinearLayout row = new LinearLayout( this.context );
		row.setGravity( Gravity.CENTER_VERTICAL );
		final TextView text = new TextView( this.context );
		// Bold title, then the summary on the next line, rendered from HTML.
		text.setText( Html.fromHtml( "<b>" + item.title + "</b><br>" + item.summary ) );
		text.setTextColor( Color.BLACK );
		final int padding = DensityUtil.dipToPx( this.context, 10 );
		text.setPadding( padding, padding, padding, padding );
		row.addView( text, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
		if ( this.removable )
		{
			final TextView remove = this.text( R.string.remove );
			remove.setTextColor( Color.RED );
			// The listener gets this view and the entry together.
			remove.setOnClickListener( new ListRemoveListener( new ListEntry( this, item ) ) );
			row.addView( remove );
		}
		return row;
	}

	/**
	 * Shows a page that has come, or the server's message (the network's, for none).
	 */
	private void show( final ListResult result )
	{
		this.loading = false;
		this.footerView.setVisibility( View.GONE );
		this.loadingView.setVisibility( View.GONE );
		// On failure, the items, removable flag and page count stay as they were.
		if ( result == null || !result.status.success )
		{
			DialogHelper.showMessage( this.activity, result == null ? this.activity.getString( R.string.network_error ) : result.status.message, result == null ? null : result.status );
			return;
		}
		// reload is not cleared here. It keeps whatever the reload callback or setReload last set.
		if ( this.reload )
		{
			this.items.clear( );
		}
		this.items.addAll( result.gridItems );
		// For an appended page, rows built after this use the new flag, older rows included once
		// they are redrawn.
		this.removable = result.removable;
		this.pageCount = result.pageInfo.pageCount;
		this.listAdapter.notifyDataSetChanged( );
		// Example: a first page with no entries shows the empty view, and a later page that brings
		// entries hides it again.
		this.emptyView.setVisibility( this.items.isEmpty( ) ? View.VISIBLE : View.GONE );
	}

	public static BaseActivity getActivity( final CListView view )
	{
		return view.activity;
	}

	public static int getCurrentPage( final CListView view )
	{
		return view.currentPage;
	}

	public static void nextPage( final CListView view )
	{
		view.currentPage++;
	}

	public static int getPageCount( final CListView view )
	{
		return view.pageCount;
	}

	public static boolean isLoading( final CListView view )
	{
		return view.loading;
	}

	/**
	 * @param reload
	 *            false: the page loading now is added to the list
	 */
	public static void setReload( final CListView view, final boolean reload )
	{
		view.reload = reload;
	}

	public static int getLastFirstVisible( final CListView view )
	{
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible( final CListView view, final int position )
	{
		view.lastFirstVisible = position;
	}

	public static View getFooterView( final CListView view )
	{
		return view.footerView;
	}

	public static Runnable getLoadTask( final CListView view )
	{
		return view.loadTask;
	}

	public static View getEmptyView( final CListView view )
	{
		return view.emptyView;
	}

	public static View getLoadingView( final CListView view )
	{
		return view.loadingView;
	}

	public static BaseAdapter getListAdapter( final CListView view )
	{
		return view.listAdapter;
	}
}
