/*
 * Builds the single-SKU confirm page once, in setData, and keeps its pricing state in fields: the
 * discount from the promotion, the freight from the delivery fee, the count, the chosen coupon and
 * a running totalPrice. Because the fields are private, the static accessors and the apply and
 * remove helpers are how outside code reads and moves this state. None of them redraws totalText,
 * so every change to totalPrice has to be followed by setting that text. refresh and reload throw
 * the page away and load a new one through OrderSubmitTask, and applyCoupon runs a coupon pick
 * again after the total has been reset.
 */
package cn.zhui.client3507056.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.AddressPickClickListener;
import unnamed.AddressResultListener;
import unnamed.CouponDialogClickListener;
import unnamed.DensityUtil;
import unnamed.DialogDismissListener4;
import unnamed.LoadingDialog;
import unnamed.OrderDialogDismissListener;
import unnamed.OrderPriceResult;
import unnamed.OrderSubmitResult;
import unnamed.OrderSubmitTask;
import unnamed.RefreshClickListener3;
import unnamed.ReloadClickListener;
import unnamed.SkuInfo;
import unnamed.SkuPickListener;
import unnamed.SubmitClickListener2;
import unnamed.SubmitItemAdapter;
import unnamed.SubmitOrderClickListener;

/**
 * The order confirm page of one SKU: the receiver, the item and its count, the coupon, a message
 * to the seller and the total; submit orders it. Total = price x count - discount + freight, where
 * the discount is the promotion's or the coupon's.
 */
public class WeShopOrderSubmitView extends ScrollView
{
	/**
	 * Also supplies actionItem, contentLayout and innerItem to refresh and reload.
	 */
	private BaseActivity activity;

	private OrderSubmitResult orderInfo;

	private SkuInfo skuInfo;

	private final Handler uiHandler = new Handler( );

	/**
	 * Only created here, by LoadingDialog.create; this class never shows it.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Null until setCountDialog stores one.
	 */
	private Dialog countDialog;

	/**
	 * Holds the three receiver texts so a single click listener covers all of them.
	 */
	private LinearLayout receiverLayout;

	private TextView receiverNameText;

	private TextView receiverPhoneText;

	private TextView receiverAddressText;

	private TextView noReceiverView;

	private TextView countText;

	private TextView couponText;

	private TextView couponHintView;

	private TextView totalText;

	private EditText commentEdit;

	/**
	 * Starts empty; the edit box's text is not copied in here, only setComment changes it.
	 */
	private String comment = "";

	/** The delivery chosen; none is offered, so the server's default. */
	private final String deliver = "";

	/** -1: no coupon. */
	private int couponId = -1;

	private long receiverId;

	/**
	 * Set together with receiverId from the receiver; stays 0 when there is none.
	 */
	private int regionId;

	/** The count in the count dialog, not yet priced. */
	private int pendingCount;

	/**
	 * False until setCountChanged sets it.
	 */
	private boolean countChanged;

	/**
	 * Stays 0 unless the promotion qualifies in setData or setDiscount replaces it.
	 */
	private double discount;

	/**
	 * Stays 0 when the delivery carries no fee.
	 */
	private double freight;

	/**
	 * Computed once in setData, then moved by setTotalPrice, applyToTotal and removeFromTotal.
	 */
	private double totalPrice;

	/**
	 * Only stored here, through setPriceResult.
	 */
	private OrderPriceResult priceResult;

	/** Tells which coupons the order may use. */
	public String couponHint = "";

	public WeShopOrderSubmitView( final Context context )
	{
		super( context );
	}

	/**
	 * Call once per view: it adds the column as the ScrollView's single child.
	 */
	public void setData( final BaseActivity activity, final OrderSubmitResult info )
	{
		this.activity = activity;
		this.orderInfo = info;
		this.skuInfo = info.sku;
		this.couponHint = info.couponHint;
		this.progressDialog = LoadingDialog.create( activity );
		// Replaces the activity's result listener, so activity results from here go to this page.
		activity.resultListener = new AddressResultListener( this );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( LinearLayout.VERTICAL );
		final int padding = DensityUtil.dipToPx( activity, 10 );
		column.setPadding( padding, padding, padding, padding );
		this.addView( column );

		final AddressPickClickListener pick = new AddressPickClickListener( this );
		this.noReceiverView = this.text( column, activity.getString( R.string.receiver_none ) );
		this.noReceiverView.setOnClickListener( pick );
		this.receiverLayout = new LinearLayout( activity );
		this.receiverLayout.setOrientation( LinearLayout.VERTICAL );
		this.receiverLayout.setOnClickListener( pick );
		column.addView( this.receiverLayout );
		this.receiverNameText = this.text( this.receiverLayout, "" );
		this.receiverPhoneText = this.text( this.receiverLayout, "" );
		this.receiverAddressText = this.text( this.receiverLayout, "" );
		// Exactly one of the "none" text and the receiver block is shown.
		final boolean hasReceiver = info.receiver != null;
		this.noReceiverView.setVisibility( hasReceiver ? View.GONE : View.VISIBLE );
		this.receiverLayout.setVisibility( hasReceiver ? View.VISIBLE : View.GONE );
		if ( hasReceiver )
		{
			this.receiverNameText.setText( info.receiver.name );
			this.receiverPhoneText.setText( info.receiver.phone );
			this.receiverAddressText.setText( info.receiver.address );
			this.receiverId = info.receiver.id;
			this.regionId = info.receiver.regionId;
		}

		this.text( column, this.skuInfo.title );
		this.text( column, this.skuInfo.price.format( ) );
		// The row shows the label and then the count, which starts at skuInfo.buyCount, the value
		// refresh later writes into the request.
		this.countText = this.text( this.row( column, R.string.buy_count ), String.valueOf( this.skuInfo.buyCount ) );
		this.countText.setOnClickListener( new CouponDialogClickListener( this ) );
		final LinearLayout couponRow = this.row( column, R.string.coupon );
		this.couponText = this.text( couponRow, activity.getString( R.string.coupon_none ) );
		this.couponHintView = this.text( couponRow, "" );
		// Applies the hint copied from info, hiding its view when there is nothing to say.
		this.bindCouponHint( this.couponHint, this.couponHintView );
		// The whole coupon row is the tap target, not just its texts.
		couponRow.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				WeShopOrderSubmitView.this.showCouponDialog( );
			}
		} );
		this.commentEdit = new EditText( activity );
		this.commentEdit.setHint( R.string.seller_comment );
		column.addView( this.commentEdit );

		if ( info.promotion != null && info.promotion.type > 0 && info.promotion.amount != null )
		{
			// The discount applies only when the promotion exists, its type is above 0 and it has
			// an amount; otherwise discount stays 0.
			this.discount = Double.parseDouble( info.promotion.amount.value );
		}
		// A missing or empty fee leaves freight at 0 instead of failing to parse.
		if ( info.delivery != null && info.delivery.fee != null && info.delivery.fee.value != null && !info.delivery.fee.value.equals( "" ) )
		{
			this.freight = Double.parseDouble( info.delivery.fee.value );
		}
		// Example: a price of "20.00", a count of 3, a discount of 5 and freight of 8 give 60 - 5
		// + 8 = 63.0, shown as "63.00".
		this.totalPrice = Double.parseDouble( this.skuInfo.price.value ) * this.skuInfo.buyCount - this.discount + this.freight;
		this.totalText = this.text( this.row( column, R.string.total ), getPricePrefix( this ) + String.format( "%.2f", this.totalPrice ) );

		final Button submit = new Button( activity );
		submit.setText( R.string.submit_order );
		submit.setOnClickListener( new SubmitClickListener2( this ) );
		column.addView( submit );
		// The extra link appears only when the result carries an action.
		if ( info.action != null )
		{
			this.text( column, info.action.title ).setOnClickListener( new SubmitOrderClickListener( this ) );
		}
		final LinearLayout bar = new LinearLayout( activity );
		column.addView( bar );
		// Refresh keeps the chosen count in the request before loading; reload loads with the
		// request as it stands.
		this.text( bar, activity.getString( R.string.page_refresh ) ).setOnClickListener( new RefreshClickListener3( this ) );
		this.text( bar, activity.getString( R.string.page_reload ) ).setOnClickListener( new ReloadClickListener( this ) );
	}

	/**
	 * Appends a 16 sp text with 6 dp padding to the parent and returns it.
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

	/** A row that starts with the label. */
	private LinearLayout row( final LinearLayout parent, final int label )
	{
		final LinearLayout row = new LinearLayout( this.getContext( ) );
		parent.addView( row );
		this.text( row, this.getContext( ).getString( label ) );
		return row;
	}

	/** The list of the order's coupons; picking one re-prices the total. */
	private void showCouponDialog( )
	{
		// A plain Dialog without a title bar, holding the coupon list and a cancel button stacked
		// vertically.
		final Dialog dialog = new Dialog( this.activity );
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		final LinearLayout box = new LinearLayout( this.activity );
		box.setOrientation( LinearLayout.VERTICAL );
		final ListView list = new ListView( this.activity );
		list.setAdapter( new SubmitItemAdapter( this, this.activity, this.orderInfo.coupons ) );
		// SkuPickListener receives the dialog, which lets a pick close it.
		list.setOnItemClickListener( new SkuPickListener( this, dialog ) );
		box.addView( list );
		final Button cancel = new Button( this.activity );
		cancel.setText( R.string.cancel );
		cancel.setOnClickListener( new DialogDismissListener4( this, dialog ) );
		box.addView( cancel );
		dialog.setContentView( box );
		dialog.show( );
	}

	/** Shows the coupons' hint, when there is one. */
	public void bindCouponHint( final String hint, final TextView view )
	{
		view.setText( hint );
		// A null hint and an empty hint both hide the view.
		view.setVisibility( hint == null || hint.equals( "" ) ? View.GONE : View.VISIBLE );
	}

	public static void showMessage( final WeShopOrderSubmitView view, final android.app.Activity activity, final String message )
	{
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new OrderDialogDismissListener( view ) ).show( );
	}

	/** Loads the page again, keeping the count chosen. */
	public static void refresh( final WeShopOrderSubmitView view )
	{
		// Replaces every "BuyCount=" followed by any run of digits, even none; for example
		// "Id=7&BuyCount=1" with buyCount 3 becomes "Id=7&BuyCount=3", and a parameter without
		// BuyCount is left unchanged.
		view.activity.actionItem.actionParam = view.activity.actionItem.actionParam.replaceAll( "BuyCount=\\d*", "BuyCount=" + view.skuInfo.buyCount );
		reload( view );
	}

	/** Loads the page again, in place of this one. */
	public static void reload( final WeShopOrderSubmitView view )
	{
		final BaseActivity activity = view.activity;
		// Clearing contentLayout removes this view, so no state of this instance carries over to
		// the new page.
		activity.contentLayout.removeAllViews( );
		// execute runs the load asynchronously; the new page is built by the task, not here.
		new OrderSubmitTask( activity, activity.actionItem, -1, activity.innerItem, activity.contentLayout, activity.fill( ) ).execute( );
	}

	public static BaseActivity getActivity( final WeShopOrderSubmitView view )
	{
		return view.activity;
	}

	public static OrderSubmitResult getOrderInfo( final WeShopOrderSubmitView view )
	{
		return view.orderInfo;
	}

	public static SkuInfo getSkuInfo( final WeShopOrderSubmitView view )
	{
		return view.skuInfo;
	}

	public static Handler getUiHandler( final WeShopOrderSubmitView view )
	{
		return view.uiHandler;
	}

	public static ProgressDialog getProgressDialog( final WeShopOrderSubmitView view )
	{
		return view.progressDialog;
	}

	public static Dialog getCountDialog( final WeShopOrderSubmitView view )
	{
		return view.countDialog;
	}

	public static void setCountDialog( final WeShopOrderSubmitView view, final Dialog dialog )
	{
		view.countDialog = dialog;
	}

	public static LinearLayout getReceiverLayout( final WeShopOrderSubmitView view )
	{
		return view.receiverLayout;
	}

	public static TextView getReceiverNameText( final WeShopOrderSubmitView view )
	{
		return view.receiverNameText;
	}

	public static TextView getReceiverPhoneText( final WeShopOrderSubmitView view )
	{
		return view.receiverPhoneText;
	}

	public static TextView getReceiverAddressText( final WeShopOrderSubmitView view )
	{
		return view.receiverAddressText;
	}

	public static TextView getNoReceiverView( final WeShopOrderSubmitView view )
	{
		return view.noReceiverView;
	}

	public static TextView getCountText( final WeShopOrderSubmitView view )
	{
		return view.countText;
	}

	public static TextView getCouponText( final WeShopOrderSubmitView view )
	{
		return view.couponText;
	}

	public static TextView getCouponHintView( final WeShopOrderSubmitView view )
	{
		return view.couponHintView;
	}

	public static TextView getTotalText( final WeShopOrderSubmitView view )
	{
		return view.totalText;
	}

	public static EditText getCommentEdit( final WeShopOrderSubmitView view )
	{
		return view.commentEdit;
	}

	public static String getComment( final WeShopOrderSubmitView view )
	{
		return view.comment;
	}

	public static void setComment( final WeShopOrderSubmitView view, final String comment )
	{
		view.comment = comment;
	}

	public static String getDeliver( final WeShopOrderSubmitView view )
	{
		return view.deliver;
	}

	public static int getCouponId( final WeShopOrderSubmitView view )
	{
		return view.couponId;
	}

	public static void setCouponId( final WeShopOrderSubmitView view, final int couponId )
	{
		view.couponId = couponId;
	}

	public static long getReceiverId( final WeShopOrderSubmitView view )
	{
		return view.receiverId;
	}

	public static void setReceiverId( final WeShopOrderSubmitView view, final long receiverId )
	{
		view.receiverId = receiverId;
	}

	public static int getRegionId( final WeShopOrderSubmitView view )
	{
		return view.regionId;
	}

	public static void setRegionId( final WeShopOrderSubmitView view, final int regionId )
	{
		view.regionId = regionId;
	}

	public static int getPendingCount( final WeShopOrderSubmitView view )
	{
		return view.pendingCount;
	}

	public static void setPendingCount( final WeShopOrderSubmitView view, final int count )
	{
		view.pendingCount = count;
	}

	public static boolean isCountChanged( final WeShopOrderSubmitView view )
	{
		return view.countChanged;
	}

	public static void setCountChanged( final WeShopOrderSubmitView view, final boolean changed )
	{
		view.countChanged = changed;
	}

	public static double getDiscount( final WeShopOrderSubmitView view )
	{
		return view.discount;
	}

	public static void setDiscount( final WeShopOrderSubmitView view, final double discount )
	{
		view.discount = discount;
	}

	public static double getFreight( final WeShopOrderSubmitView view )
	{
		return view.freight;
	}

	public static void setFreight( final WeShopOrderSubmitView view, final double freight )
	{
		view.freight = freight;
	}

	public static double getTotalPrice( final WeShopOrderSubmitView view )
	{
		return view.totalPrice;
	}

	public static void setTotalPrice( final WeShopOrderSubmitView view, final double total )
	{
		view.totalPrice = total;
	}

	/** Adds the amount to the total. */
	public static void applyToTotal( final WeShopOrderSubmitView view, final double amount )
	{
		// Only the number changes; totalText keeps its old text until someone sets it.
		view.totalPrice += amount;
	}

	/** Takes the amount off the total. */
	public static void removeFromTotal( final WeShopOrderSubmitView view, final double amount )
	{
		view.totalPrice -= amount;
	}

	public static String getPricePrefix( final WeShopOrderSubmitView view )
	{
		return view.getContext( ).getString( R.string.price_prefix );
	}

	public static void setPriceResult( final WeShopOrderSubmitView view, final OrderPriceResult result )
	{
		view.priceResult = result;
	}

	/** Takes the coupon chosen off the total again after a new price, as submit is charged. */
	public static void applyCoupon( final WeShopOrderSubmitView view )
	{
		// Every coupon whose id equals couponId is picked again through a new SkuPickListener;
		// with couponId at -1 only a coupon whose id is -1 would match.
		for ( int i = 0; i < view.orderInfo.coupons.size( ); i++ )
		{
			if ( view.orderInfo.coupons.get( i ).id == view.couponId )
			{
				// The parent and row arguments are null and the dialog is a fresh one that is
				// never shown, so only the index identifies the coupon.
				new SkuPickListener( view, new Dialog( view.activity ) ).onItemClick( null, null, i, i );
			}
		}
	}
}
