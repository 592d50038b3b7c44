/*
 * Builds the cart's confirm page once, in setData, as one vertical column inside the scroll view:
 * the receiver rows, an optional address link, the cart lines drawn through CartAdapter, one
 * message box per shop, the total and the submit button. setData also fills shopInfoMap,
 * couponGroups, cartSelections and remarks in the order of info.shops, so index i means the same
 * shop in each of them. The running sums goodsAmount, couponAmount and shippingFee live in fields,
 * and the static accessors below are the only way code outside the class reaches them. setData
 * must run before any accessor, because it creates the activity link, the adapter and the text
 * views they return.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.CartActivityResultListener;
import unnamed.CartAdapter;
import unnamed.CartAddressClickListener;
import unnamed.CartAddressSelectListener;
import unnamed.CartDismissDialogListener;
import unnamed.CartEntry;
import unnamed.CartSelection;
import unnamed.CartShopInfo;
import unnamed.CartSubmitClickListener;
import unnamed.CouponItem;
import unnamed.DensityUtil;
import unnamed.LoadingDialog;
import unnamed.OrderCartItemListener;
import unnamed.OrderRemark;
import unnamed.OrderSubmitResult;
import unnamed.PromoListAdapter;
import unnamed.ReceiverInfo;
import unnamed.ShippingFeeDetail;
import unnamed.ShopInfo;

/**
 * The order confirm page of the cart: the receiver, the lines of each shop with its shipping and
 * store coupons, a message to each seller and the total; submit orders it, one order a shop.
 * Total = goods - coupons + shipping of all shops.
 */
public class WeShopOrderCartView extends ScrollView
{
	/** Each shop's shipping, by the shop's place in the cart; the first is the one chosen. */
	public final HashMap<Integer, ArrayList<CartShopInfo>> shopInfoMap = new HashMap<Integer, ArrayList<CartShopInfo>>( );

	/** Each shop's store coupons, by the shop's place in the cart. */
	public final ArrayList<ArrayList<CouponItem>> couponGroups = new ArrayList<ArrayList<CouponItem>>( );

	/** The coupon chosen in each shop. */
	public final ArrayList<CartSelection> cartSelections = new ArrayList<CartSelection>( );

	/** The message to each seller. */
	public final ArrayList<OrderRemark> remarks = new ArrayList<OrderRemark>( );

	/**
	 * Set by setData; used as the context of every dialog built here.
	 */
	private BaseActivity activity;

	/**
	 * The result passed to setData; getCartId reads its cartId.
	 */
	private OrderSubmitResult cartInfo;

	/**
	 * Created with the view, so it posts to the looper of the thread that built the view.
	 */
	private final Handler handler = new Handler( );

	/**
	 * Only created here, by LoadingDialog.create; this class never shows it.
	 */
	private ProgressDialog progressDialog;

	private CartAdapter adapter;

	private TextView noReceiverView;

	private TextView receiverNameText;

	private TextView receiverAddressText;

	private TextView totalText;

	/**
	 * Stays 0 until setData finds a receiver or setReceiverId stores one.
	 */
	private long receiverId;

	/** The receiver that the shipping was priced for. */
	private int feeReceiverId;

	/**
	 * Sum of price times quantity over all items, computed once in setData and never changed
	 * afterwards.
	 */
	private double goodsAmount;

	/**
	 * Starts at 0 and moves only through applyCouponAmount and releaseCouponAmount.
	 */
	private double couponAmount;

	/**
	 * Sum of the shops' delivery fees whose state is above 0; setShippingFee replaces the whole
	 * sum.
	 */
	private double shippingFee;

	/**
	 * Holds -1 until setSelectedPromo stores a coupon id.
	 */
	private int selectedPromo = -1;

	public WeShopOrderCartView( final Context context )
	{
		// Builds nothing; the page's content only appears once setData runs.
		super( context );
	}

	/**
	 * Call once per view: it adds the column as the ScrollView's child, and a ScrollView accepts
	 * only one child.
	 */
	public void setData( final BaseActivity activity, final OrderSubmitResult info )
	{
		this.activity = activity;
		this.cartInfo = info;
		this.progressDialog = LoadingDialog.create( activity );
		// Replaces whatever result listener the activity held, so activity results from now on go
		// to this page.
		activity.resultListener = new CartActivityResultListener( this );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( LinearLayout.VERTICAL );
		// A padding of 10 dp is converted to pixels for the current screen density.
		final int padding = DensityUtil.dipToPx( activity, 10 );
		column.setPadding( padding, padding, padding, padding );
		this.addView( column );

		// A single listener instance serves all three receiver views, so a tap on any of them is
		// handled the same way.
		final CartAddressSelectListener pick = new CartAddressSelectListener( this );
		this.noReceiverView = this.text( column, activity.getString( R.string.receiver_none ) );
		this.receiverNameText = this.text( column, "" );
		this.receiverAddressText = this.text( column, "" );
		this.noReceiverView.setOnClickListener( pick );
		this.receiverNameText.setOnClickListener( pick );
		this.receiverAddressText.setOnClickListener( pick );
		final ReceiverInfo receiver = info.receiver;
		// The views are either the "none" text or the name and address rows, never both at once.
		this.noReceiverView.setVisibility( receiver == null ? View.VISIBLE : View.GONE );
		this.receiverNameText.setVisibility( receiver == null ? View.GONE : View.VISIBLE );
		this.receiverAddressText.setVisibility( receiver == null ? View.GONE : View.VISIBLE );
		if ( receiver != null )
		{
			// The mobile number is preferred, and the phone is used only when the mobile is the
			// empty string; the line reads label, a space, the name, two spaces, then the number.
			this.receiverNameText.setText( activity.getString( R.string.receiver_label ) + " " + receiver.name + "  " + ( receiver.mobile.equals( "" ) ? receiver.phone : receiver.mobile ) );
			this.receiverAddressText.setText( receiver.address );
			this.receiverId = receiver.id;
			// Both ids start equal, which records that the shipping now shown was priced for the
			// receiver now chosen.
			this.feeReceiverId = receiver.id;
		}
		if ( info.addressLink != null )
		{
			this.text( column, info.addressLink.title ).setOnClickListener( new CartAddressClickListener( this ) );
		}

		for ( final CartEntry item : info.items )
		{
			// Example: a price value of "12.50" with quantity 2 adds 25.0; a price that does not
			// parse as a number throws and stops setData.
			this.goodsAmount += Double.parseDouble( item.price.value ) * item.quantity;
		}
		for ( int i = 0; i < info.shops.size( ); i++ )
		{
			final ShopInfo shop = info.shops.get( i );
			final CartShopInfo shipping = new CartShopInfo( this );
			// the shop's id, which the shipping answer's items are matched with
			shipping.shopId = shop.shopId;
			final ShippingFeeDetail delivery = shop.delivery;
			shipping.label = delivery == null ? "" : delivery.text;
			shipping.name = delivery == null || delivery.fee == null ? "" : delivery.fee.format( );
			// The fee is still displayed through shipping.name, but it is added to the total only
			// when state is above 0 and the value is not empty; for example, shops charging 8.00
			// (state 1) and 5.00 (state 0) give a shippingFee of 8.0.
			if ( delivery != null && delivery.state > 0 && delivery.fee != null && delivery.fee.value != null && !delivery.fee.value.equals( "" ) )
			{
				this.shippingFee += Double.parseDouble( delivery.fee.value );
			}
			final ArrayList<CartShopInfo> options = new ArrayList<CartShopInfo>( );
			options.add( shipping );
			// Each shop starts with a one-entry list holding its own delivery, which is therefore
			// the chosen option.
			this.shopInfoMap.put( i, options );
			// The shop's own coupon list object is stored, not a copy.
			this.couponGroups.add( shop.coupons );
			// The selection starts with only shopId set, meaning no coupon is chosen yet.
			final CartSelection selection = new CartSelection( this );
			selection.shopId = shop.shopId;
			this.cartSelections.add( selection );
			final OrderRemark remark = new OrderRemark( this );
			remark.shopId = shop.shopId;
			this.remarks.add( remark );
		}

		final LinearLayout lines = new LinearLayout( activity );
		lines.setOrientation( LinearLayout.VERTICAL );
		column.addView( lines );
		this.adapter = new CartAdapter( this, info.items, activity );
		// A plain LinearLayout does not follow an adapter the way a ListView does, so this
		// observer rebuilds every row whenever the adapter reports a change.
		this.adapter.registerDataSetObserver( new DataSetObserver( )
		{
			@Override
			public void onChanged( )
			{
				WeShopOrderCartView.this.fill( lines );
			}
		} );
		// First draw; later draws come only from the observer.
		this.fill( lines );

		for ( int i = 0; i < info.shops.size( ); i++ )
		{
			// remarks follows the shops' order, so box i writes to shop i's remark; the captured
			// final variable ties each watcher to its own shop.
			final OrderRemark remark = this.remarks.get( i );
			final EditText edit = new EditText( activity );
			edit.setHint( activity.getString( R.string.seller_comment ) + " " + info.shops.get( i ).name );
			edit.addTextChangedListener( new TextWatcher( )
			{
				@Override
				public void afterTextChanged( final Editable text )
				{
					// The whole text is copied after every edit, so the remark always matches the
					// box; a box never touched leaves the remark's initial value.
					remark.remark = text.toString( );
				}

				@Override
				public void beforeTextChanged( final CharSequence text, final int start, final int count, final int after )
				{
				}

				@Override
				public void onTextChanged( final CharSequence text, final int start, final int before, final int count )
				{
				}
			} );
			column.addView( edit );
		}
		final LinearLayout totalRow = new LinearLayout( activity );
		column.addView( totalRow );
		this.text( totalRow, activity.getString( R.string.total ) );
		// Example: goods 30, coupons 40 and shipping 5 give -5, which Math.max raises to 0 and
		// shows as "0.00"; this text is written only here.
		this.totalText = this.text( totalRow, getPricePrefix( this ) + String.format( "%.2f", Math.max( 0, this.goodsAmount - this.couponAmount + this.shippingFee ) ) );
		final Button submit = new Button( activity );
		submit.setText( R.string.submit_order );
		submit.setOnClickListener( new CartSubmitClickListener( this ) );
		column.addView( submit );
	}

	/** Shows the adapter's rows. */
	private void fill( final LinearLayout lines )
	{
		// Every row is created anew on each call, because getView gets a null convertView and the
		// old rows are dropped first.
		lines.removeAllViews( );
		for ( int i = 0; i < this.adapter.getCount( ); i++ )
		{
			lines.addView( this.adapter.getView( i, null, lines ) );
		}
	}

	/**
	 * Appends a 16 sp text with 6 dp padding to the parent and returns it so callers can attach
	 * listeners.
	 */
	private TextView text( final LinearLayout parent, final String text )
	{
		final TextView view = new TextView( this.getContext( ) );
		view.setText( text );
		view.setTextSize( 16 );
		final int padding = DensityUtil.dipToPx( this.getContext( ), 6 );
		view.setPadding( padding, padding, padding, padding );
		parent.addView( view );
		return view;
	}

	/** Lists the shop's shipping under its lines. */
	public void showPromoOptions( final List<CartShopInfo> options, final LinearLayout layout )
	{
		// Clears the layout first, so calling it again shows only the new options, each as its
		// label and name separated by two spaces.
		layout.removeAllViews( );
		for ( final CartShopInfo option : options )
		{
			this.text( layout, option.label + "  " + option.name );
		}
	}

	/** The store coupons of the shop at storeId, to choose one. */
	public static void showPromoDialog( final WeShopOrderCartView view, final int storeId, final List<CartShopInfo> options, final ArrayList<CouponItem> coupons )
	{
		// The dialog is built before the item listener is set, because OrderCartItemListener
		// receives the dialog along with storeId.
		final ListView list = new ListView( view.activity );
		list.setAdapter( new PromoListAdapter( view, view.activity, coupons ) );
		final AlertDialog dialog = new AlertDialog.Builder( view.activity ).setTitle( R.string.selectprom ).setView( list ).setNegativeButton( R.string.cancel, new CartDismissDialogListener( view ) ).create( );
		list.setOnItemClickListener( new OrderCartItemListener( view, storeId, dialog ) );
		dialog.show( );
	}

	public static void showMessage( final WeShopOrderCartView view, final android.app.Activity activity, final String message )
	{
		// The OK button gets a CartDismissDialogListener bound to this page.
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new CartDismissDialogListener( view ) ).show( );
	}

	public static BaseActivity getActivity( final WeShopOrderCartView view )
	{
		return view.activity;
	}

	public static OrderSubmitResult getCartInfo( final WeShopOrderCartView view )
	{
		return view.cartInfo;
	}

	public static String getCartId( final WeShopOrderCartView view )
	{
		return view.cartInfo.cartId;
	}

	public static Handler getHandler( final WeShopOrderCartView view )
	{
		return view.handler;
	}

	public static ProgressDialog getProgressDialog( final WeShopOrderCartView view )
	{
		return view.progressDialog;
	}

	public static CartAdapter getListAdapter( final WeShopOrderCartView view )
	{
		return view.adapter;
	}

	public static TextView getNoReceiverView( final WeShopOrderCartView view )
	{
		return view.noReceiverView;
	}

	public static TextView getReceiverNameText( final WeShopOrderCartView view )
	{
		return view.receiverNameText;
	}

	public static TextView getReceiverAddressText( final WeShopOrderCartView view )
	{
		return view.receiverAddressText;
	}

	public static TextView getTotalText( final WeShopOrderCartView view )
	{
		return view.totalText;
	}

	public static String getPricePrefix( final WeShopOrderCartView view )
	{
		// Read from resources on each call rather than stored.
		return view.getContext( ).getString( R.string.price_prefix );
	}

	public static long getReceiverId( final WeShopOrderCartView view )
	{
		return view.receiverId;
	}

	public static void setReceiverId( final WeShopOrderCartView view, final long receiverId )
	{
		view.receiverId = receiverId;
	}

	public static int getFeeReceiverId( final WeShopOrderCartView view )
	{
		return view.feeReceiverId;
	}

	/**
	 * Takes an int while receiverId is a long; setData fills both from the same receiver.id.
	 */
	public static void setFeeReceiverId( final WeShopOrderCartView view, final int receiverId )
	{
		view.feeReceiverId = receiverId;
	}

	public static double getGoodsAmount( final WeShopOrderCartView view )
	{
		return view.goodsAmount;
	}

	public static double getCouponAmount( final WeShopOrderCartView view )
	{
		return view.couponAmount;
	}

	/** Adds a chosen coupon's amount to what the coupons take off. */
	public static void applyCouponAmount( final WeShopOrderCartView view, final double amount )
	{
		// No bound is checked here; the total shown in setData clamps at 0, but couponAmount
		// itself can go above the goods amount.
		view.couponAmount += amount;
	}

	/** Gives back the amount of a coupon no longer chosen. */
	public static void releaseCouponAmount( final WeShopOrderCartView view, final double amount )
	{
		// Pairs with applyCouponAmount: swapping a coupon worth 5 for one worth 8 is release 5 and
		// then apply 8, which moves couponAmount from 5 to 8.
		view.couponAmount -= amount;
	}

	public static double getShippingFee( final WeShopOrderCartView view )
	{
		return view.shippingFee;
	}

	public static void setShippingFee( final WeShopOrderCartView view, final double fee )
	{
		// None of these amount setters redraw totalText; whoever changes a sum must also set the
		// text through getTotalText.
		view.shippingFee = fee;
	}

	public static void setSelectedPromo( final WeShopOrderCartView view, final int couponId )
	{
		view.selectedPromo = couponId;
	}
}
