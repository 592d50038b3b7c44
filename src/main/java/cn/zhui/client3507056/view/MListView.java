/*
 * Pages a list in. setData shows the first page, which the caller has already fetched, and each
 * scroll to the last row starts MListLoadTask on a new thread for the next page. notifyLoaded
 * posts the adapter update to the handler, pageFailed rolls the page number back, and refresh
 * starts again from page 1. currentPage, lastTotal and noMoreData together allow one request per
 * list length, and the helpers reach this state through the static accessors.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.zhui.client3507056.BaseActivity;
import unnamed.ActionItem;
import unnamed.CouponListResult;
import unnamed.MListAdapter;
import unnamed.MListAdapterUpdater;
import unnamed.MListLoadTask;
import unnamed.MListReloader;
import unnamed.OrderListFilter;
import unnamed.ShopItem;

/**
 * A list of items with a thumbnail, a title and a count (the coupons to take): a row runs its
 * item's action; the next page comes at the end of the list.
 */
public class MListView extends FrameLayout
{
	/** The list, which knows when no page is left. */
	public static class ItemListView extends ListView
	{
		/**
		 * Set from the page count in setData; while it is true, scrolling to the end asks for
		 * nothing.
		 */
		public boolean noMoreData;

		public ItemListView( final Context context )
		{
			super( context );
		}
	}

	private BaseActivity activity;

	private final OrderListFilter filter = new OrderListFilter( );

	private CouponListResult orderResult;

	private ArrayList<ShopItem> items = new ArrayList<ShopItem>( );

	private MListAdapter adapter;

	private int currentPage = 1;

	private int totalPage;

	private String minValue = "";

	private String maxValue = "";

	/** The length of the list when its next page was asked for. */
	private int lastTotal = -1;

	private final Handler handler = new Handler( );

	private final ItemListView listView;

	public MListView( final Context context )
	{
		super( context );
		this.listView = new ItemListView( context );
		this.listView.setOnScrollListener( new AbsListView.OnScrollListener( )
		{
			@Override
			public void onScroll( final AbsListView list, final int first, final int visible, final int total )
			{
				final MListView view = MListView.this;
				// Example: with 20 rows, first row 12 and 8 rows visible, 12 + 8 == 20 and 20 !=
				// -1. Page 2 is asked for and lastTotal becomes 20. Further events at 20 rows fire
				// nothing until rows are added or pageFailed resets lastTotal.
				if ( total > 0 && first + visible == total && total != view.lastTotal && !view.listView.noMoreData )
				{
					view.lastTotal = total;
					// Raised before the thread starts, so getCurrentPage already returns the page
					// being asked for.
					view.currentPage++;
					new Thread( new MListLoadTask( view ) ).start( );
				}
			}

			@Override
			public void onScrollStateChanged( final AbsListView list, final int state )
			{
			}
		} );
		this.addView( this.listView );
	}

	/**
	 * Shows the first page, which the task has fetched, in the activity.
	 */
	public void setData( final BaseActivity activity, final ActionItem item, final CouponListResult result )
	{
		this.activity = activity;
		this.filter.params = item.actionParam;
		this.orderResult = result;
		this.totalPage = result.pageInfo.pageCount;
		this.minValue = result.pageInfo.minValue;
		this.maxValue = result.pageInfo.maxValue;
		// A pageCount of 0 or 1 leaves nothing to page in.
		this.listView.noMoreData = this.totalPage <= 1;
		// Runs on the caller's thread, unlike notifyLoaded, which posts the same updater.
		new MListAdapterUpdater( this ).run( );
		// The activity's reload always goes through the handler, so MListReloader runs on the
		// handler's looper whatever thread triggers it.
		activity.reloadCallback = ( ) -> this.handler.post( new MListReloader( this ) );
	}

	public static BaseActivity getActivity( final MListView view )
	{
		return view.activity;
	}

	public static MListAdapter getAdapter( final MListView view )
	{
		return view.adapter;
	}

	public static void setAdapter( final MListView view, final MListAdapter adapter )
	{
		view.adapter = adapter;
	}

	public static ArrayList<ShopItem> getItems( final MListView view )
	{
		return view.items;
	}

	public static void setItems( final MListView view, final ArrayList<ShopItem> items )
	{
		view.items = items;
	}

	public static ItemListView getListView( final MListView view )
	{
		return view.listView;
	}

	public static int getCurrentPage( final MListView view )
	{
		return view.currentPage;
	}

	public static int getTotalPage( final MListView view )
	{
		return view.totalPage;
	}

	public static OrderListFilter getFilter( final MListView view )
	{
		return view.filter;
	}

	public static Handler getHandler( final MListView view )
	{
		return view.handler;
	}

	public static CouponListResult getOrderResult( final MListView view )
	{
		return view.orderResult;
	}

	public static void setOrderResult( final MListView view, final CouponListResult result )
	{
		view.orderResult = result;
	}

	public static void setMinValue( final MListView view, final String minValue )
	{
		view.minValue = minValue;
	}

	public static void setMaxValue( final MListView view, final String maxValue )
	{
		view.maxValue = maxValue;
	}

	/**
	 * A page has come: it is shown on the UI thread.
	 */
	public static void notifyLoaded( final MListView view )
	{
		view.handler.post( new MListAdapterUpdater( view ) );
	}

	/**
	 * A page has failed: the next scroll asks for it again.
	 */
	public static void pageFailed( final MListView view )
	{
		// Undoes the raise made on scroll, and -1 lets the same list length fire a request again.
		view.currentPage--;
		view.lastTotal = -1;
	}

	/**
	 * Loads the list again from its first page.
	 */
	public static void refresh( final MListView view )
	{
		// Back to page 1 with no length counted; the items list is left as it is here.
		view.currentPage = 1;
		view.lastTotal = -1;
		new Thread( new MListLoadTask( view ) ).start( );
	}
}
