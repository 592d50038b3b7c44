/*
 * Builds the user page in code and leaves its actions to listeners that are given this view. Those
 * listeners, the avatar tasks and OrderCountFetcher read and update the page through the static
 * accessors. setUserInfo must run once first: it builds the page, installs
 * UserInfoActivityResultListener, posts the avatar load and starts the first fetch of the order
 * counts. Pull to refresh is split across several parts. dispatchTouchEvent records in pullState
 * how far a touch has pulled the top, PullDownTouchListener on the scroll view acts on that, and
 * setProgress and startRefresh move the hidden header and reload.
 */
package cn.zhui.client3507056.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.RoundImageView;
import unnamed.ActionClickListener;
import unnamed.ActionClickListener2;
import unnamed.ActionClickListener3;
import unnamed.ActionItemClickListener2;
import unnamed.AvatarLoadRunnable;
import unnamed.AvatarLoadTask;
import unnamed.DensityUtil;
import unnamed.DismissClickListener3;
import unnamed.ExtraOneClickListener;
import unnamed.ExtraThreeClickListener;
import unnamed.ExtraTwoClickListener;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.FooterClickListener;
import unnamed.FriendDynamicItem;
import unnamed.ItemOneClickListener;
import unnamed.ItemTwoClickListener;
import unnamed.MessageClickListener;
import unnamed.OrderCountFetcher;
import unnamed.OrderFilterClickListener;
import unnamed.PullDownTouchListener;
import unnamed.FriendDynamicClickListener;
import unnamed.SubItemOneClickListener;
import unnamed.SubItemThreeClickListener;
import unnamed.SubItemTwoClickListener;
import unnamed.UserData;
import unnamed.UserInfoActivityResultListener;
import unnamed.UserInfoOptionClickListener;
import unnamed.UserInfoResult;

/**
 * The user page: the user, the orders by state with their counts, the user's actions, the newest
 * dynamic as a card, and the options list. Pulled down past its header, it reloads the counts.
 */
public class WeShopUserInfoView extends LinearLayout
{
	/** How far the page is pulled: below 0 pulled down, in pixels. */
	public static class PullState
	{
		public int offset;
	}

	private BaseActivity activity;

	private UserData userData;

	/**
	 * Empty until setUserInfo copies it from the result.
	 */
	private String hideAccount = "";

	/** Who the page is of ("&hpUid=.."), or null for the logged-in user. */
	private String plusParams;

	private UserInfoResult.Detail detail;

	/** The code of the action opened last, which tells what a result that comes back is for. */
	private int actionType;

	private final PullState pullState = new PullState( );

	/**
	 * The Y of the last ACTION_DOWN, against which each move is measured.
	 */
	private float downY;

	private ScrollView scroll;

	private LinearLayout headerLayout;

	private TextView refreshTip;

	private TextView loadingView;

	private ImageView avatarView;

	/**
	 * One count per order state, at the index passed to state(); getFirstCountView to
	 * getFifthCountView read slots 0 to 4.
	 */
	private final TextView[ ] countViews = new TextView[ 5 ];

	private LinearLayout contentLayout;

	public WeShopUserInfoView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
	}

	public void setUserInfo( final BaseActivity activity, final UserInfoResult userInfo, final String plusParams )
	{
		this.activity = activity;
		this.userData = userInfo.user;
		this.hideAccount = userInfo.hideAccount;
		this.plusParams = plusParams;
		this.detail = userInfo.detail;
		// Replaces the activity's single result listener, so results of actions opened from this
		// page come back to this view.
		activity.resultListener = new UserInfoActivityResultListener( this );
		this.scroll = new ScrollView( activity );
		// Set on the scroll view, which receives the page's touches, and read after
		// dispatchTouchEvent has updated pullState.
		this.scroll.setOnTouchListener( new PullDownTouchListener( this ) );
		this.addView( this.scroll, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
		final LinearLayout column = new LinearLayout( activity );
		column.setOrientation( VERTICAL );
		// A ScrollView takes only one direct child, so the whole page goes into this column.
		this.scroll.addView( column );

		// the header above the top, which a pull down shows
		this.headerLayout = new LinearLayout( activity );
		this.headerLayout.setGravity( Gravity.CENTER );
		this.refreshTip = this.text( this.headerLayout, activity.getString( R.string.release_to_refresh ), null );
		this.refreshTip.setVisibility( GONE );
		final LinearLayout.LayoutParams header = new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, this.dip( 150 ) );
		// A top margin of minus its own 150dp height keeps the header just above the column's top
		// and out of sight; setProgress later moves this margin.
		header.topMargin = -this.dip( 150 );
		column.addView( this.headerLayout, header );

		final LinearLayout user = this.row( column );
		this.avatarView = new RoundImageView( activity );
		user.addView( this.avatarView, new LinearLayout.LayoutParams( this.dip( 70 ), this.dip( 70 ) ) );
		this.text( user, this.userData.nickName, null ).setTextSize( 18 );

		// The loading text sits above the order states; refresh makes it visible again on each
		// reload.
		this.loadingView = this.text( column, activity.getString( R.string.loading ), null );
		final LinearLayout states = this.row( column );
		// The index places each count in countViews: 0 to pay, 1 to ship, 2 to receive, 3 to
		// evaluate and 4 refund.
		this.state( states, 0, R.string.order_to_pay, new FilterType3ClickListener( this ) );
		this.state( states, 1, R.string.order_to_ship, new FilterType4ClickListener( this ) );
		this.state( states, 2, R.string.order_to_receive, new FilterType5ClickListener( this ) );
		this.state( states, 3, R.string.order_to_evaluate, new OrderFilterClickListener( this ) );
		this.state( states, 4, R.string.order_refund, new FilterType8ClickListener( this ) );

		// ActionClickListener is given the code of the action to open, so one class serves cart,
		// receivers and sign-in.
		this.text( column, activity.getString( R.string.user_cart ), new ActionClickListener( this, 231 ) );
		this.text( column, activity.getString( R.string.user_receivers ), new ActionClickListener( this, 210 ) );
		this.text( column, activity.getString( R.string.user_sign_in ), new ActionClickListener( this, 410 ) );
		this.text( column, activity.getString( R.string.user_more ), new ActionClickListener3( this ) );
		this.text( column, activity.getString( R.string.friend_dynamics ), new FriendDynamicClickListener( this ) );
		// Holds the dynamic card that showContent fills; it is added between the actions and the
		// options entry.
		this.contentLayout = new LinearLayout( activity );
		this.contentLayout.setOrientation( VERTICAL );
		this.contentLayout.setBackgroundColor( 0xFFF5F5F5 );
		column.addView( this.contentLayout );
		this.text( column, activity.getString( R.string.user_options ), new UserInfoOptionClickListener( this ) );

		// The avatar load is posted to the activity's handler rather than done inside this method.
		activity.handler.post( new AvatarLoadTask( this ) );
		// The counts are fetched every time the page is set up, not only on a pull.
		refresh( this );
		// The card is built only when the detail has content, using that content's own extra;
		// otherwise its space is hidden.
		if ( this.detail != null && this.detail.content != null )
		{
			this.showContent( this.detail.content, this.detail.content.extra );
		}
		else
		{
			this.contentLayout.setVisibility( GONE );
		}
	}

	/**
	 * Shows a dynamic as a card: its writer (who opens the writer's page), its text and goods, the
	 * shop with two of its goods, three more goods, and its actions.
	 */
	public void showContent( final FriendDynamicItem content, final FriendDynamicItem.Extra extra )
	{
		// Clearing first lets showContent be called again with another dynamic, replacing the card
		// rather than adding a second one.
		this.contentLayout.removeAllViews( );
		final LinearLayout writer = this.row( this.contentLayout );
		final RoundImageView avatar = new RoundImageView( this.activity );
		avatar.setOnClickListener( new MessageClickListener( this, content ) );
		writer.addView( avatar, new LinearLayout.LayoutParams( this.dip( 40 ), this.dip( 40 ) ) );
		this.text( writer, content.user.nickName, new MessageClickListener( this, content ) );
		this.activity.handler.post( new AvatarLoadRunnable( this, content, avatar ) );
		// The text is shown only when the dynamic has some, and it is clickable only when the
		// payload also has items.
		if ( content.payload.content != null )
		{
			this.text( this.contentLayout, content.payload.content, content.payload.items.isEmpty( ) ? null : new ActionItemClickListener2( this, content ) );
		}
		if ( content.itemGroup != null )
		{
			this.text( this.contentLayout, content.itemGroup.action.title, new ActionClickListener2( this, content ) );
			final LinearLayout goods = this.row( this.contentLayout );
			// Goods at indexes 1 and 2 are listed here; the one at index 0 is not. For example,
			// three items show 1 and 2, two items show only 1, and one item shows none.
			if ( content.itemGroup.items.size( ) > 1 )
			{
				this.text( goods, content.itemGroup.items.get( 1 ).title, new ItemOneClickListener( this, content ) );
			}
			if ( content.itemGroup.items.size( ) > 2 )
			{
				this.text( goods, content.itemGroup.items.get( 2 ).title, new ItemTwoClickListener( this, content ) );
			}
		}
		if ( content.subItemGroup != null )
		{
			final LinearLayout more = this.row( this.contentLayout );
			final View.OnClickListener[ ] listeners = { new SubItemOneClickListener( this, content ), new SubItemTwoClickListener( this, content ), new SubItemThreeClickListener( this, content ) };
			// At most three sub-items, each paired with the listener at the same index; fewer
			// items leave the extra listeners unused.
			for ( int i = 0; i < 3 && i < content.subItemGroup.items.size( ); i++ )
			{
				this.text( more, content.subItemGroup.items.get( i ).title, listeners[ i ] );
			}
		}
		if ( extra != null )
		{
			final LinearLayout row = this.row( this.contentLayout );
			this.text( row, extra.action.title, new ExtraOneClickListener( this, content ) );
			// The arrow has its own listener, separate from the title beside it.
			this.text( row, "›", new ExtraThreeClickListener( this, content ) );
		}
		if ( content.secondExtra != null )
		{
			this.text( this.contentLayout, content.secondExtra.action.title, new ExtraTwoClickListener( this, content ) );
		}
		if ( content.footer != null )
		{
			this.text( this.contentLayout, content.footer.action.title, new FooterClickListener( this, content ) );
		}
	}

	/** An order state: its name and, over it, its count. */
	private void state( final LinearLayout states, final int index, final int name, final View.OnClickListener listener )
	{
		final LinearLayout state = new LinearLayout( this.activity );
		state.setOrientation( VERTICAL );
		state.setGravity( Gravity.CENTER_HORIZONTAL );
		state.setOnClickListener( listener );
		// The count goes above the name in red and stays hidden until a count is set through the
		// getters.
		this.countViews[ index ] = this.text( state, "", null );
		this.countViews[ index ].setTextColor( 0xFFE53935 );
		this.countViews[ index ].setVisibility( GONE );
		this.text( state, this.activity.getString( name ), null );
		// A width of 0 with weight 1 gives the five states equal shares of the row.
		states.addView( state, new LinearLayout.LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
	}

	private LinearLayout row( final LinearLayout parent )
	{
		final LinearLayout row = new LinearLayout( this.activity );
		// Rows keep LinearLayout's default horizontal orientation, so their children sit side by
		// side.
		row.setGravity( Gravity.CENTER_VERTICAL );
		parent.addView( row );
		return row;
	}

	private TextView text( final LinearLayout parent, final String text, final View.OnClickListener listener )
	{
		final TextView view = new TextView( this.activity );
		view.setText( text );
		final int padding = this.dip( 8 );
		view.setPadding( padding, padding, padding, padding );
		// With a null listener the text is left as plain text and not clickable.
		if ( listener != null )
		{
			view.setOnClickListener( listener );
		}
		parent.addView( view );
		return view;
	}

	private int dip( final float dip )
	{
		return DensityUtil.dipToPx( this.activity, dip );
	}

	/** Keeps how far a touch has pulled the page down from its top. */
	@Override
	public boolean dispatchTouchEvent( final MotionEvent event )
	{
		if ( event.getAction( ) == MotionEvent.ACTION_DOWN )
		{
			// Each new touch starts from a zero offset, so a pull never carries over from the
			// touch before.
			this.downY = event.getY( );
			this.pullState.offset = 0;
		}
		else if ( event.getAction( ) == MotionEvent.ACTION_MOVE )
		{
			// The offset counts only while the scroll view is at its very top; scrolled down by
			// even one pixel it is 0, so an ordinary scroll is not taken as a pull. For example, a
			// touch down at 100 moved to 160 at scroll 0 gives -60.
			this.pullState.offset = this.scroll.getScrollY( ) == 0 ? ( int ) ( this.downY - event.getY( ) ) : 0;
		}
		// The event always goes on to the children, so the scroll view and its touch listener see
		// it after the offset has been updated.
		return super.dispatchTouchEvent( event );
	}

	public static BaseActivity getActivity( final WeShopUserInfoView view )
	{
		return view.activity;
	}

	public static Handler getUiHandler( final WeShopUserInfoView view )
	{
		// The activity's handler, not one owned by this view.
		return view.activity.handler;
	}

	public static void setActionType( final WeShopUserInfoView view, final int actionType )
	{
		view.actionType = actionType;
	}

	public static int getActionType( final WeShopUserInfoView view )
	{
		return view.actionType;
	}

	public static UserData getUserData( final WeShopUserInfoView view )
	{
		return view.userData;
	}

	public static ImageView getAvatarView( final WeShopUserInfoView view )
	{
		return view.avatarView;
	}

	public static String getHideAccount( final WeShopUserInfoView view )
	{
		return view.hideAccount;
	}

	public static void setDetail( final WeShopUserInfoView view, final UserInfoResult.Detail detail )
	{
		view.detail = detail;
	}

	public static UserInfoResult.Detail getDetail( final WeShopUserInfoView view )
	{
		return view.detail;
	}

	public static String getPlusParams( final WeShopUserInfoView view )
	{
		return view.plusParams;
	}

	public static LinearLayout getContentLayout( final WeShopUserInfoView view )
	{
		return view.contentLayout;
	}

	public static TextView getLoadingView( final WeShopUserInfoView view )
	{
		return view.loadingView;
	}

	public static TextView getFirstCountView( final WeShopUserInfoView view )
	{
		return view.countViews[ 0 ];
	}

	public static TextView getSecondCountView( final WeShopUserInfoView view )
	{
		return view.countViews[ 1 ];
	}

	public static TextView getThirdCountView( final WeShopUserInfoView view )
	{
		return view.countViews[ 2 ];
	}

	public static TextView getFourthCountView( final WeShopUserInfoView view )
	{
		return view.countViews[ 3 ];
	}

	public static TextView getFifthCountView( final WeShopUserInfoView view )
	{
		return view.countViews[ 4 ];
	}

	public static PullState getPullState( final WeShopUserInfoView view )
	{
		return view.pullState;
	}

	public static TextView getRefreshTip( final WeShopUserInfoView view )
	{
		return view.refreshTip;
	}

	public static LinearLayout getHeaderLayout( final WeShopUserInfoView view )
	{
		return view.headerLayout;
	}

	/** Moves the header by the step of its slide back. */
	public static void setProgress( final WeShopUserInfoView view, final int step )
	{
		final LinearLayout.LayoutParams params = ( LinearLayout.LayoutParams ) view.headerLayout.getLayoutParams( );
		// The step is added to the current margin. For example, a margin of -450 with a step of 50
		// becomes -400, showing 50 px more of the header.
		params.topMargin += step;
		// Setting the params back is what makes the view lay out again; changing the field alone
		// would not move the header.
		view.headerLayout.setLayoutParams( params );
	}

	/** The pull was released past the header: reloads. */
	public static void startRefresh( final WeShopUserInfoView view )
	{
		view.refreshTip.setVisibility( GONE );
		refresh( view );
	}

	/** Reloads the order counts. */
	public static void refresh( final WeShopUserInfoView view )
	{
		// The loading text is shown before the fetch starts, and each call starts a thread of its
		// own.
		view.loadingView.setVisibility( VISIBLE );
		new Thread( new OrderCountFetcher( view ) ).start( );
	}

	public static void showMessage( final WeShopUserInfoView view, final BaseActivity activity, final String message )
	{
		// Posted to the activity's handler, so callers on other threads can use it; the dialog is
		// built and shown on that handler's thread.
		activity.handler.post( ( ) -> new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissClickListener3( view ) ).show( ) );
	}
}
