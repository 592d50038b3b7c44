/*
 * Central dispatch for the server's actions and messages. handleAction switches on an ActionItem's
 * actionType. Some codes start BaseActivity or another activity directly with the item as an
 * extra, others run a loader task, one fetches the address info on a thread first, and every other
 * code goes to ActionOpenTask. showMessage builds an alert that either lists the status's actions,
 * each sent back through handleAction, or shows the message with an OK button. runAction stores a
 * result listener on a BaseActivity before dispatching, and actionTitles builds the entries of a
 * failure dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.HtmlModeActivity;
import cn.zhui.client3507056.MediaPlayerActivity;
import cn.zhui.client3507056.MyCouponActivity;
import cn.zhui.client3507056.OptionListActivity;
import cn.zhui.client3507056.PaylistActivity;
import cn.zhui.client3507056.PhoneGap;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.RegActivity;

/**
 * Runs the server's actions and shows its messages.
 */
public final class DialogHelper
{
	/**
	 * Opens what an ActionItem stands for: the loader task of its code, or the module page.
	 *
	 * @param extra
	 *            appended to the item's actionParam, or null
	 */
	public static void handleAction( final Context context, final ActionItem item, final String extra )
	{
		// Only a BaseActivity carries an InnerItem; from any other context, null is passed on to
		// the intents and tasks.
		final InnerItem innerItem = context instanceof BaseActivity ? ( ( BaseActivity ) context ).innerItem : null;
		switch ( item.actionType )
		{
			// The content screens: reader, category grid, goods grid, full list, plain list, gallery
			// and form, which load their data in the host.
			case 300 :
			case 301 :
			case 302 :
			case 303 :
			case 304 :
			case 306 :
			case 307 :
				// Unless keepHistory is set, FLAG_ACTIVITY_NO_HISTORY keeps the screen off the
				// back stack. setFlags also replaces any other flags on the intent.
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ).setFlags( item.keepHistory ? 0 : Intent.FLAG_ACTIVITY_NO_HISTORY ) );
				break;
			case 305 :
				new CouponListTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 230 :
			case 233 :
				// order confirm of one SKU ("&SkuID=..&BuyCount=.."), or of the cart ("&CartID=..")
				new OrderSubmitTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 231 :
				new CartTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 234 :
				// pay an order: "TID=..&toUID=.."
				new PayTask( context, item ).execute( );
				break;
			case 235 :
				// the generic pay of the item's ActionID, SourceID and ZID
				( ( Activity ) context ).startActivityForResult( new Intent( context, PaylistActivity.class ).putExtra( "ActionItem", item ), 60234 );
				break;
			case 10 :
				// a web page in the HTML mode browser: a web pay's (value), or a link's (sourceId)
				context.startActivity( new Intent( context, HtmlModeActivity.class ).putExtra( "ActionItem", item ) );
				break;
			case 400 :
				// the start page of sourceId, after the splash ad
				context.startActivity( new Intent( context, PhoneGap.class ).putExtra( "url", item.sourceId ) );
				break;
			case 401 :
				// the media player, for the media file of sourceId
				context.startActivity( new Intent( context, MediaPlayerActivity.class ).putExtra( "ActionItem", item ) );
				break;
			case 402 :
			case 403 :
				// shake, and the web page of sourceId embedded in the host
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ) );
				break;
			case 200009 :
				// the user page, of the user that the param names ("&hpUid=..") or one's own
				new UserInfoLoadTask( context, item, item.actionParam, 0, innerItem, null, null ).execute( );
				break;
			case 210 :
				// the user's receivers, fetched first, as the order confirm and the cart open them
				new Thread( ( ) -> {
					try
					{
						context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ReceiverInfo", ApiClient.getAddressInfo( context ) ).putExtra( "ActionItem", item ) );
					}
					catch ( final Exception e )
					{
						e.printStackTrace( );
					}
				} ).start( );
				break;
			case 410 :
				// the personal centre and its daily check-in
				new HomePageLoadTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 411 :
				// the login by phone and code, which BaseActivity shows
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ) );
				break;
			case 412 :
				context.startActivity( new Intent( context, RegActivity.class ) );
				break;
			case 232 :
				// the user's orders: "FilterType=N"
				new MyOrderTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 420 :
				// an order's detail: "TID=.."
				new OrderDetailTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 421 :
				// an order's logistics: "TID=.."
				new LogisticTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 422 :
				// the user's coupons
				context.startActivity( new Intent( context, MyCouponActivity.class ) );
				break;
			case 430 :
				// evaluate a received order and confirm its receipt: "TID=.."
				( ( Activity ) context ).startActivityForResult( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ), 60234 );
				break;
			case 262 :
				// the dynamics of the user's friends
				new LoadFriendDynamicTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 222 :
			case 440 :
			case 441 :
			case 442 :
			case 444 :
				// an item's or a post's comments ("Type=..&ItemId=..&ShopId=.."), a post and a
				// person's page (sourceId), the user's chats; BaseActivity shows them
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ) );
				break;
			case 443 :
				// the messages with a user (sourceId, "ToUID=.."), for a result: back, the chats load again
				( ( Activity ) context ).startActivityForResult( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ), 60234 );
				break;
			case 450 :
				// an item's detail: "ItemId=.."
				new ItemDetailTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 200010 :
				// a shop's home: "shopId=.."
				new ShopHomeLoadTask( context, item, 0, innerItem, null, null ).execute( );
				break;
			case 451 :
				// a commodity page, of the item's sourceId, which BaseActivity shows
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ) );
				break;
			case 460 :
				// the shops nearby, of all districts first
				new ShopListLoadTask( context, item, 0, new java.util.ArrayList( ), 1, innerItem, null, null ).execute( );
				break;
			case 281 :
				// a shop's detail: sourceId is the id of its location
				new ShopDetailTask( context, item, 0, Integer.parseInt( item.sourceId ), innerItem, null, null ).execute( );
				break;
			case 461 :
				// the places of a list (sourceId) on the Baidu map, in the host
				context.startActivity( new Intent( context, BaseActivity.class ).putExtra( "ActionItem", item ).putExtra( "InnerItem", innerItem ) );
				break;
			case 462 :
				// the places of a list (sourceId) on the Google map
				context.startActivity( new Intent( context, cn.zhui.client3507056.view.CListGMapView.class ).putExtra( "ActionItem", item ) );
				break;
			default :
				// This is the only branch that uses extra, so an extra given with any of the codes
				// listed above is dropped.
				new ActionOpenTask( context, item, extra, 0, innerItem, null, null ).execute( );
				break;
		}
	}

	/**
	 * Shows the server's message; when the status offers actions, they are listed to choose from.
	 */
	public static void showMessage( final Activity activity, final String message, final PageResult status )
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder( activity ).setIcon( R.drawable.emoji_11 ).setTitle( R.string.default_alert_header );
		// With any action present, the message becomes the dialog's title instead of being set
		// with setMessage, because an AlertDialog that has a message does not show its item list.
		if ( status != null && !status.actions.isEmpty( ) )
		{
			final CharSequence[ ] titles = new CharSequence[ status.actions.size( ) ];
			for ( int i = 0; i < titles.length; i++ )
			{
				titles[ i ] = status.actions.get( i ).title;
			}
			builder.setTitle( message ).setItems( titles, new DialogInterface.OnClickListener( )
			{
				@Override
				public void onClick( final DialogInterface dialog, final int which )
				{
					// Tapping an entry dispatches that action, and a list dialog closes by itself
					// when an entry is tapped.
					handleAction( activity, status.actions.get( which ), null );
				}
			} );
			// Outside a BaseActivity the button gets a null listener, which still closes the
			// dialog when pressed.
			builder.setNegativeButton( R.string.cancel, activity instanceof BaseActivity ? new EmptyDialogClickListener( ( BaseActivity ) activity ) : null );
		}
		else
		{
			builder.setMessage( message ).setPositiveButton( R.string.ok, activity instanceof BaseActivity ? new DialogDismissListener( ( BaseActivity ) activity ) : null );
		}
		builder.show( );
	}

	/**
	 * Runs the action for a result: the result that comes back to the activity goes to the
	 * callback.
	 *
	 * @param extra
	 *            appended to the item's actionParam, or null
	 * @param unused
	 *            not read (the order list passes null)
	 */
	public static void runAction( final Activity activity, final ActionItem item, final ActivityResultListener callback, final String extra, final Object unused )
	{
		if ( activity instanceof BaseActivity )
		{
			( ( BaseActivity ) activity ).resultListener = callback;
		}
		handleAction( activity, item, extra );
	}

	/**
	 * The entries of a screen's dialog for a failed status: the titles of the status's actions,
	 * then retry unless the server forbids it.
	 */
	public static CharSequence[ ] actionTitles( final Context context, final PageResult status )
	{
		// One extra slot is kept for retry unless retryDisabled is set. For example, two actions
		// with retry allowed give three entries, and the last one is the retry text.
		final int count = status.actions.size( ) + ( status.retryDisabled ? 0 : 1 );
		final CharSequence[ ] items = new CharSequence[ count ];
		for ( int i = 0; i < status.actions.size( ); i++ )
		{
			items[ i ] = status.actions.get( i ).title;
		}
		if ( !status.retryDisabled )
		{
			// count - 1 is the slot after the actions, since in this case count is the number of
			// actions plus one.
			items[ count - 1 ] = context.getString( R.string.retry );
		}
		return items;
	}
}
