/*
 * Lists coupons in a UI built entirely in code: a tab bar with three tabs, then a list with a hint
 * header, then an empty-state text. Loading runs on worker threads: CouponPageLoadTask loads the
 * user's pages, CouponLoadTask loads the offers and CouponDrawTask handles a code. The results
 * come back through the CouponResultHandler handler. That handler stores the data with the setters
 * and calls showCoupons or showDrawnCoupon. The paging state is shared by the scroll listener and
 * the loaders, and refresh resets it. The paging state is currentPage, lastTotal and the list's
 * isLastPage.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import unnamed.CouponAdapter;
import unnamed.CouponDrawClickListener;
import unnamed.CouponDrawTask;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListResponse;
import unnamed.CouponLoadTask;
import unnamed.CouponPageLoadTask;
import unnamed.CouponRefreshRunnable;
import unnamed.CouponReloadRunnable;
import unnamed.CouponResultHandler;
import unnamed.DensityUtil;
import unnamed.DialogDismissListener2;
import unnamed.DismissDialogClickListener;
import unnamed.LoadingDialog;

/**
 * The user's coupons, page after page (a coupon opens its link), or those offered to the user, to
 * accept or reject; a coupon code draws one.
 */
public class MyCouponActivity extends Activity
{
	/** The list, which knows when its last page is shown. */
	public static class CouponListView extends ListView
	{
		/**
		 * Starts true, so the scroll listener asks for no page beyond the first until something
		 * sets it false.
		 */
		public boolean isLastPage = true;

		public CouponListView( final Context context )
		{
			super( context );
		}
	}

	/** Refreshes on a coupon accepted or rejected, and runs what the loaders post. */
	private final Handler handler = new CouponResultHandler( this );

	private ProgressDialog progressDialog;

	private CouponListView listView;

	private TextView emptyView;

	private CouponAdapter adapter;

	private ArrayList<CouponItem> coupons = new ArrayList<CouponItem>( );

	private ArrayList<CouponItem> filteredCoupons = new ArrayList<CouponItem>( );

	private CouponListResponse couponResponse;

	/**
	 * One-based; refresh sets it back to 1.
	 */
	private int currentPage = 1;

	private int pageCount;

	/** The length of the list when its next page was asked for. */
	private int lastTotal = -1;

	/** Set while the coupons offered to the user are shown (filter -2). */
	private boolean showingOffers;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// 10 dp in pixels; on a density of 2 this is 20 px.
		final int padding = DensityUtil.dipToPx( this, 10 );
		final LinearLayout root = new LinearLayout( this );
		root.setOrientation( LinearLayout.VERTICAL );
		final LinearLayout bar = new LinearLayout( this );
		this.tab( bar, R.string.my_coupons, padding ).setOnClickListener( view -> this.show( false ) );
		this.tab( bar, R.string.coupon_offers, padding ).setOnClickListener( view -> this.show( true ) );
		this.tab( bar, R.string.coupon_draw, padding ).setOnClickListener( view -> this.showDrawDialog( ) );
		root.addView( bar );

		this.listView = new CouponListView( this );
		final TextView header = new TextView( this );
		header.setText( R.string.coupon_list_hint );
		header.setPadding( padding, padding, padding, padding );
		// Not selectable, but it still takes list position 0, so the coupons start at position 1.
		this.listView.addHeaderView( header, null, false );
		this.listView.setOnItemClickListener( new CouponItemClickListener( this ) );
		this.listView.setOnScrollListener( new AbsListView.OnScrollListener( )
		{
			@Override
			public void onScroll( final AbsListView list, final int first, final int visible, final int total )
			{
				final MyCouponActivity activity = MyCouponActivity.this;
				// total includes the header. With the header and 10 coupons, total is 11. At first
				// 5 and visible 6, the sum is 11, so page 2 is requested and lastTotal becomes 11.
				// Later scroll events at that same bottom ask for nothing more until the list
				// grows. The offers view never pages.
				if ( !activity.showingOffers && first + visible == total && total != activity.lastTotal && !activity.listView.isLastPage )
				{
					activity.lastTotal = total;
					// The page is raised before the task starts, so the task reads the new number
					// through getCurrentPage.
					activity.currentPage++;
					new Thread( new CouponPageLoadTask( activity ) ).start( );
				}
			}

			@Override
			public void onScrollStateChanged( final AbsListView list, final int state )
			{
			}
		} );
		// Height 0 with weight 1 lets the list and the empty text share the space below the tab
		// bar.
		root.addView( this.listView, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 ) );

		this.emptyView = new TextView( this );
		this.emptyView.setText( R.string.coupon_empty );
		this.emptyView.setGravity( Gravity.CENTER );
		this.emptyView.setVisibility( View.GONE );
		// Tapping the empty text tries the load again.
		this.emptyView.setOnClickListener( view -> this.handler.post( new CouponRefreshRunnable( this ) ) );
		root.addView( this.emptyView, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, 0, 1 ) );
		this.setContentView( root );
		// The first load starts after onCreate has returned.
		this.handler.post( new CouponReloadRunnable( this ) );
	}

	private TextView tab( final LinearLayout bar, final int text, final int padding )
	{
		final TextView tab = new TextView( this );
		tab.setText( text );
		tab.setPadding( padding, padding, padding, padding );
		bar.addView( tab );
		return tab;
	}

	/** Shows the user's coupons, or those offered to the user. */
	private void show( final boolean offers )
	{
		this.showingOffers = offers;
		// Switching tabs always reloads from the first page.
		refresh( this );
	}

	/** Asks for a coupon code. */
	private void showDrawDialog( )
	{
		final Dialog dialog = new Dialog( this );
		final LinearLayout layout = new LinearLayout( this );
		layout.setOrientation( LinearLayout.VERTICAL );
		final EditText code = new EditText( this );
		code.setHint( R.string.coupon_code_hint );
		layout.addView( code );
		final LinearLayout buttons = new LinearLayout( this );
		final int padding = DensityUtil.dipToPx( this, 10 );
		// The draw listener is given the code field and the dialog.
		this.tab( buttons, R.string.coupon_draw, padding ).setOnClickListener( new CouponDrawClickListener( this, code, dialog ) );
		this.tab( buttons, R.string.cancel, padding ).setOnClickListener( new DialogDismissListener2( this, dialog ) );
		layout.addView( buttons );
		dialog.setContentView( layout );
		dialog.show( );
	}

	/** Loads the list shown again from its first page. */
	public static void refresh( final MyCouponActivity activity )
	{
		activity.currentPage = 1;
		// -1 never equals a list total, so the next time the list reaches its end it can ask for a
		// page again.
		activity.lastTotal = -1;
		// Offers come from a single load; the user's own coupons come page by page.
		new Thread( activity.showingOffers ? new CouponLoadTask( activity ) : new CouponPageLoadTask( activity ) ).start( );
	}

	/** Shows the user's coupons: a new list for the first page, the list grown for later ones. */
	public static void showCoupons( final MyCouponActivity activity )
	{
		activity.listView.setVisibility( View.VISIBLE );
		activity.emptyView.setVisibility( View.GONE );
		// Later pages reuse the adapter, which still holds the list it was built with, so a change
		// notification is enough.
		if ( activity.currentPage > 1 && activity.adapter != null )
		{
			activity.adapter.notifyDataSetChanged( );
			return;
		}
		// Page one, or a first showing, gets a new adapter over the current coupons list.
		activity.adapter = new CouponAdapter( activity, activity, activity.coupons );
		activity.listView.setAdapter( activity.adapter );
	}

	/** Shows the coupon a code has drawn; OK shows the list with it. */
	public static void showDrawnCoupon( final MyCouponActivity activity, final CouponItem coupon )
	{
		final Dialog dialog = new Dialog( activity );
		final LinearLayout layout = new LinearLayout( activity );
		layout.setOrientation( LinearLayout.VERTICAL );
		final int padding = DensityUtil.dipToPx( activity, 10 );
		final TextView text = new TextView( activity );
		text.setPadding( padding, padding, padding, padding );
		// The text is the link title (empty when there is no link), then the amount, then a
		// suffix: type 1 picks the threshold suffix, any other type the flat one. For example, no
		// link, amount 10 and type 1 give "10" plus the threshold suffix, all inside the
		// coupon_drawn format.
		text.setText( activity.getString( R.string.coupon_drawn, ( coupon.link == null ? "" : coupon.link.title ) + coupon.amount.value + activity.getString( coupon.type == 1 ? R.string.coupon_threshold_suffix : R.string.coupon_flat_suffix ) ) );
		layout.addView( text );
		activity.tab( layout, R.string.ok, padding ).setOnClickListener( new DismissDialogClickListener( activity, dialog ) );
		dialog.setContentView( layout );
		// Goes back to the user's own coupons, so the next refresh loads those rather than the
		// offers.
		activity.showingOffers = false;
		dialog.show( );
	}

	/** Sends the code on a worker thread. */
	public static void drawCoupon( final MyCouponActivity activity, final String code )
	{
		// Kept in a field so that code running after the task can close the dialog through
		// getProgressDialog.
		activity.progressDialog = LoadingDialog.create( activity );
		activity.progressDialog.show( );
		new Thread( new CouponDrawTask( activity, code ) ).start( );
	}

	public static boolean isShowingOffers( final MyCouponActivity activity )
	{
		return activity.showingOffers;
	}

	public static Context getContext( final MyCouponActivity activity )
	{
		return activity;
	}

	public static Handler getHandler( final MyCouponActivity activity )
	{
		return activity.handler;
	}

	public static ProgressDialog getProgressDialog( final MyCouponActivity activity )
	{
		return activity.progressDialog;
	}

	public static CouponListView getListView( final MyCouponActivity activity )
	{
		return activity.listView;
	}

	public static TextView getEmptyView( final MyCouponActivity activity )
	{
		return activity.emptyView;
	}

	public static ArrayList<CouponItem> getCoupons( final MyCouponActivity activity )
	{
		return activity.coupons;
	}

	public static void setCoupons( final MyCouponActivity activity, final ArrayList<CouponItem> coupons )
	{
		activity.coupons = coupons;
	}

	public static ArrayList<CouponItem> getFilteredCoupons( final MyCouponActivity activity )
	{
		return activity.filteredCoupons;
	}

	public static void setFilteredCoupons( final MyCouponActivity activity, final ArrayList<CouponItem> coupons )
	{
		activity.filteredCoupons = coupons;
	}

	public static CouponListResponse getCouponResponse( final MyCouponActivity activity )
	{
		return activity.couponResponse;
	}

	public static void setCouponResponse( final MyCouponActivity activity, final CouponListResponse response )
	{
		activity.couponResponse = response;
	}

	public static int getCurrentPage( final MyCouponActivity activity )
	{
		return activity.currentPage;
	}

	public static void setCurrentPage( final MyCouponActivity activity, final int page )
	{
		activity.currentPage = page;
	}

	public static int getPageCount( final MyCouponActivity activity )
	{
		return activity.pageCount;
	}

	public static void setPageCount( final MyCouponActivity activity, final int count )
	{
		activity.pageCount = count;
	}
}
