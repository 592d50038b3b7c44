/*
 * Builds one frame for every screen and fills it from the launching intent. onCreate measures the
 * screen and builds the header, tab bar, content area, tip and slide menu. It then reads the
 * ActionItem and InnerItem extras and lets showScreen add the views that the remaining extras and
 * the action code call for. Those views hook into the activity by setting its public listener
 * fields, which the lifecycle, touch, key, menu and result callbacks forward to. selectItem swaps
 * the content for the chosen tab's page, and a static module menu carries the last non-empty menu
 * across instances.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.component.LayoutRelative;
import cn.zhui.client3507056.view.ActionView;
import cn.zhui.client3507056.view.BaseMenuBar;
import cn.zhui.client3507056.view.CListFullView;
import cn.zhui.client3507056.view.CListGalleryView;
import cn.zhui.client3507056.view.CListGridImgTxtView;
import cn.zhui.client3507056.view.CListGridView;
import cn.zhui.client3507056.view.CListView;
import cn.zhui.client3507056.view.ContentShowView;
import cn.zhui.client3507056.view.MListView;
import cn.zhui.client3507056.view.ModulePageView;
import cn.zhui.client3507056.view.WeShopFinishView;
import cn.zhui.client3507056.view.WeShopCartView;
import cn.zhui.client3507056.view.WeShopOrderSubmitView;
import cn.zhui.client3507056.view.WeShopOrderCartView;
import cn.zhui.client3507056.view.CShakeView;
import cn.zhui.client3507056.view.InnerWebView;
import cn.zhui.client3507056.view.WeShopLoginView;
import cn.zhui.client3507056.view.WeShopPersonalCenterView;
import cn.zhui.client3507056.view.WeShopUserInfoView;
import cn.zhui.client3507056.view.WeShopMyOrderView;
import cn.zhui.client3507056.view.WeShopOrderDetailPage;
import cn.zhui.client3507056.view.WeShopLogisticView;
import cn.zhui.client3507056.view.WeShopAlbumCoverView;
import cn.zhui.client3507056.view.WeShopEvaluationView;
import cn.zhui.client3507056.view.WeShopReceiverAddressAddView;
import cn.zhui.client3507056.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3507056.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3507056.view.WeShopSelectCityView;
import cn.zhui.client3507056.view.PersonDetailPageView;
import cn.zhui.client3507056.view.WeShopCommentListView;
import cn.zhui.client3507056.view.WeShopFriendDynamicView;
import cn.zhui.client3507056.view.WeShopMessageHistroyListView;
import cn.zhui.client3507056.view.WeShopMessageLastListView;
import cn.zhui.client3507056.view.WeiboDetailPageView;
import cn.zhui.client3507056.view.CommodityDetailPageView;
import cn.zhui.client3507056.view.WeShopDetailPageView;
import cn.zhui.client3507056.view.WeShopShopHomeView;
import cn.zhui.client3507056.view.WeShopAroundView;
import cn.zhui.client3507056.view.WeShopAroundDetailView;
import cn.zhui.client3507056.view.CListMapView;
import unnamed.ActionItem;
import unnamed.ActionOpenTask;
import unnamed.ActivityClickListener;
import unnamed.ActivityResultListener;
import unnamed.ActivityTouchListener;
import unnamed.BaseActivityTouchListener;
import unnamed.ContentData;
import unnamed.CouponListResult;
import unnamed.DataCallback;
import unnamed.DensityUtil;
import unnamed.HideClickListener;
import unnamed.HideRunnable;
import unnamed.ImageLoader;
import unnamed.InnerItem;
import unnamed.ItemLayout;
import unnamed.KeyListener;
import unnamed.ListResult;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.MenuUpdater;
import unnamed.ModulePage;
import unnamed.CartListResult;
import unnamed.OrderSubmitResult;
import unnamed.OrderListResult;
import unnamed.OrderDetailResult;
import unnamed.LogisticRequest;
import unnamed.ProgressTask;
import unnamed.Refreshable;
import unnamed.TouchListener;
import unnamed.HomePageData;
import unnamed.UserInfoResult;
import unnamed.AddressInfo;
import unnamed.CityItem;
import unnamed.CityListResult;
import unnamed.ReceiverInfo;
import unnamed.SelectedPhoto;
import unnamed.FriendDynamicData;
import unnamed.DetailParams;
import unnamed.ShopHomeResult;
import unnamed.ShopListResult;
import unnamed.AroundShop;
import unnamed.DestroyListener;
import unnamed.SaveStateListener;

/**
 * The one host of the app's screens: a header with the menu button, the tab bar that pages hand on
 * to each other, the content, a tip and the slide menu. The screen comes from the data key of the
 * intent; the screen registers here for the results, resumes, touches and keys it wants.
 */
public class BaseActivity extends Activity
{
	/** How long a tip stays up, in milliseconds. */
	private static final int TIP_TIME = 3000;

	/**
	 * The handler is created while the activity is constructed on the UI thread, so runnables
	 * posted here, such as the tip's hide, run on that thread.
	 */
	public final Handler handler = new Handler( );

	public ImageLoader imageLoader;

	/** Shown in an image view until its image has come. */
	public Bitmap defaultImage;

	public int screenWidth;

	public int screenHeight;

	/**
	 * The tip view stays hidden until showTip. It draws over the content at the bottom center.
	 */
	public TextView tipView;

	public LayoutRelative contentLayout;

	/**
	 * This is the item the intent carried. It is null when the intent had no "ActionItem", and the
	 * action-code checks then use 0.
	 */
	public ActionItem actionItem;

	/** The tab bar, handed on to the pages opened from here. */
	public InnerItem innerItem;

	/**
	 * Receives every onActivityResult after the default handling. While it is null, results go no
	 * further.
	 */
	public ActivityResultListener resultListener;

	/**
	 * Refreshed on every onResume, including the first one right after onCreate.
	 */
	public Refreshable refreshable;

	/** Reloads the screen; the menu's refresh entry runs it. */
	public DataCallback reloadCallback;

	/**
	 * Sees every touch before the views do. onCreate installs an ActivityTouchListener here, and a
	 * screen may replace it.
	 */
	public TouchListener touchListener;

	/**
	 * Sees every key press, the menu key included, before the menu key opens the slide menu.
	 */
	public KeyListener keyListener;

	private TextView titleView;

	/**
	 * Holds the tab bar and its indicator. It stays gone until setInnerItem is given tabs.
	 */
	private FrameLayout tabFrame;

	private LinearLayout tabBar;

	/**
	 * Slides along the bottom of the tab frame under the selected tab. Its width is one tab's
	 * share of the screen.
	 */
	private View tabIndicator;

	public BaseMenuBar menuBar;

	/** The last module menu that had entries (the home page's): the content screens show it. */
	private static ArrayList<ActionItem> moduleMenu = new ArrayList<ActionItem>( );

	/**
	 * True while the indicator is sliding. selectItem ignores taps until setScrolling clears it.
	 */
	private boolean scrolling;

	/**
	 * -1 means no tab is selected, so the first selection, even of tab 0, is never skipped as a
	 * repeat.
	 */
	private int selectedTab = -1;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// The screen is measured before any tabs are set, because setInnerItem divides screenWidth
		// among the tabs.
		this.screenWidth = this.getResources( ).getDisplayMetrics( ).widthPixels;
		this.screenHeight = this.getResources( ).getDisplayMetrics( ).heightPixels;
		this.imageLoader = new ImageLoader( );
		// A 1-by-1 light gray bitmap, which any view showing it as the placeholder stretches.
		this.defaultImage = Bitmap.createBitmap( new int[ ] { Color.LTGRAY }, 1, 1, Bitmap.Config.ARGB_8888 );
		// Must come before the extras are read: setHeaderTitle, setInnerItem and every screen
		// write into views that buildFrame creates.
		this.buildFrame( );
		this.touchListener = new ActivityTouchListener( this );

		final Bundle extras = this.getIntent( ).getExtras( );
		// With no extras the frame stays empty, with no title and no tabs, for a subclass to fill.
		if ( extras != null )
		{
			this.actionItem = ( ActionItem ) extras.getSerializable( "ActionItem" );
			if ( this.actionItem != null )
			{
				this.setHeaderTitle( this.actionItem.title );
			}
			// A missing "InnerItem" gives null, which hides the tab bar.
			this.setInnerItem( ( InnerItem ) extras.getSerializable( "InnerItem" ) );
			this.showScreen( extras );
		}
	}

	/**
	 * Puts the screen that the intent's data key names into the content.
	 */
	private void showScreen( final Bundle extras )
	{
		// Each check is independent. Every key present and every matching code adds one more view
		// filling the content, stacked in the order of these checks.
		if ( extras.containsKey( "ModulePage" ) )
		{
			final ModulePageView view = new ModulePageView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.bind( this, this.actionItem, ( ModulePage ) extras.getSerializable( "ModulePage" ) );
		}
		if ( extras.containsKey( "useCouponList" ) )
		{
			final MListView view = new MListView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem, ( CouponListResult ) extras.getSerializable( "useCouponList" ) );
		}
		// The content screens, which DialogHelper opens by the ActionItem's code, load their data.
		switch ( this.actionItem == null ? 0 : this.actionItem.actionType )
		{
			case 300 :
				final ContentShowView reader = new ContentShowView( this );
				this.contentLayout.addView( reader, this.fill( ) );
				reader.setData( this, this.actionItem );
				break;
			case 301 :
				final CListGridView grid = new CListGridView( this );
				this.contentLayout.addView( grid, this.fill( ) );
				grid.setData( this, this.actionItem );
				break;
			case 302 :
				final CListGridImgTxtView goods = new CListGridImgTxtView( this );
				this.contentLayout.addView( goods, this.fill( ) );
				goods.setData( this, this.actionItem );
				break;
			case 303 :
				final CListFullView full = new CListFullView( this );
				this.contentLayout.addView( full, this.fill( ) );
				full.setData( this, this.actionItem );
				break;
			case 304 :
				final CListView list = new CListView( this );
				this.contentLayout.addView( list, this.fill( ) );
				list.setData( this, this.actionItem );
				break;
			case 306 :
				final CListGalleryView gallery = new CListGalleryView( this );
				this.contentLayout.addView( gallery, this.fill( ) );
				gallery.setData( this, this.actionItem );
				break;
			case 307 :
				final ActionView form = new ActionView( this );
				this.contentLayout.addView( form, this.fill( ) );
				form.setData( this, this.actionItem );
				break;
			default :
				break;
		}
		// The content screens, the coupons to take and the commodity page show the module's menu,
		// whose refresh runs their reloadCallback.
		final int code = this.actionItem == null ? 0 : this.actionItem.actionType;
		// && binds tighter than ||, so this means codes 300 through 307, or exactly 451. Code 305
		// also qualifies even though no case above builds a view for it. These screens get the
		// static moduleMenu, the last non-empty list that any instance gave to setMenuItems.
		if ( code >= 300 && code <= 307 || code == 451 )
		{
			this.setMenuItems( moduleMenu, "" );
		}
		// An order info with code 233 opens the order-cart view; any other code with the same
		// extra opens the submit view. Exactly one of the two is added.
		if ( extras.containsKey( "WsOrderInfo" ) && this.actionItem.actionType == 233 )
		{
			final WeShopOrderCartView view = new WeShopOrderCartView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( OrderSubmitResult ) extras.getSerializable( "WsOrderInfo" ) );
		}
		else if ( extras.containsKey( "WsOrderInfo" ) )
		{
			final WeShopOrderSubmitView view = new WeShopOrderSubmitView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( OrderSubmitResult ) extras.getSerializable( "WsOrderInfo" ) );
		}
		if ( extras.containsKey( "ShopCartListInfo" ) )
		{
			final WeShopCartView view = new WeShopCartView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( CartListResult ) extras.getSerializable( "ShopCartListInfo" ) );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 200003 )
		{
			final WeShopFinishView view = new WeShopFinishView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 402 )
		{
			final CShakeView view = new CShakeView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 403 )
		{
			final InnerWebView view = new InnerWebView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem );
		}
		if ( extras.containsKey( "UserInfo" ) )
		{
			final WeShopUserInfoView view = new WeShopUserInfoView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setUserInfo( this, ( UserInfoResult ) extras.getSerializable( "UserInfo" ), extras.getString( "PlusParams" ) );
		}
		if ( extras.containsKey( "HomePage" ) )
		{
			final WeShopPersonalCenterView view = new WeShopPersonalCenterView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.init( this, this.actionItem, ( HomePageData ) extras.getSerializable( "HomePage" ) );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 411 )
		{
			final WeShopLoginView view = new WeShopLoginView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this );
		}
		if ( extras.containsKey( "Order" ) )
		{
			final WeShopMyOrderView view = new WeShopMyOrderView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( OrderListResult ) extras.getSerializable( "Order" ), extras.getString( "hintStr" ), extras.getString( "ActionParam" ) );
		}
		if ( extras.containsKey( "OrderDetailInfo" ) )
		{
			final WeShopOrderDetailPage view = new WeShopOrderDetailPage( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( OrderDetailResult ) extras.getSerializable( "OrderDetailInfo" ) );
		}
		if ( extras.containsKey( "LogisticInfo" ) )
		{
			final WeShopLogisticView view = new WeShopLogisticView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( LogisticRequest ) extras.getSerializable( "LogisticInfo" ) );
		}
		// The receivers, the region picker, the photo picker and the evaluation of a received order.
		switch ( this.actionItem == null ? 0 : this.actionItem.actionType )
		{
			case 210 :
				final WeShopReceiverAddressMgtView receivers = new WeShopReceiverAddressMgtView( this );
				this.contentLayout.addView( receivers, this.fill( ) );
				receivers.setData( this, ( AddressInfo ) extras.getSerializable( "ReceiverInfo" ) );
				break;
			case 211 :
			case 213 :
				final WeShopReceiverAddressAddView form = new WeShopReceiverAddressAddView( this );
				this.contentLayout.addView( form, this.fill( ) );
				// Codes 211 and 213 share this form. The IsModify and IsFirst flags read false
				// when absent.
				form.setData( this, ( ReceiverInfo ) extras.getSerializable( "ReceiverInfo" ), extras.getBoolean( "IsModify" ), extras.getBoolean( "IsFirst" ) );
				break;
			case 200004 :
				final WeShopReceiverAddressDetailView receiver = new WeShopReceiverAddressDetailView( this );
				this.contentLayout.addView( receiver, this.fill( ) );
				receiver.setData( this, ( ReceiverInfo ) extras.getSerializable( "ReceiverInfo" ) );
				break;
			case 200005 :
				final WeShopSelectCityView cities = new WeShopSelectCityView( this );
				this.contentLayout.addView( cities, this.fill( ) );
				// level reads 0 when the extra is absent.
				cities.setData( this, ( CityListResult ) extras.getSerializable( "cityListInfo" ), extras.getInt( "level" ), extras.<CityItem> getParcelableArrayList( "preCity" ) );
				break;
			case 200007 :
				final WeShopAlbumCoverView albums = new WeShopAlbumCoverView( this );
				this.contentLayout.addView( albums, this.fill( ) );
				albums.init( this, extras.<SelectedPhoto> getParcelableArrayList( "SelectedPics" ) );
				break;
			case 430 :
				final WeShopEvaluationView evaluation = new WeShopEvaluationView( this );
				this.contentLayout.addView( evaluation, this.fill( ) );
				evaluation.setData( this, this.actionItem );
				break;
			default :
				break;
		}
		// The social screens: friends' dynamics, comments, a post, the chats, a chat, a person.
		if ( extras.containsKey( "FriendDynamicList" ) )
		{
			final WeShopFriendDynamicView view = new WeShopFriendDynamicView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, ( FriendDynamicData ) extras.getSerializable( "FriendDynamicList" ) );
		}
		switch ( this.actionItem == null ? 0 : this.actionItem.actionType )
		{
			case 222 :
			case 440 :
				final WeShopCommentListView comments = new WeShopCommentListView( this );
				this.contentLayout.addView( comments, this.fill( ) );
				comments.setData( this, this.actionItem );
				break;
			case 441 :
				final WeiboDetailPageView post = new WeiboDetailPageView( this );
				this.contentLayout.addView( post, this.fill( ) );
				post.setData( this, this.actionItem );
				break;
			case 442 :
				final WeShopMessageLastListView chats = new WeShopMessageLastListView( this );
				this.contentLayout.addView( chats, this.fill( ) );
				chats.setData( this, this.actionItem );
				break;
			case 443 :
				final WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView( this );
				this.contentLayout.addView( chat, this.fill( ) );
				chat.setData( this, this.actionItem );
				break;
			case 444 :
				final PersonDetailPageView person = new PersonDetailPageView( this );
				this.contentLayout.addView( person, this.fill( ) );
				person.setData( this, this.actionItem );
				break;
			default :
				break;
		}
		// The shop: an item's detail, its shop's pictures, a shop's home, a commodity page.
		if ( extras.containsKey( "WeShopItemInfo" ) )
		{
			final WeShopDetailPageView view = new WeShopDetailPageView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem, ( DetailParams ) extras.getSerializable( "WeShopItemInfo" ) );
		}
		// "Pictures" reuses the detail page view, which is given only the picture array.
		if ( extras.containsKey( "Pictures" ) )
		{
			final WeShopDetailPageView view = new WeShopDetailPageView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setPictures( this, extras.getStringArray( "Pictures" ) );
		}
		if ( extras.containsKey( "ShopHomeIndex" ) )
		{
			final WeShopShopHomeView view = new WeShopShopHomeView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.bind( this, this.actionItem, ( ShopHomeResult ) extras.getSerializable( "ShopHomeIndex" ) );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 451 )
		{
			final CommodityDetailPageView view = new CommodityDetailPageView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem );
		}
		if ( extras.containsKey( "ShopList" ) )
		{
			final WeShopAroundView view = new WeShopAroundView( this );
			this.contentLayout.addView( view, this.fill( ) );
			// The district list comes from a separate key, so it is null when only "ShopList" is
			// present.
			view.bind( this, ( ArrayList ) extras.getSerializable( "DistrictList" ), this.actionItem, ( ShopListResult ) extras.getSerializable( "ShopList" ) );
		}
		if ( extras.containsKey( "AroundShopDetail" ) )
		{
			final WeShopAroundDetailView view = new WeShopAroundDetailView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setShopInfo( this, ( AroundShop ) extras.getSerializable( "AroundShopDetail" ) );
		}
		if ( this.actionItem != null && this.actionItem.actionType == 461 )
		{
			final CListMapView view = new CListMapView( this );
			this.contentLayout.addView( view, this.fill( ) );
			view.setData( this, this.actionItem );
		}
	}

	private void buildFrame( )
	{
		// Layers, bottom to top: the column of header, tab frame and content, then the tip, then
		// the slide menu over the whole screen. The menu is added last so it draws above the rest.
		final FrameLayout root = new FrameLayout( this );
		final LinearLayout column = new LinearLayout( this );
		column.setOrientation( LinearLayout.VERTICAL );
		root.addView( column, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );

		final LinearLayout header = new LinearLayout( this );
		header.setBackgroundColor( 0xFF2E7D32 );
		header.setGravity( Gravity.CENTER_VERTICAL );
		this.titleView = new TextView( this );
		this.titleView.setTextColor( Color.WHITE );
		this.titleView.setTextSize( 18 );
		this.titleView.setSingleLine( true );
		final int padding = DensityUtil.dipToPx( this, 10 );
		this.titleView.setPadding( padding, padding, padding, padding );
		// Zero width with weight 1 gives the title all the space the menu button leaves, keeping
		// the button at the right edge.
		header.addView( this.titleView, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1 ) );
		final TextView menuButton = new TextView( this );
		menuButton.setText( R.string.menu );
		menuButton.setTextColor( Color.WHITE );
		menuButton.setPadding( padding, padding, padding, padding );
		menuButton.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// menuBar is assigned later in this method. A click can only come once the frame
				// is shown, and by then menuBar is set.
				BaseActivity.this.menuBar.open( );
			}
		} );
		header.addView( menuButton );
		column.addView( header );

		this.tabFrame = new FrameLayout( this );
		this.tabFrame.setBackgroundColor( 0xFF1B5E20 );
		this.tabFrame.setVisibility( View.GONE );
		this.tabBar = new LinearLayout( this );
		this.tabBar.setOnTouchListener( new BaseActivityTouchListener( this ) );
		this.tabFrame.addView( this.tabBar, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx( this, 40 ) ) );
		this.tabIndicator = new View( this );
		this.tabIndicator.setBackgroundColor( 0xFFFFEB3B );
		// The indicator starts with zero width. setInnerItem sizes it once the tab count is known.
		this.tabFrame.addView( this.tabIndicator, new FrameLayout.LayoutParams( 0, DensityUtil.dipToPx( this, 3 ), Gravity.BOTTOM ) );
		column.addView( this.tabFrame );

		this.contentLayout = new LayoutRelative( this );
		// Height 0 with weight 1 makes the content take whatever height the header and tab frame
		// leave.
		column.addView( this.contentLayout, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, 0, 1 ) );

		this.tipView = new TextView( this );
		this.tipView.setBackgroundColor( 0xCC000000 );
		this.tipView.setTextColor( Color.WHITE );
		this.tipView.setPadding( padding, padding, padding, padding );
		this.tipView.setVisibility( View.GONE );
		// A tap on the tip hides it before its time runs out.
		this.tipView.setOnClickListener( new HideClickListener( this ) );
		root.addView( this.tipView, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM ) );

		this.menuBar = new BaseMenuBar( this );
		root.addView( this.menuBar, new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		this.setContentView( root );
	}

	/**
	 * Layout parameters that fill the content.
	 */
	public RelativeLayout.LayoutParams fill( )
	{
		// Returns a new object on each call, so every added view gets its own parameters.
		return new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT );
	}

	public void setHeaderTitle( final String title )
	{
		this.titleView.setText( title );
	}

	public void setMenuItems( final ArrayList<ActionItem> items, final String section )
	{
		// The bar always shows the given list, even an empty one.
		this.menuBar.setItems( items, section );
		// An empty list leaves moduleMenu as it was, so a later content screen still gets the last
		// menu that had entries.
		if ( !items.isEmpty( ) )
		{
			moduleMenu = items;
		}
	}

	/**
	 * Shows a tip over the content, which hides on a touch or after a while.
	 */
	public void showTip( final String tip )
	{
		// Null or empty tips are dropped, leaving any tip already up as it is.
		if ( tip == null || tip.equals( "" ) )
		{
			return;
		}
		this.tipView.setText( tip );
		this.tipView.setVisibility( View.VISIBLE );
		// Each call posts its own HideRunnable 3000 ms out. Hides posted by earlier calls are not
		// removed.
		this.handler.postDelayed( new HideRunnable( this ), TIP_TIME );
	}

	/**
	 * Shows the tabs of the tab bar; none hides it.
	 */
	public void setInnerItem( final InnerItem innerItem )
	{
		this.innerItem = innerItem;
		// Every call drops the old tabs and resets the selection, so calling again rebuilds the
		// bar from scratch.
		this.tabBar.removeAllViews( );
		this.selectedTab = -1;
		if ( innerItem == null || innerItem.items.isEmpty( ) )
		{
			this.tabFrame.setVisibility( View.GONE );
			return;
		}
		for ( int i = 0; i < innerItem.items.size( ); i++ )
		{
			final ItemLayout tab = new ItemLayout( this, this );
			tab.title.setText( innerItem.items.get( i ).title );
			// Only the last tab hides its divider.
			tab.divider.setVisibility( i == innerItem.items.size( ) - 1 ? View.GONE : View.VISIBLE );
			// Each tab's listener is built with that tab's index.
			tab.setOnClickListener( new ActivityClickListener( this, i ) );
			this.tabBar.addView( tab, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
		}
		// Integer division: 1080 pixels over 4 tabs gives 270 per tab. Over 7 tabs it gives 154,
		// and the 2 leftover pixels at the right are never under the indicator.
		final int width = this.screenWidth / innerItem.items.size( );
		this.tabIndicator.getLayoutParams( ).width = width;
		// The indicator restarts under tab 0, though no tab is selected yet.
		this.tabIndicator.setTranslationX( 0 );
		this.tabFrame.setVisibility( View.VISIBLE );
	}

	/**
	 * Selects a tab: the indicator slides to it, and its page is opened in the content.
	 *
	 * @param animate
	 *            slide the indicator in steps rather than jump
	 */
	public void selectItem( final int position, final boolean animate )
	{
		// The call does nothing while a slide runs, when there are no tabs, or when the tab is
		// already selected.
		if ( this.scrolling || this.innerItem == null || position == this.selectedTab )
		{
			return;
		}
		this.selectedTab = position;
		for ( int i = 0; i < this.tabBar.getChildCount( ); i++ )
		{
			( ( ItemLayout ) this.tabBar.getChildAt( i ) ).title.setTextColor( i == position ? 0xFFFFEB3B : Color.WHITE );
		}
		// This is the distance from the indicator's current offset to the target tab's left edge.
		// With width 270, going from tab 0 at offset 0 to tab 2 gives 2 * 270 - 0 = 540; going
		// back from there to tab 1 gives 270 - 540 = -270.
		final int distance = position * this.tabIndicator.getLayoutParams( ).width - ( int ) this.tabIndicator.getTranslationX( );
		if ( animate && distance != 0 )
		{
			final int step = DensityUtil.dipToPx( this, 12 );
			// ProgressTask gets the distance's size and a 12 dp step whose sign gives the
			// direction. scrollStep moves the indicator by one such step.
			new ProgressTask( this ).execute( new Integer[ ] { Math.abs( distance ), distance < 0 ? -step : step } );
		}
		else
		{
			// Without animation, or at zero distance, the indicator jumps straight to the target.
			this.tabIndicator.setTranslationX( this.tabIndicator.getTranslationX( ) + distance );
		}
		final InnerItem tabs = this.innerItem;
		// The old page's views are cleared before the tab's item is opened into the same content
		// with fill parameters. The tab bar is passed along with it.
		this.contentLayout.removeAllViews( );
		new ActionOpenTask( this, tabs.items.get( position ), null, -1, tabs, this.contentLayout, this.fill( ) ).execute( );
	}

	public static void setScrolling( final BaseActivity activity, final boolean scrolling )
	{
		activity.scrolling = scrolling;
	}

	/**
	 * Moves the tab indicator by one step of its slide.
	 */
	public static void scrollStep( final BaseActivity activity, final int distance )
	{
		activity.tabIndicator.setTranslationX( activity.tabIndicator.getTranslationX( ) + distance );
	}

	/**
	 * Any touch of the screen takes the tip away.
	 */
	public void onScreenTouched( )
	{
		this.tipView.setVisibility( View.GONE );
	}

	@Override
	public boolean dispatchTouchEvent( final MotionEvent event )
	{
		if ( this.touchListener != null )
		{
			// The listener only observes: the event still goes on to the views, whatever the
			// listener does.
			this.touchListener.onTouchEvent( event );
		}
		return super.dispatchTouchEvent( event );
	}

	@Override
	public boolean onKeyDown( final int keyCode, final KeyEvent event )
	{
		if ( this.keyListener != null )
		{
			this.keyListener.onKey( keyCode );
		}
		// The menu key always opens the slide menu and is consumed. Every other key falls through
		// to the default handling, so back keeps its usual behavior.
		if ( keyCode == KeyEvent.KEYCODE_MENU )
		{
			this.menuBar.open( );
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	@Override
	protected void onResume( )
	{
		super.onResume( );
		if ( this.refreshable != null )
		{
			this.refreshable.refresh( );
		}
	}

	@Override
	protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Only one listener is kept, so a screen that sets it replaces any earlier one.
		if ( this.resultListener != null )
		{
			this.resultListener.onActivityResult( requestCode, resultCode, data );
		}
	}

	/** Fills the options menu before it shows, for the screen that has one. */
	public MenuUpdater menuUpdater;

	@Override
	public boolean onPrepareOptionsMenu( final Menu menu )
	{
		if ( this.menuUpdater != null )
		{
			this.menuUpdater.update( menu );
			// Returning true lets the menu show with whatever the updater put in it.
			return true;
		}
		return super.onPrepareOptionsMenu( menu );
	}

	/**
	 * A list page of the screen has come: the header shows its title, if it has one.
	 */
	public void onPageLoaded( final ListResult page )
	{
		// An empty title keeps the header as it is, for example the ActionItem's title set in
		// onCreate.
		if ( !page.title.equals( "" ) )
		{
			this.setHeaderTitle( page.title );
		}
	}

	/**
	 * An article page has come, or the reader is back in front: the header shows its title.
	 */
	public void onPageLoaded( final ContentData page )
	{
		if ( !page.title.equals( "" ) )
		{
			this.setHeaderTitle( page.title );
		}
	}

	/** Told when the activity goes, e.g. by a map screen. */
	public DestroyListener destroyListener;

	/** Told when the activity saves its state, e.g. by a map screen. */
	public SaveStateListener saveStateListener;

	@Override
	protected void onDestroy( )
	{
		if ( this.destroyListener != null )
		{
			// The listener is told before the activity's own teardown runs.
			this.destroyListener.onDestroy( );
		}
		super.onDestroy( );
	}

	/** Pauses a map screen's map with the activity. */
	public MapViewPauseHelper mapPauseHelper;

	/** Restores a map screen's map with the activity's state. */
	public MapViewRestoreHelper mapRestoreHelper;

	@Override
	protected void onPause( )
	{
		super.onPause( );
		if ( this.mapPauseHelper != null )
		{
			this.mapPauseHelper.pause( );
		}
	}

	@Override
	protected void onRestoreInstanceState( final Bundle state )
	{
		super.onRestoreInstanceState( state );
		if ( this.mapRestoreHelper != null )
		{
			// The map is restored after the default restore has run.
			this.mapRestoreHelper.restore( state );
		}
	}

	@Override
	protected void onSaveInstanceState( final Bundle state )
	{
		super.onSaveInstanceState( state );
		// Runs after the default saving, so the listener adds to a bundle the views have already
		// filled.
		if ( this.saveStateListener != null )
		{
			this.saveStateListener.onSaveInstanceState( state );
		}
	}

	/**
	 * The server's note on a list: it shows as a tip.
	 */
	public void setExtraInfo( final String extraInfo )
	{
		// A null or empty note shows nothing, by showTip's rule.
		this.showTip( extraInfo );
	}
}
