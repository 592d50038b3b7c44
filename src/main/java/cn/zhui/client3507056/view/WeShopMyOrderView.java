/*
 * Lays out a home link, an empty-state panel and the order list with a hidden loading footer; only
 * one of the panel and the list shows at a time. setData receives a first page already fetched and
 * shows it directly. Later pages come from OrderLoadTask instances, are stored with setOrderResult
 * and are shown by onOrdersLoaded, which posts showOrders to the handler. showOrders lets
 * OrderListFillRunnable work on the page, refreshes the adapter if one has been set, and switches
 * between the list and the empty panel. The same OrderRefreshListener goes to the activity and out
 * through getActionCallback.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActivityResultListener;
import unnamed.DensityUtil;
import unnamed.GoHomeClickListener;
import unnamed.HomeNavigationClickListener;
import unnamed.MyOrderScrollListener;
import unnamed.OrderDismissDialogListener;
import unnamed.OrderGroup;
import unnamed.OrderListAdapter;
import unnamed.OrderListFillRunnable;
import unnamed.OrderListFilter;
import unnamed.OrderListResult;
import unnamed.OrderLoadTask;
import unnamed.OrderRefreshListener;

/**
 * The user's orders of one state (the filter): page after page as the list reaches its end, a hint
 * when there are none, and the way home. An order paid or acted on from here reloads the list.
 */
public class WeShopMyOrderView extends LinearLayout
{
	private BaseActivity activity;

	/**
	 * Only the filter's params are set in this class, in setData.
	 */
	private final OrderListFilter filter = new OrderListFilter( );

	private OrderListResult orderResult;

	private final ArrayList<OrderGroup> orders = new ArrayList<OrderGroup>( );

	private OrderListAdapter adapter;

	private int page = 1;

	private int pageCount;

	/**
	 * Read and written only through isLoading and setLoading.
	 */
	private boolean loading;

	/**
	 * -1 lies below any position a list reports, so it marks that no first visible position has
	 * been recorded yet.
	 */
	private int lastFirstVisible = -1;

	private final Handler handler = new Handler( );

	private final ListView listView;

	private final TextView footerView;

	private final LinearLayout emptyView;

	private final TextView hintView;

	/**
	 * One listener instance serves the whole life of the view and is shared by the activity and
	 * getActionCallback.
	 */
	private final OrderRefreshListener refreshListener = new OrderRefreshListener( this );

	public WeShopMyOrderView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( context, 10 );
		final TextView home = new TextView( context );
		home.setText( R.string.order_home );
		home.setPadding( padding, padding, padding, padding );
		home.setOnClickListener( new HomeNavigationClickListener( this ) );
		this.addView( home );

		this.emptyView = new LinearLayout( context );
		this.emptyView.setOrientation( VERTICAL );
		this.emptyView.setGravity( Gravity.CENTER );
		this.emptyView.setVisibility( GONE );
		this.hintView = new TextView( context );
		this.emptyView.addView( this.hintView );
		final TextView shop = new TextView( context );
		shop.setText( R.string.order_go_home );
		shop.setPadding( padding, padding, padding, padding );
		shop.setOnClickListener( new GoHomeClickListener( this ) );
		this.emptyView.addView( shop );
		// The panel and the list both have height 0 and weight 1; since showOrders keeps exactly
		// one of them GONE, the visible one takes all space under the home link.
		this.addView( this.emptyView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );

		this.listView = new ListView( context );
		this.footerView = new TextView( context );
		this.footerView.setText( R.string.loading );
		this.footerView.setGravity( Gravity.CENTER );
		this.footerView.setPadding( padding, padding, padding, padding );
		this.footerView.setVisibility( GONE );
		// Added before any adapter is set; the null data and false flag keep the footer from being
		// selected as an item.
		this.listView.addFooterView( this.footerView, null, false );
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
	}

	/**
	 * Shows the first page, which the task has fetched.
	 *
	 * @param hint
	 *            shown when the state has no orders
	 * @param params
	 *            the filter, which every page is asked for with
	 */
	public void setData( final BaseActivity activity, final OrderListResult result, final String hint, final String params )
	{
		this.activity = activity;
		// The params are stored here so that the filter carries them for every later page request.
		this.filter.params = params;
		this.hintView.setText( hint );
		final MyOrderScrollListener scrollListener = new MyOrderScrollListener( this );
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
		// The listeners are installed before the first page is shown.
		activity.resultListener = this.refreshListener;
		// The first page is shown directly on the calling thread, unlike later pages, which arrive
		// through onOrdersLoaded.
		this.showOrders( result );
	}

	/**
	 * Adds a page that has come to the list.
	 */
	public void showOrders( final OrderListResult result )
	{
		// The page is stored before the fill runs, so the runnable can reach it through
		// getOrderResult. pageCount is taken from every page, so the latest page's count is the
		// one kept.
		this.orderResult = result;
		this.pageCount = result.pageInfo.pageCount;
		// The runnable is run in place on the current thread, not posted.
		new OrderListFillRunnable( this ).run( );
		// The adapter stays null until setAdapter is called; with none set, there is nothing to
		// notify.
		if ( this.adapter != null )
		{
			this.adapter.notifyDataSetChanged( );
		}
		// The choice depends on the whole orders list, not this page; for example, an empty third
		// page after 20 orders still shows the list.
		this.emptyView.setVisibility( this.orders.isEmpty( ) ? VISIBLE : GONE );
		this.listView.setVisibility( this.orders.isEmpty( ) ? GONE : VISIBLE );
	}

	/** A page has come (on the loading thread): it is shown on the UI thread. */
	public static void onOrdersLoaded( final WeShopMyOrderView view )
	{
		// The result is read now and captured, so a later setOrderResult before the post runs does
		// not change which page is shown.
		final OrderListResult result = view.orderResult;
		view.handler.post( ( ) -> view.showOrders( result ) );
	}

	public static void showMessage( final WeShopMyOrderView view, final BaseActivity activity, final String message )
	{
		view.footerView.setVisibility( GONE );
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new OrderDismissDialogListener( view ) ).show( );
	}

	/** What the result of an action run from the list goes to: it reloads the list once paid. */
	public static ActivityResultListener getActionCallback( final WeShopMyOrderView view )
	{
		return view.refreshListener;
	}

	public static BaseActivity getActivity( final WeShopMyOrderView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopMyOrderView view )
	{
		return view.handler;
	}

	public static OrderListFilter getFilter( final WeShopMyOrderView view )
	{
		return view.filter;
	}

	public static OrderListAdapter getAdapter( final WeShopMyOrderView view )
	{
		return view.adapter;
	}

	public static void setAdapter( final WeShopMyOrderView view, final OrderListAdapter adapter )
	{
		view.adapter = adapter;
	}

	public static ListView getListView( final WeShopMyOrderView view )
	{
		return view.listView;
	}

	public static TextView getFooterView( final WeShopMyOrderView view )
	{
		return view.footerView;
	}

	public static ArrayList<OrderGroup> getOrders( final WeShopMyOrderView view )
	{
		return view.orders;
	}

	public static OrderListResult getOrderResult( final WeShopMyOrderView view )
	{
		return view.orderResult;
	}

	public static void setOrderResult( final WeShopMyOrderView view, final OrderListResult result )
	{
		view.orderResult = result;
	}

	public static OrderLoadTask getLoadTask( final WeShopMyOrderView view )
	{
		// Builds a new task on every call, so each load gets its own instance.
		return new OrderLoadTask( view );
	}

	public static int getPage( final WeShopMyOrderView view )
	{
		return view.page;
	}

	public static void setPageIndex( final WeShopMyOrderView view, final int page )
	{
		view.page = page;
	}

	public static void increasePage( final WeShopMyOrderView view )
	{
		view.page++;
	}

	public static int getPageCount( final WeShopMyOrderView view )
	{
		return view.pageCount;
	}

	public static boolean isLoading( final WeShopMyOrderView view )
	{
		return view.loading;
	}

	public static void setLoading( final WeShopMyOrderView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static int getLastFirstVisible( final WeShopMyOrderView view )
	{
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible( final WeShopMyOrderView view, final int first )
	{
		view.lastFirstVisible = first;
	}
}
