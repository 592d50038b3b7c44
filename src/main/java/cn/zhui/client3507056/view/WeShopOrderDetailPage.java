/*
 * Shows one order from an OrderDetailResult. setData stores the result, installs
 * OrderDetailResultHandler as the activity's result listener, and calls bind. bind fills the
 * title, hands the whole result to OrderDetailAdapter for the list, and sets up to two action
 * buttons from the first two entries of actions. setOrderDetail swaps the stored result; bind must
 * then run again to show it, and onDetailLoaded does that through the handler.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.OrderDetailAdapter;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailPrimaryListener;
import unnamed.OrderDetailRefundListener;
import unnamed.OrderDetailResult;
import unnamed.OrderDetailResultHandler;
import unnamed.OrderDetailSecondaryListener;
import unnamed.OrderSubmitTask2;

/**
 * One order: its number and state, its products and totals with the shipping, and the buttons of
 * its actions. Paid or acted on from here, it loads again.
 */
public class WeShopOrderDetailPage extends LinearLayout
{
	/** The action type of a refund, which runs without asking. */
	private static final int REFUND = 244;

	/**
	 * Set by setData; read through getHostActivity and used for the adapter.
	 */
	private BaseActivity activity;

	private OrderDetailResult orderDetail;

	/**
	 * Created with the page, so posts run on the thread that built it.
	 */
	private final Handler handler = new Handler( );

	private final TextView titleView;

	private final ListView listView;

	private final TextView firstButton;

	private final TextView secondButton;

	public WeShopOrderDetailPage( final Context context )
	{
		// The layout is built before any data exists, so both buttons are empty until bind runs.
		super( context );
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( context, 10 );
		this.titleView = new TextView( context );
		this.titleView.setPadding( padding, padding, padding, padding );
		this.addView( this.titleView );
		this.listView = new ListView( context );
		// Height 0 with weight 1 makes the list take all the space left between the title and the
		// button bar.
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		final LinearLayout buttons = new LinearLayout( context );
		// Buttons line up at the end side of the bar.
		buttons.setGravity( Gravity.END );
		this.firstButton = this.button( buttons, padding );
		this.secondButton = this.button( buttons, padding );
		this.addView( buttons );
	}

	private TextView button( final LinearLayout bar, final int padding )
	{
		final TextView button = new TextView( this.getContext( ) );
		button.setPadding( padding, padding, padding, padding );
		// Both buttons share the green background and white text; which ones show is decided in
		// bind.
		button.setBackgroundResource( R.drawable.we_shop_greensubmit );
		button.setTextColor( Color.WHITE );
		bar.addView( button );
		return button;
	}

	public void setData( final BaseActivity activity, final OrderDetailResult detail )
	{
		this.activity = activity;
		this.orderDetail = detail;
		activity.resultListener = new OrderDetailResultHandler( this );
		this.bind( );
	}

	private void bind( )
	{
		this.titleView.setText( this.orderDetail.title );
		this.listView.setAdapter( new OrderDetailAdapter( this, this.activity, this.orderDetail ) );
		final ArrayList<ActionItem> actions = this.orderDetail.actions;
		// No actions hide both buttons, one action shows only the first, and actions beyond the
		// second never get a button.
		this.firstButton.setVisibility( actions.size( ) > 0 ? VISIBLE : GONE );
		if ( actions.size( ) > 0 )
		{
			this.firstButton.setText( actions.get( 0 ).title );
			// A new listener replaces the previous one on every bind, so after a reload the
			// buttons act on the fresh actions.
			this.firstButton.setOnClickListener( new OrderDetailPrimaryListener( this, actions.get( 0 ) ) );
		}
		this.secondButton.setVisibility( actions.size( ) > 1 ? VISIBLE : GONE );
		if ( actions.size( ) > 1 )
		{
			this.secondButton.setText( actions.get( 1 ).title );
			// The REFUND check applies only to the second action; any other type there gets
			// OrderDetailSecondaryListener with that action.
			this.secondButton.setOnClickListener( actions.get( 1 ).actionType == REFUND ? new OrderDetailRefundListener( this ) : new OrderDetailSecondaryListener( this, actions.get( 1 ) ) );
		}
	}

	/** The order has loaded again (on the loading thread): it is shown on the UI thread. */
	public void onDetailLoaded( )
	{
		// Posting moves bind onto the handler's looper, since views may only be touched on the
		// thread that owns them.
		this.handler.post( this::bind );
	}

	public static void showMessage( final WeShopOrderDetailPage page, final BaseActivity activity, final String message )
	{
		// The OK button gets an OrderDetailDismissListener bound to this page.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new OrderDetailDismissListener( page ) ).show( );
	}

	public static BaseActivity getHostActivity( final WeShopOrderDetailPage page )
	{
		return page.activity;
	}

	public static OrderDetailResult getOrderDetail( final WeShopOrderDetailPage page )
	{
		return page.orderDetail;
	}

	public static void setOrderDetail( final WeShopOrderDetailPage page, final OrderDetailResult detail )
	{
		page.orderDetail = detail;
	}

	public static Handler getUiHandler( final WeShopOrderDetailPage page )
	{
		return page.handler;
	}

	public static OrderSubmitTask2 getLoadTask( final WeShopOrderDetailPage page )
	{
		// A new task is made on every call; nothing is cached.
		return new OrderSubmitTask2( page );
	}
}
