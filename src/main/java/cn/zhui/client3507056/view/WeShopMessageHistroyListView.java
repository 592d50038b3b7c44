/*
 * Builds a chat screen as a frame. A column holds a back button, the message list and an input
 * bar, and a preview panel is layered over the column and hidden until needed. setData stores the
 * chat target, installs a key listener on the activity and runs loadTask on a new thread. The task
 * and the helper classes read the page counters and write the result through the static accessors,
 * and then postUpdate passes the UI work to the handler. The preview views are only built here;
 * other classes fill them and show the panel through the accessors.
 */
package cn.zhui.client3507056.view;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.MessageInputView;
import unnamed.ActionItem;
import unnamed.ConfirmListener;
import unnamed.DensityUtil;
import unnamed.DismissDialogListener3;
import unnamed.HistoryScrollListener;
import unnamed.MessageHistoryAdapter;
import unnamed.MessageHistoryBackListener;
import unnamed.MessageHistoryFinisher;
import unnamed.MessageHistoryHolder;
import unnamed.MessageHistoryItem;
import unnamed.MessageHistoryLoadTask;
import unnamed.MessageHistoryResult;
import unnamed.MessageHistoryUpdater;
import unnamed.MessageImageInfo;
import unnamed.NoOpClickListener;

/**
 * The messages with one user (code 443, their uid as sourceId and "ToUID=.." as actionParam): the
 * newest page first, older pages above it as the list reaches its top, a box to send one, and the
 * pictures messages carry in a panel that slides in. Back, the chats load again (result 60235).
 */
public class WeShopMessageHistroyListView extends FrameLayout
{
	/**
	 * This field is public and never assigned in this class, so the other classes set and use it
	 * directly.
	 */
	public MessageHistoryAdapter adapter;

	private BaseActivity activity;

	private ActionItem chatTarget;

	/**
	 * The view owns this list, and getMessages returns it by reference, so every caller sees and
	 * changes the same contents.
	 */
	private final ArrayList<MessageHistoryItem> messages = new ArrayList<MessageHistoryItem>( );

	private MessageHistoryResult messageResult;

	/**
	 * Starts at 1, the first page requested; increasePage and setPage move it.
	 */
	private int page = 1;

	private int pageCount;

	private int totalCount;

	private boolean loading;

	private String previousTime;

	private String lastTime;

	/**
	 * The handler is created on the constructing thread, so anything posted to it, such as the
	 * updater, runs on that thread.
	 */
	private final Handler handler = new Handler( );

	/**
	 * A single task instance serves the whole view: setData runs it on a new Thread, and
	 * getLoadTask hands out this same object.
	 */
	private final MessageHistoryLoadTask loadTask = new MessageHistoryLoadTask( this );

	/**
	 * Minute-precision pattern shared through getDateFormat. SimpleDateFormat keeps state, so it
	 * must not be used from two threads at once.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd HH:mm" );

	private final ListView listView;

	private final MessageInputView input;

	private final LinearLayout previewPanel;

	private final TextView previewArrow;

	private final ImageView previewImage;

	private final TextView previewTitle;

	private final TextView previewDetail;

	private final TextView previewClose;

	public WeShopMessageHistroyListView( final Context context )
	{
		super( context );
		final LinearLayout column = new LinearLayout( context );
		column.setOrientation( LinearLayout.VERTICAL );
		this.addView( column );
		final Button back = new Button( context );
		back.setText( R.string.message_back );
		column.addView( back );
		// setData must have run before a press, since activity is set only there. The finisher's
		// onConfirm runs before finish, so its work happens while the activity is still alive.
		back.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				final ConfirmListener finisher = new MessageHistoryFinisher( WeShopMessageHistroyListView.this );
				finisher.onConfirm( );
				WeShopMessageHistroyListView.this.activity.finish( );
			}
		} );
		this.listView = new ListView( context );
		// The scroll listener is attached in the constructor, before setData, so it holds this
		// view from the start.
		this.listView.setOnScrollListener( new HistoryScrollListener( this ) );
		// Height 0 with weight 1 lets the list take all height not used by the back button and the
		// input bar.
		column.addView( this.listView, new LinearLayout.LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );
		this.input = new MessageInputView( context );
		// The send button's click goes to a holder class built with this view.
		this.input.sendButton.setOnClickListener( new MessageHistoryHolder( this ) );
		column.addView( this.input );

		// The panel is added to the frame after the column, so it draws on top of it. It starts
		// GONE, so it takes no space and no touches until shown.
		this.previewPanel = new LinearLayout( context );
		this.previewPanel.setOrientation( LinearLayout.VERTICAL );
		// 0xF0FFFFFF is white with alpha 0xF0 (240 of 255), nearly opaque over the list.
		this.previewPanel.setBackgroundColor( 0xF0FFFFFF );
		final int padding = DensityUtil.dipToPx( context, 10 );
		this.previewPanel.setPadding( padding, padding, padding, padding );
		this.previewPanel.setVisibility( GONE );
		// Setting any click listener makes the panel clickable, so taps on it are consumed there
		// instead of reaching the column beneath.
		this.previewPanel.setOnClickListener( new NoOpClickListener( this ) );
		this.previewArrow = new TextView( context );
		this.previewArrow.setText( "▼" );
		this.previewPanel.addView( this.previewArrow );
		this.previewImage = new ImageView( context );
		// The image starts at 0 by 0 pixels, so whatever shows a picture must give it a size.
		this.previewPanel.addView( this.previewImage, new LinearLayout.LayoutParams( 0, 0 ) );
		this.previewTitle = new TextView( context );
		this.previewPanel.addView( this.previewTitle );
		this.previewDetail = new TextView( context );
		this.previewPanel.addView( this.previewDetail );
		this.previewClose = new TextView( context );
		this.previewClose.setText( R.string.close );
		this.previewClose.setPadding( padding, padding, padding, padding );
		this.previewPanel.addView( this.previewClose );
		this.addView( this.previewPanel, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT ) );
	}

	/**
	 * Loads the newest page of the messages with the action's user.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		// The activity and chat target are stored before the thread starts, so they are in place
		// for anything the task reads through the accessors.
		this.activity = activity;
		this.chatTarget = item;
		// Replaces any key listener the activity had with one bound to this view.
		activity.keyListener = new MessageHistoryBackListener( this );
		new Thread( this.loadTask ).start( );
	}

	/** A page has come (on the loading thread): it is shown on the UI thread. */
	public static void postUpdate( final WeShopMessageHistroyListView view )
	{
		// Posting moves the update onto the handler's thread, because the loader's own thread must
		// not touch the views.
		view.handler.post( new MessageHistoryUpdater( view ) );
	}

	public static void showMessage( final WeShopMessageHistroyListView view, final BaseActivity activity, final String message )
	{
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new DismissDialogListener3( view ) ).show( );
	}

	public static void showToast( final WeShopMessageHistroyListView view, final BaseActivity activity, final String message )
	{
		Toast.makeText( activity, message, Toast.LENGTH_SHORT ).show( );
	}

	public static BaseActivity getActivity( final WeShopMessageHistroyListView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopMessageHistroyListView view )
	{
		return view.handler;
	}

	/** The action: the other user's uid (sourceId) and "ToUID=.." (actionParam). */
	public static ActionItem getChatTarget( final WeShopMessageHistroyListView view )
	{
		return view.chatTarget;
	}

	public static ListView getListView( final WeShopMessageHistroyListView view )
	{
		return view.listView;
	}

	public static ArrayList<MessageHistoryItem> getMessages( final WeShopMessageHistroyListView view )
	{
		return view.messages;
	}

	public static MessageHistoryResult getMessageResult( final WeShopMessageHistroyListView view )
	{
		return view.messageResult;
	}

	public static void setMessageResult( final WeShopMessageHistroyListView view, final MessageHistoryResult result )
	{
		view.messageResult = result;
	}

	/** The pictures the messages carry, as the last page lists them. */
	public static ArrayList<MessageImageInfo> getImageInfos( final WeShopMessageHistroyListView view )
	{
		// Returns null before the first result arrives, so callers must check for it.
		return view.messageResult == null ? null : view.messageResult.imageInfos;
	}

	public static int getPage( final WeShopMessageHistroyListView view )
	{
		return view.page;
	}

	public static void increasePage( final WeShopMessageHistroyListView view )
	{
		view.page++;
	}

	public static void setPage( final WeShopMessageHistroyListView view, final int page )
	{
		view.page = page;
	}

	public static int getPageCount( final WeShopMessageHistroyListView view )
	{
		return view.pageCount;
	}

	public static void setPageCount( final WeShopMessageHistroyListView view, final int pageCount )
	{
		view.pageCount = pageCount;
	}

	public static void setTotalCount( final WeShopMessageHistroyListView view, final int totalCount )
	{
		view.totalCount = totalCount;
	}

	public static boolean isLoading( final WeShopMessageHistroyListView view )
	{
		return view.loading;
	}

	public static void setLoading( final WeShopMessageHistroyListView view, final boolean loading )
	{
		view.loading = loading;
	}

	public static MessageHistoryLoadTask getLoadTask( final WeShopMessageHistroyListView view )
	{
		return view.loadTask;
	}

	public static SimpleDateFormat getDateFormat( final WeShopMessageHistroyListView view )
	{
		return view.dateFormat;
	}

	/** The time of the message added last to the top, to blank the times close to it. */
	public static String getPreviousTime( final WeShopMessageHistroyListView view )
	{
		return view.previousTime;
	}

	public static void setPreviousTime( final WeShopMessageHistroyListView view, final String time )
	{
		view.previousTime = time;
	}

	/** The time of the newest message, to blank the time of one sent close to it. */
	public static String getLastTime( final WeShopMessageHistroyListView view )
	{
		return view.lastTime;
	}

	public static void setLastTime( final WeShopMessageHistroyListView view, final String time )
	{
		view.lastTime = time;
	}

	public static MessageInputView getInput( final WeShopMessageHistroyListView view )
	{
		return view.input;
	}

	public static LinearLayout getPreviewPanel( final WeShopMessageHistroyListView view )
	{
		return view.previewPanel;
	}

	public static TextView getPreviewArrow( final WeShopMessageHistroyListView view )
	{
		return view.previewArrow;
	}

	public static ImageView getPreviewImage( final WeShopMessageHistroyListView view )
	{
		return view.previewImage;
	}

	public static TextView getPreviewTitle( final WeShopMessageHistroyListView view )
	{
		return view.previewTitle;
	}

	public static TextView getPreviewDetail( final WeShopMessageHistroyListView view )
	{
		return view.previewDetail;
	}

	public static TextView getPreviewClose( final WeShopMessageHistroyListView view )
	{
		return view.previewClose;
	}
}
