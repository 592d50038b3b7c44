/*
 * Shows one shop. The constructor builds the whole layout: a header row of picture, name and
 * discount badge, then labels for hours, distance, address, phone and discount, then a web view
 * that takes the remaining height. setShopInfo stores the activity and shop, makes the phone label
 * dial through DialClickListener, and posts ShopDetailUpdater to fill the views on the handler's
 * looper. The helpers reach the views and the shop through the static accessors.
 */
package cn.zhui.client3507056.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import unnamed.AlertWebChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.AroundShop;
import unnamed.DensityUtil;
import unnamed.DialClickListener;
import unnamed.ShopDetailUpdater;

/**
 * A shop's detail: picture, name with the discount badge, hours, distance, address, phone (a tap
 * dials), discount, and the shop's page.
 */
public class WeShopAroundDetailView extends LinearLayout
{
	private BaseActivity activity;

	private AroundShop shop;

	private final ImageView photoView;

	private final TextView nameLabel;

	private final TextView discountBadge;

	private final TextView hoursLabel;

	private final TextView distanceLabel;

	private final TextView addressLabel;

	private final TextView phoneLabel;

	private final TextView discountLabel;

	private final WebView webView;

	/**
	 * Bound to the looper of the thread that builds the view; setShopInfo posts through it.
	 */
	private final Handler uiHandler = new Handler( );

	public WeShopAroundDetailView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		// 8 dip converted to pixels, used for the outer padding and for the space beside the name.
		final int padding = DensityUtil.dipToPx( context, 8 );
		this.setPadding( padding, padding, padding, padding );
		final LinearLayout head = new LinearLayout( context );
		head.setGravity( Gravity.CENTER_VERTICAL );
		this.photoView = new ImageView( context );
		// The picture is a fixed 70 dip square.
		head.addView( this.photoView, new LayoutParams( DensityUtil.dipToPx( context, 70 ), DensityUtil.dipToPx( context, 70 ) ) );
		this.nameLabel = this.label( head, 18 );
		// Padding only at the sides, to space the name from the picture and the badge.
		this.nameLabel.setPadding( padding, 0, padding, 0 );
		this.discountBadge = this.label( head, 14 );
		this.discountBadge.setTextColor( Color.WHITE );
		this.addView( head );
		// label adds each view to its parent in call order, so the order of these calls is the
		// order on screen.
		this.hoursLabel = this.label( this, 14 );
		this.distanceLabel = this.label( this, 14 );
		this.addressLabel = this.label( this, 14 );
		this.phoneLabel = this.label( this, 14 );
		this.phoneLabel.setTextColor( 0xFF1E88E5 );
		this.discountLabel = this.label( this, 14 );
		this.discountLabel.setTextColor( 0xFFD32F2F );
		this.webView = new WebView( context );
		this.webView.getSettings( ).setJavaScriptEnabled( true );
		// the pictures come once the page has finished
		this.webView.getSettings( ).setBlockNetworkImage( true );
		this.webView.setWebViewClient( new AroundDetailWebViewClient( this ) );
		this.webView.setDownloadListener( new AroundDetailDownloadListener( this ) );
		this.webView.setWebChromeClient( new AlertWebChromeClient( this, new WebChromeClient( ) ) );
		// A height of 0 with weight 1 gives the web view all the height left below the labels.
		this.addView( this.webView, new LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );
	}

	private TextView label( final ViewGroup parent, final int size )
	{
		final TextView label = new TextView( this.getContext( ) );
		label.setTextSize( size );
		// Every label starts in this colour; the badge, phone and discount set their own colours
		// afterwards.
		label.setTextColor( 0xFF424242 );
		parent.addView( label );
		return label;
	}

	/**
	 * Shows the shop, which the task has fetched.
	 */
	public void setShopInfo( final BaseActivity activity, final AroundShop shop )
	{
		this.activity = activity;
		this.shop = shop;
		// The listener is attached at once, but the texts appear only when the posted updater
		// runs.
		this.phoneLabel.setOnClickListener( new DialClickListener( this, shop ) );
		this.uiHandler.post( new ShopDetailUpdater( this ) );
	}

	public static BaseActivity getHostActivity( final WeShopAroundDetailView view )
	{
		return view.activity;
	}

	public static AroundShop getShop( final WeShopAroundDetailView view )
	{
		return view.shop;
	}

	public static Bitmap getDefaultImage( final WeShopAroundDetailView view )
	{
		// Usable only after setShopInfo, since activity stays null until then.
		return view.activity.defaultImage;
	}

	public static ImageView getPhotoView( final WeShopAroundDetailView view )
	{
		return view.photoView;
	}

	public static TextView getNameLabel( final WeShopAroundDetailView view )
	{
		return view.nameLabel;
	}

	public static TextView getDiscountBadge( final WeShopAroundDetailView view )
	{
		return view.discountBadge;
	}

	public static TextView getHoursLabel( final WeShopAroundDetailView view )
	{
		return view.hoursLabel;
	}

	public static TextView getDistanceLabel( final WeShopAroundDetailView view )
	{
		return view.distanceLabel;
	}

	public static TextView getAddressLabel( final WeShopAroundDetailView view )
	{
		return view.addressLabel;
	}

	public static TextView getPhoneLabel( final WeShopAroundDetailView view )
	{
		return view.phoneLabel;
	}

	public static TextView getDiscountLabel( final WeShopAroundDetailView view )
	{
		return view.discountLabel;
	}

	public static WebView getWebView( final WeShopAroundDetailView view )
	{
		return view.webView;
	}

	public static Handler getUiHandler( final WeShopAroundDetailView view )
	{
		return view.uiHandler;
	}
}
