/*
 * A view with two uses. setData builds the full detail screen from DetailParams, and setPictures
 * builds only a list of pictures; the constructor merely sets the orientation. setData builds a
 * frame holding a scrolling column: the gallery, title, price, a tab bar, and a fixed-height body
 * of three stacked pages. The SKU panel is laid over the frame's bottom, and a bar with an arrow,
 * a cart badge and a buy button sits underneath. A daemon thread runs AutoScrollRunnable for the
 * gallery, and the activity's destroyListener interrupts it. Outside listeners and tasks drive the
 * panel, badge, reply target and search history through static accessors. Comment sending happens
 * here, on a worker thread, with its result posted through the Handler.
 */
package cn.zhui.client3507056.view;

import java.util.Arrays;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener2;
import unnamed.ApiClient;
import unnamed.ApiResponse;
import unnamed.AutoScrollRunnable;
import unnamed.CartCountTask;
import unnamed.CommentListAdapter;
import unnamed.DensityUtil;
import unnamed.DetailLoader;
import unnamed.DetailParams;
import unnamed.DialogHelper;
import unnamed.ExpandClickListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FirstTabClickListener;
import unnamed.FirstTabClickListener2;
import unnamed.HpUidClickListener;
import unnamed.HpUidDetailClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageLoadTask;
import unnamed.LoginCheckTask;
import unnamed.PicturesClickListener;
import unnamed.ScrollTouchListener;
import unnamed.SearchHistoryListener;
import unnamed.SecondTabClickListener;
import unnamed.ShopContactClickListener;
import unnamed.ShopIdClickListener;
import unnamed.ShopItemOneClickListener;
import unnamed.ShopItemThreeClickListener;
import unnamed.ShopItemTwoClickListener;
import unnamed.ShopPhoneClickListener;

/**
 * An item's detail (code 450): its pictures, which step through by themselves and open the
 * album, its title and price, the SKU panel that opens above the buy button, and three tabs: the
 * user's searches with their filter, the item's comments with a box that sends a comment or a reply,
 * and its shop. The cart badge and the
 * session are checked whenever the screen comes to the front. The same view shows a shop's
 * pictures one under the other (code 200002).
 */
public class WeShopDetailPageView extends LinearLayout
{
	private BaseActivity activity;

	/**
	 * Built on the thread that constructs the view; sendComment posts its UI changes through it.
	 */
	private final Handler handler = new Handler( );

	private ActionItem actionItem;

	private DetailParams pageData;

	private AutoGallery gallery;

	private boolean scrollingBackward;

	private boolean userScrolling;

	/**
	 * Filled in setData in tab order: 0 search, 1 comments, 2 shop. setTab indexes both this array
	 * and tabs, so it works only after setData.
	 */
	private final View[ ] pages = new View[ 3 ];

	private final TextView[ ] tabs = new TextView[ 3 ];

	private LinearLayout expandPanel;

	/** How much of the panel shows, in pixels. */
	private int panelShown;

	/**
	 * Starts true, matching the SKU panel, which starts hidden.
	 */
	private boolean collapsed = true;

	private boolean animating;

	private TextView arrowView;

	private RadioGroup skuGroup;

	private NumberPicker countPicker;

	private TextView cartCountTarget;

	private CartCountTask cartCountTask;

	private LoginCheckTask loginCheckTask;

	private LinearLayout commentLayout;

	private ListView commentListView;

	private CommentListAdapter commentAdapter;

	private LinearLayout emptyLayout;

	private TextView emptyTextView;

	private EditText commentEdit;

	/**
	 * Empty means a plain comment. Otherwise sendComment parses it as the id of the comment being
	 * replied to.
	 */
	private String replyTarget = "";

	/**
	 * 0 for a plain comment; sendComment resets it after a successful post.
	 */
	private long replyUserId;

	private EditText searchInput;

	private ListView historyView;

	private BaseAdapter historyAdapter;

	private Spinner filterSpinner;

	private GridView picGrid;

	public WeShopDetailPageView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
	}

	/**
	 * Shows the item; the screen checks the cart and the session each time it comes to the front.
	 */
	public void setData( final BaseActivity activity, final ActionItem actionItem, final DetailParams pageData )
	{
		// The fields are set first because the page-building helpers below read this.activity and
		// this.pageData.
		this.activity = activity;
		this.actionItem = actionItem;
		this.pageData = pageData;
		final int padding = DensityUtil.dipToPx( activity, 8 );

		final FrameLayout main = new FrameLayout( activity );
		final ScrollView scroll = new ScrollView( activity );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( VERTICAL );
		scroll.addView( column );
		main.addView( scroll );
		this.gallery = new AutoGallery( activity );
		this.gallery.setAdapter( new ImageListAdapter( this, pageData.detail.picList ) );
		this.gallery.setOnItemClickListener( new AlbumItemClickListener2( this ) );
		// The gallery's height is 739/1000 of the screen width in integer pixels; for example a
		// width of 1080 gives 798120 / 1000 = 798.
		column.addView( this.gallery, new LayoutParams( LayoutParams.MATCH_PARENT, activity.screenWidth * 739 / 1000 ) );
		final Thread scroller = new Thread( new AutoScrollRunnable( this ) );
		// As a daemon thread it does not keep the process alive, and destroyListener gives the
		// activity a way to interrupt it.
		scroller.setDaemon( true );
		scroller.start( );
		activity.destroyListener = scroller::interrupt;
		column.addView( this.text( pageData.detail.title, 18, padding ) );
		column.addView( this.text( pageData.detail.price, 16, padding ) );

		final LinearLayout tabBar = new LinearLayout( activity );
		final int[ ] titles = { R.string.detail_tab_search, R.string.detail_tab_comments, R.string.detail_tab_shop };
		// The listeners pair with the titles by index, and the loop assumes both arrays hold
		// exactly three entries.
		final OnClickListener[ ] listeners = { new FirstTabClickListener2( this ), new FirstTabClickListener( this ), new SecondTabClickListener( this ) };
		for ( int i = 0; i < 3; i++ )
		{
			this.tabs[ i ] = this.text( activity.getString( titles[ i ] ), 16, padding );
			this.tabs[ i ].setGravity( Gravity.CENTER );
			this.tabs[ i ].setOnClickListener( listeners[ i ] );
			tabBar.addView( this.tabs[ i ], new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		}
		column.addView( tabBar );

		// the tabs' pages take half the screen, under the item, which scrolls away above them
		final FrameLayout body = new FrameLayout( activity );
		this.pages[ 0 ] = this.searchPage( padding );
		this.pages[ 1 ] = this.commentPage( );
		this.pages[ 2 ] = this.shopPage( padding );
		for ( final View page : this.pages )
		{
			body.addView( page );
		}
		// The body is always half the screen height, whatever page is shown; the column above it
		// scrolls.
		column.addView( body, new LayoutParams( LayoutParams.MATCH_PARENT, activity.screenHeight / 2 ) );
		this.expandPanel = this.skuPanel( padding );
		// Added to the frame after the scroll view, so it is drawn on top of the content, anchored
		// to the bottom.
		main.addView( this.expandPanel, new FrameLayout.LayoutParams( FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM ) );
		this.addView( main, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );

		final LinearLayout bottomBar = new LinearLayout( activity );
		bottomBar.setGravity( Gravity.CENTER_VERTICAL );
		bottomBar.setBackgroundColor( 0xFFEEEEEE );
		// The arrow text opens and closes the SKU panel through ExpandClickListener.
		this.arrowView = this.text( "▲", 16, padding );
		this.arrowView.setOnClickListener( new ExpandClickListener( this ) );
		bottomBar.addView( this.arrowView );
		bottomBar.addView( this.text( activity.getString( R.string.detail_cart ), 14, padding ) );
		// Half padding. The badge stays hidden until something outside sets a count on it through
		// getCartCountTarget.
		this.cartCountTarget = this.text( "", 12, padding / 2 );
		this.cartCountTarget.setTextColor( 0xFFFFFFFF );
		this.cartCountTarget.setBackgroundColor( 0xFFE65100 );
		this.cartCountTarget.setVisibility( GONE );
		bottomBar.addView( this.cartCountTarget );
		final TextView buy = this.text( activity.getString( R.string.detail_buy ), 16, padding );
		buy.setGravity( Gravity.CENTER );
		buy.setTextColor( 0xFFFFFFFF );
		buy.setBackgroundColor( 0xFFE65100 );
		// Besides the arrow, the buy button also toggles the SKU panel.
		buy.setOnClickListener( new ExpandToggleClickListener( this ) );
		bottomBar.addView( buy, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		this.addView( bottomBar );

		// The screen opens on the comments page.
		this.setTab( 1 );
		// The shop's image is fetched on a new thread only when its URL is not empty; equals needs
		// the URL to be non-null.
		if ( !pageData.shop.detailInfo.imageUrl.equals( "" ) )
		{
			new Thread( new ImageLoadTask( this ) ).start( );
		}
		// Hands the activity a refresh handler built on this page's data and a touch listener for
		// this view.
		activity.refreshable = new DetailLoader( this, pageData );
		activity.touchListener = new ScrollTouchListener( this );
	}

	/**
	 * Shows a shop's pictures one under the other.
	 */
	public void setPictures( final BaseActivity activity, final String[ ] pictures )
	{
		this.activity = activity;
		final ListView list = new ListView( activity );
		// Arrays.asList wraps the array in a fixed-size list that the adapter reads.
		list.setAdapter( new ImageListAdapter( this, Arrays.asList( pictures ) ) );
		this.addView( list, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	}

	/**
	 * Shows the page of the tab: 0 the searches, 1 the comments, 2 the shop.
	 */
	public void setTab( final int tab )
	{
		for ( int i = 0; i < 3; i++ )
		{
			// Exactly one page shows for a tab from 0 to 2. Any other value hides every page and
			// greys every tab.
			this.pages[ i ].setVisibility( i == tab ? VISIBLE : GONE );
			this.tabs[ i ].setTextColor( i == tab ? 0xFFE65100 : 0xFF444649 );
		}
	}

	private TextView text( final String text, final int size, final int padding )
	{
		final TextView view = new TextView( this.activity );
		view.setText( text );
		view.setTextSize( size );
		view.setPadding( padding, padding, padding, padding );
		return view;
	}

	private View searchPage( final int padding )
	{
		final LinearLayout page = new LinearLayout( this.activity );
		page.setOrientation( VERTICAL );
		this.searchInput = new EditText( this.activity );
		this.searchInput.setHint( R.string.detail_search_hint );
		this.searchInput.setSingleLine( true );
		this.searchInput.setImeOptions( EditorInfo.IME_ACTION_SEARCH );
		this.searchInput.setBackgroundResource( R.drawable.edit_box_normal );
		this.searchInput.setOnEditorActionListener( new SearchHistoryListener( this ) );
		page.addView( this.searchInput );
		this.filterSpinner = new Spinner( this.activity );
		this.filterSpinner.setAdapter( new ArrayAdapter<String>( this.activity, android.R.layout.simple_spinner_item, this.pageData.config.filters ) );
		// The spinner is hidden when the config lists no filters.
		this.filterSpinner.setVisibility( this.pageData.config.filters.isEmpty( ) ? GONE : VISIBLE );
		page.addView( this.filterSpinner );
		this.historyView = new ListView( this.activity );
		// ArrayAdapter keeps the list it is given, so changes to pageData.history.items appear
		// after notifyDataSetChanged.
		this.historyAdapter = new ArrayAdapter<String>( this.activity, android.R.layout.simple_list_item_1, this.pageData.history.items );
		this.historyView.setAdapter( this.historyAdapter );
		this.historyView.setVisibility( this.pageData.history.items.isEmpty( ) ? GONE : VISIBLE );
		page.addView( this.historyView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		return page;
	}

	private View commentPage( )
	{
		final LinearLayout page = new LinearLayout( this.activity );
		page.setOrientation( VERTICAL );
		this.commentLayout = new LinearLayout( this.activity );
		this.commentListView = new ListView( this.activity );
		this.commentAdapter = new CommentListAdapter( this, this.pageData.comments );
		this.commentListView.setAdapter( this.commentAdapter );
		this.commentLayout.addView( this.commentListView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
		page.addView( this.commentLayout, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		this.emptyLayout = new LinearLayout( this.activity );
		this.emptyLayout.setGravity( Gravity.CENTER );
		this.emptyTextView = new TextView( this.activity );
		this.emptyLayout.addView( this.emptyTextView );
		page.addView( this.emptyLayout, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		// Exactly one of the list and the empty notice is visible. sendComment reverses this
		// choice after the first successful post.
		if ( this.pageData.comments.isEmpty( ) )
		{
			this.commentLayout.setVisibility( GONE );
			this.emptyTextView.setText( R.string.warning_comment );
		}
		else
		{
			this.emptyLayout.setVisibility( GONE );
		}
		final LinearLayout inputRow = new LinearLayout( this.activity );
		this.commentEdit = new EditText( this.activity );
		this.commentEdit.setHint( R.string.detail_comment_hint );
		inputRow.addView( this.commentEdit, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		final Button send = new Button( this.activity );
		send.setText( R.string.send );
		send.setOnClickListener( view -> {
			// The text is read on the UI thread before the worker starts, so the worker never
			// touches the widget.
			final String content = this.commentEdit.getText( ).toString( );
			new Thread( ( ) -> this.sendComment( content ) ).start( );
		} );
		inputRow.addView( send );
		page.addView( inputRow );
		return page;
	}

	/**
	 * Posts the comment on the item, as a reply to the comment replied to (0 and 0 for a plain one),
	 * then empties the box and shows it first in the tab, or shows the server's refusal.
	 */
	private void sendComment( final String content )
	{
		try
		{
			// The reply id is 0 when replyTarget is empty; otherwise it is parsed with
			// Long.parseLong. If it still holds the "@name:" text, that throws
			// NumberFormatException, which the catch below only logs. The last two string
			// arguments are always empty here.
			final ApiResponse answer = ApiClient.postComment( this.activity, this.pageData.goodsId, content, this.replyTarget.isEmpty( ) ? 0 : Long.parseLong( this.replyTarget ), this.replyUserId, this.pageData.shop.shopId, "", "" );
			// The answer is checked and the UI changed on the handler's thread, because this
			// method runs on a worker thread.
			this.handler.post( ( ) -> {
				if ( !answer.status.success )
				{
					showMessage( this, this.activity, answer.status.message );
					return;
				}
				this.commentEdit.setText( "" );
				this.replyTarget = "";
				this.replyUserId = 0;
				// Inserting at index 0 makes the new comment the first row, since the adapter
				// reads this same list.
				this.pageData.comments.add( 0, answer.data );
				this.commentAdapter.notifyDataSetChanged( );
				this.commentLayout.setVisibility( VISIBLE );
				this.emptyLayout.setVisibility( GONE );
			} );
		}
		catch ( final Exception e )
		{
			// as on the comments screen, a failed request is only logged
			e.printStackTrace( );
		}
	}

	private View shopPage( final int padding )
	{
		final DetailParams.Shop shop = this.pageData.shop;
		final LinearLayout page = new LinearLayout( this.activity );
		page.setOrientation( VERTICAL );
		final LinearLayout head = new LinearLayout( this.activity );
		head.setGravity( Gravity.CENTER_VERTICAL );
		final int size = DensityUtil.dipToPx( this.activity, 48 );
		final ImageView avatar = new ImageView( this.activity );
		avatar.setOnClickListener( new HpUidClickListener( this ) );
		head.addView( avatar, new LayoutParams( size, size ) );
		this.activity.imageLoader.loadImage( this.activity, ApiClient.getImageUrl( this.activity, shop.avatarUrl, size, size ), avatar, this.activity.defaultImage, size, size, null, 0 );
		head.addView( this.text( shop.name, 16, padding ) );
		page.addView( head );
		final LinearLayout buttons = new LinearLayout( this.activity );
		final int[ ] titles = { R.string.detail_shop_contact, R.string.detail_shop_phone, R.string.detail_shop_enter, R.string.detail_shop_keeper, R.string.detail_shop_pictures };
		final OnClickListener[ ] listeners = { new ShopContactClickListener( this ), new ShopPhoneClickListener( this ), new ShopIdClickListener( this ), new HpUidDetailClickListener( this ), new PicturesClickListener( this ) };
		// contact and phone only for a shop that has a contact
		for ( int i = shop.phone == null ? 2 : 0; i < titles.length; i++ )
		{
			final TextView button = this.text( this.activity.getString( titles[ i ] ), 14, padding );
			button.setOnClickListener( listeners[ i ] );
			buttons.addView( button );
		}
		page.addView( buttons );
		final LinearLayout featured = new LinearLayout( this.activity );
		final OnClickListener[ ] items = { new ShopItemOneClickListener( this ), new ShopItemTwoClickListener( this ), new ShopItemThreeClickListener( this ) };
		// At most three featured items, fewer when shopItems is shorter. Each one takes the
		// listener with its own index.
		for ( int i = 0; i < 3 && i < this.pageData.shopItems.size( ); i++ )
		{
			final TextView item = this.text( this.pageData.shopItems.get( i ).title, 14, padding );
			item.setOnClickListener( items[ i ] );
			featured.addView( item, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		}
		page.addView( featured );
		this.picGrid = new GridView( this.activity );
		// Eight columns, hidden here. Other code can reach the grid through getPicGrid.
		this.picGrid.setNumColumns( 8 );
		this.picGrid.setVisibility( GONE );
		page.addView( this.picGrid );
		return page;
	}

	private LinearLayout skuPanel( final int padding )
	{
		final LinearLayout panel = new LinearLayout( this.activity );
		panel.setOrientation( VERTICAL );
		panel.setBackgroundColor( 0xFFFFFFFF );
		panel.setPadding( padding, padding, padding, padding );
		// INVISIBLE rather than GONE keeps the panel laid out, so getHeight gives the real height
		// that changePanelHeight counts from.
		panel.setVisibility( INVISIBLE );
		this.skuGroup = new RadioGroup( this.activity );
		for ( final DetailParams.Sku sku : this.pageData.detail.skus )
		{
			final RadioButton choice = new RadioButton( this.activity );
			// Each button needs its own id so RadioGroup can check it and findViewById can find
			// it; the tag carries the Sku for later lookups.
			choice.setId( View.generateViewId( ) );
			choice.setTag( sku );
			choice.setText( sku.name + "  ¥" + sku.price + "  " + this.activity.getString( R.string.detail_stock, sku.stock ) );
			this.skuGroup.addView( choice );
		}
		panel.addView( this.skuGroup );
		this.countPicker = new NumberPicker( this.activity );
		this.countPicker.setMinValue( 1 );
		// The picker's maximum follows the stock of the checked SKU and is never below 1; for
		// example stock 0 gives 1 to 1, and stock 5 gives 1 to 5. The listener is set before the
		// first check so that the first check applies it too.
		this.skuGroup.setOnCheckedChangeListener( ( group, checkedId ) -> this.countPicker.setMaxValue( Math.max( 1, ( ( DetailParams.Sku ) group.findViewById( checkedId ).getTag( ) ).stock ) ) );
		// With no SKUs nothing is checked and this code never sets the picker's maximum.
		if ( this.skuGroup.getChildCount( ) > 0 )
		{
			this.skuGroup.check( this.skuGroup.getChildAt( 0 ).getId( ) );
		}
		panel.addView( this.countPicker );
		return panel;
	}

	/**
	 * A gallery that steps to the next or the previous picture when asked, from any thread.
	 */
	public static class AutoGallery extends Gallery
	{
		public AutoGallery( final Context context )
		{
			super( context );
		}

		public void scrollToNext( )
		{
			this.step( 1 );
		}

		public void scrollToPrevious( )
		{
			this.step( -1 );
		}

		private void step( final int delta )
		{
			// Posting to the gallery lets background threads call this. The bounds are checked
			// when the posted block runs, so a step past either end does nothing and there is no
			// wrapping.
			this.post( ( ) -> {
				final int position = this.getSelectedItemPosition( ) + delta;
				if ( position >= 0 && position < this.getCount( ) )
				{
					this.setSelection( position, true );
				}
			} );
		}
	}

	public static BaseActivity getActivity( final WeShopDetailPageView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopDetailPageView view )
	{
		return view.handler;
	}

	public static ActionItem getActionItem( final WeShopDetailPageView view )
	{
		return view.actionItem;
	}

	public static DetailParams getPageData( final WeShopDetailPageView view )
	{
		return view.pageData;
	}

	public static void showMessage( final WeShopDetailPageView view, final BaseActivity activity, final String message )
	{
		DialogHelper.showMessage( activity, message, null );
	}

	public static AutoGallery getGallery( final WeShopDetailPageView view )
	{
		return view.gallery;
	}

	public static boolean isScrollingBackward( final WeShopDetailPageView view )
	{
		return view.scrollingBackward;
	}

	public static void setScrollingBackward( final WeShopDetailPageView view, final boolean backward )
	{
		view.scrollingBackward = backward;
	}

	public static void setUserScrolling( final WeShopDetailPageView view, final boolean scrolling )
	{
		view.userScrolling = scrolling;
	}

	public static LinearLayout getExpandPanel( final WeShopDetailPageView view )
	{
		return view.expandPanel;
	}

	/**
	 * Moves the panel by the change of its shown height: up to show more of it, down to show less.
	 */
	public static void changePanelHeight( final WeShopDetailPageView view, final int change )
	{
		view.panelShown += change;
		// The translation is the panel's height minus the part shown. For a height of 400, shown 0
		// puts it fully below its place (400), and shown 400 puts it fully in view (0).
		view.expandPanel.setTranslationY( view.expandPanel.getHeight( ) - view.panelShown );
	}

	public static boolean isCollapsed( final WeShopDetailPageView view )
	{
		return view.collapsed;
	}

	public static void setCollapsed( final WeShopDetailPageView view, final boolean collapsed )
	{
		view.collapsed = collapsed;
	}

	public static boolean isAnimating( final WeShopDetailPageView view )
	{
		return view.animating;
	}

	public static void setAnimating( final WeShopDetailPageView view, final boolean animating )
	{
		view.animating = animating;
	}

	public static TextView getArrowView( final WeShopDetailPageView view )
	{
		return view.arrowView;
	}

	/** The SKU chosen in the panel, or 0. */
	public static long getSkuId( final WeShopDetailPageView view )
	{
		final View choice = view.skuGroup.findViewById( view.skuGroup.getCheckedRadioButtonId( ) );
		// With nothing checked, getCheckedRadioButtonId gives -1, for which findViewById finds
		// nothing, so 0 is returned.
		return choice == null ? 0 : ( ( DetailParams.Sku ) choice.getTag( ) ).skuId;
	}

	public static NumberPicker getCountPicker( final WeShopDetailPageView view )
	{
		return view.countPicker;
	}

	public static TextView getCartCountTarget( final WeShopDetailPageView view )
	{
		return view.cartCountTarget;
	}

	public static CartCountTask getCartCountTask( final WeShopDetailPageView view )
	{
		return view.cartCountTask;
	}

	public static void setCartCountTask( final WeShopDetailPageView view, final CartCountTask task )
	{
		view.cartCountTask = task;
	}

	public static LoginCheckTask getLoginCheckTask( final WeShopDetailPageView view )
	{
		return view.loginCheckTask;
	}

	public static void setLoginCheckTask( final WeShopDetailPageView view, final LoginCheckTask task )
	{
		view.loginCheckTask = task;
	}

	public static EditText getCommentEdit( final WeShopDetailPageView view )
	{
		return view.commentEdit;
	}

	public static String getReplyTarget( final WeShopDetailPageView view )
	{
		return view.replyTarget;
	}

	/** What a reply goes to: "@name:" while it is typed, then the comment's id. */
	public static void setReplyTarget( final WeShopDetailPageView view, final Object target )
	{
		// String.valueOf accepts either an id or text, so the field can hold the "@name:" prefix
		// or a comment id.
		view.replyTarget = String.valueOf( target );
	}

	public static void setReplyUserId( final WeShopDetailPageView view, final long userId )
	{
		view.replyUserId = userId;
	}

	public static LinearLayout getCommentLayout( final WeShopDetailPageView view )
	{
		return view.commentLayout;
	}

	public static ListView getCommentListView( final WeShopDetailPageView view )
	{
		return view.commentListView;
	}

	public static CommentListAdapter getCommentAdapter( final WeShopDetailPageView view )
	{
		return view.commentAdapter;
	}

	public static LinearLayout getEmptyLayout( final WeShopDetailPageView view )
	{
		return view.emptyLayout;
	}

	public static TextView getEmptyTextView( final WeShopDetailPageView view )
	{
		return view.emptyTextView;
	}

	public static EditText getSearchInput( final WeShopDetailPageView view )
	{
		return view.searchInput;
	}

	public static InputMethodManager getInputMethodManager( final WeShopDetailPageView view )
	{
		// Looked up from the activity on every call.
		return ( InputMethodManager ) view.activity.getSystemService( Context.INPUT_METHOD_SERVICE );
	}

	public static ListView getHistoryView( final WeShopDetailPageView view )
	{
		return view.historyView;
	}

	public static BaseAdapter getHistoryAdapter( final WeShopDetailPageView view )
	{
		return view.historyAdapter;
	}

	public static void setHistoryAdapter( final WeShopDetailPageView view, final BaseAdapter adapter )
	{
		view.historyAdapter = adapter;
	}

	public static boolean isFilterEnabled( final WeShopDetailPageView view )
	{
		// Read straight from the page config on each call, not cached in the view.
		return view.pageData.config.filterEnabled;
	}

	public static Spinner getFilterSpinner( final WeShopDetailPageView view )
	{
		return view.filterSpinner;
	}

	public static GridView getPicGrid( final WeShopDetailPageView view )
	{
		return view.picGrid;
	}
}
