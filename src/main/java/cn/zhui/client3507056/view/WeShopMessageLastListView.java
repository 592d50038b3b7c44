/*
 * Shows a list that fills the whole view, with a hidden loading footer, and loads pages of chats
 * on a worker thread. setData forwards the list's scroll events to a MessageLastScrollListener,
 * puts a result listener on the activity and runs loadTask. Results come back through
 * setMessageResult and postUpdate, which runs MessageLastUpdater on the handler's thread. The
 * adapter is not built here and stays null until setAdapter is called. The items list, page
 * counters and loading flag are shared with the helper classes through the static accessors.
 */
package cn.zhui.client3507056.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.DensityUtil;
import unnamed.MessageLastActivityResultListener;
import unnamed.MessageLastAdapter;
import unnamed.MessageLastDismissListener;
import unnamed.MessageLastItem;
import unnamed.MessageLastLoadTask;
import unnamed.MessageLastResult;
import unnamed.MessageLastScrollListener;
import unnamed.MessageLastUpdater;
import unnamed.OrderListFilter;

/**
 * The user's chats (code 442), the latest first, with their unread counts, page after page as the
 * list reaches its end. A chat opens its messages; back from them, the chats load again.
 */
public class WeShopMessageLastListView extends LinearLayout
{
	private BaseActivity activity;

	/**
	 * getItems returns this same list, so every helper works on one set of contents.
	 */
	private final ArrayList<MessageLastItem> items = new ArrayList<MessageLastItem>( );

	private MessageLastAdapter adapter;

	/**
	 * The filter is created here and exposed through getListFilter; nothing in this class sets its
	 * params.
	 */
	private final OrderListFilter listFilter = new OrderListFilter( );

	private MessageLastResult messageResult;

	/**
	 * Starts at 1, the first page requested; increasePage and setPage move it.
	 */
	private int page = 1;

	private int pageCount;

	private boolean loading;

	/**
	 * The handler belongs to the constructing thread, so postUpdate's runnable runs there.
	 */
	private final Handler handler = new Handler( );

	private final MessageLastLoadTask loadTask = new MessageLastLoadTask( this );

	/**
	 * Parsing and display use separate instances. A server time in the yyyy-MM-dd HH:mm form is
	 * read by this one and shown without its year by displayFormat. Each instance keeps state, so
	 * each must be used from one thread at a time.
	 */
	private final SimpleDateFormat parseFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );

	private final SimpleDateFormat displayFormat = new SimpleDateFormat( "MM-dd HH:mm" );

	private final ListView listView;

	private final TextView footerView;

	public WeShopMessageLastListView( final Context context )
	{
		super( context );
		this.listView = new ListView( context );
		this.footerView = new TextView( context );
		this.footerView.setText( R.string.loading );
		this.footerView.setGravity( Gravity.CENTER );
		final int padding = DensityUtil.dipToPx( context, 10 );
		this.footerView.setPadding( padding, padding, padding, padding );
		this.footerView.setVisibility( GONE );
		// The footer is added before any adapter is set, which older Android versions require. The
		// null data and false flag keep it from being selectable as an item, and GONE hides it
		// until a load shows it.
		this.listView.addFooterView( this.footerView, null, false );
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	}

	/**
	 * Loads the first page of the chats.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		final MessageLastScrollListener scrollListener = new MessageLastScrollListener( this );
		// Only onScroll is forwarded, without the list argument, and scroll state changes are
		// ignored. The scroll listener can therefore run before any page has arrived.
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
		// Replaces the activity's result listener, so activity results are delivered to this
		// view's listener.
		activity.resultListener = new MessageLastActivityResultListener( this );
		// Runs the one shared task object on a new thread; no page is shown until the task hands
		// back a result.
		new Thread( this.loadTask ).start( );
	}

	/** A page has come (on the loading thread): it is shown on the UI thread. */
	public static void postUpdate( final WeShopMessageLastListView view )
	{
		view.handler.post( new MessageLastUpdater( view ) );
	}

	public static void showMessage( final WeShopMessageLastListView view, final BaseActivity activity, final String message )
	{
		// Hides the loading footer first, so it does not stay visible behind the alert.
		view.footerView.setVisibility( GONE );
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new MessageLastDismissListener( view ) ).show( );
	}

	public static BaseActivity getActivity( final WeShopMessageLastListView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopMessageLastListView view )
	{
		return view.handler;
	}

	public static ArrayList<MessageLastItem> getItems( final WeShopMessageLastListView view )
	{
		return view.items;
	}

	public static MessageLastAdapter getAdapter( final WeShopMessageLastListView view )
	{
		return view.adapter;
	}

	public static void setAdapter( final WeShopMessageLastListView view, final MessageLastAdapter adapter )
	{
		// Only stores the adapter; attaching it to the ListView is left to the caller.
		view.adapter = adapter;
	}

	public static OrderListFilter getListFilter( final WeShopMessageLastListView view )
	{
		return view.listFilter;
	}

	public static MessageLastResult getMessageResult( final WeShopMessageLastListView view )
	{
		return view.messageResult;
	}

	public static void setMessageResult( final WeShopMessageLastListView view, final MessageLastResult result )
	{
		view.messageResult = result;
	}

	public static int getPage( final WeShopMessageLastListView view )
	{
		return view.page;
	}

	public static void setPage( final WeShopMessageLastListView view, final int page )
	{
		view.page = page;
	}

	public static void increasePage( final WeShopMessageLastListView view )
	{
		view.page++;
	}

	public static int getPageCount( final WeShopMessageLastListView view )
	{
		return view.pageCount;
	}

	public static void setPageCount( final WeShopMessageLastListView view, final int pageCount )
	{
		view.pageCount = pageCount;
	}

	public static boolean isLoading( final WeShopMessageLastListView view )
	{
		return view.loading;
	}

	public static void setLoading( final WeShopMessageLastListView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static MessageLastLoadTask getLoadTask( final WeShopMessageLastListView view )
	{
		return view.loadTask;
	}

	public static TextView getFooterView( final WeShopMessageLastListView view )
	{
		return view.footerView;
	}

	public static ListView getListView( final WeShopMessageLastListView view )
	{
		return view.listView;
	}

	/** How a chat's time comes from the server. */
	public static SimpleDateFormat getParseFormat( final WeShopMessageLastListView view )
	{
		return view.parseFormat;
	}

	/** How a chat's time is shown. */
	public static SimpleDateFormat getDisplayFormat( final WeShopMessageLastListView view )
	{
		return view.displayFormat;
	}
}
