/*
 * Shows a paged list of comments between a filter row and an input row. setData must run first: it
 * sets the activity, the base URL, the progress dialog and the adapter, then posts
 * CommentReloadRunnable to fetch page one. The load, refresh and send tasks run on their own
 * threads. They reach the view's state only through the static accessors, and hand UI work back
 * through the view's Handler. The loading flag keeps the scroll listener from asking for a page
 * while one is in flight; setLoading(false) clears both it and refreshing.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.PagedListView;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentActivityResultListener;
import unnamed.CommentAdapter;
import unnamed.CommentDialogDismissListener;
import unnamed.CommentItem;
import unnamed.CommentListLoadTask;
import unnamed.CommentListResponse;
import unnamed.CommentLoadTask;
import unnamed.CommentReloadRunnable;
import unnamed.CommentRetryRunnable;
import unnamed.CommentSendTask;
import unnamed.DensityUtil;
import unnamed.ListRequest;
import unnamed.LoadingDialog;
import unnamed.OrderListFilter;
import unnamed.RefreshCommentsTask;

/**
 * The comments of an item (code 222: its evaluations, with their pictures and likes) or of a post
 * (440: its replies, with the writer's page and a reply to each), "Type=..&ItemId=..&ShopId=..":
 * page after page as the list reaches its end, only the user's own by the filter, and a box to
 * send one. An evaluation written from here (result 222) loads the first page again.
 */
public class WeShopCommentListView extends LinearLayout
{
	private BaseActivity activity;

	private ActionItem requestParams;

	/**
	 * Starts with an empty URL; setData copies baseUrl into it.
	 */
	private final ListRequest pageItem = new ListRequest( "" );

	private String baseUrl;

	private final OrderListFilter filter = new OrderListFilter( );

	private CommentListResponse response;

	private final ArrayList<CommentItem> commentList = new ArrayList<CommentItem>( );

	private CommentAdapter adapter;

	/**
	 * Starts at 1. The scroll listener increments it before posting the load of the next page, and
	 * setPageNo overwrites it.
	 */
	private int pageNo = 1;

	private int pageCount;

	private boolean loading;

	/**
	 * Set by refreshComments and cleared by setLoading(false).
	 */
	private boolean refreshing;

	private boolean selfOnly;

	private String replyPrefix;

	/**
	 * 0 until setReplyCommentId is called; the same holds for replyUserId below.
	 */
	private long replyCommentId;

	private long replyUserId;

	/**
	 * A Handler built with no arguments binds to the looper of the thread that constructs the
	 * view, so the view must be built on a looper thread, and everything posted to it runs there.
	 */
	private final Handler handler = new Handler( );

	/**
	 * Null until setData creates it, so the filter row must not be tapped before setData.
	 */
	private ProgressDialog progressDialog;

	private final PagedListView listView;

	private final TextView footerView;

	private final ImageView filterIcon;

	private final EditText commentEdit;

	public WeShopCommentListView( final Context context )
	{
		super( context );
		this.setOrientation( VERTICAL );
		final int padding = DensityUtil.dipToPx( context, 8 );
		final LinearLayout filterRow = new LinearLayout( context );
		filterRow.setGravity( Gravity.CENTER_VERTICAL );
		filterRow.setPadding( padding, padding, padding, padding );
		this.filterIcon = new ImageView( context );
		this.filterIcon.setImageResource( R.drawable.comment_filter_all );
		filterRow.addView( this.filterIcon );
		final TextView filterLabel = new TextView( context );
		filterLabel.setText( R.string.comment_only_mine );
		filterRow.addView( filterLabel );
		filterRow.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// The dialog is shown on the UI thread first; then CommentLoadTask runs on a new
				// thread.
				WeShopCommentListView.this.progressDialog.show( );
				new Thread( new CommentLoadTask( WeShopCommentListView.this ) ).start( );
			}
		} );
		this.addView( filterRow );

		this.listView = new PagedListView( context );
		this.footerView = new TextView( context );
		this.footerView.setGravity( Gravity.CENTER );
		this.footerView.setPadding( padding, padding, padding, padding );
		this.footerView.setText( R.string.loading );
		// The footer is added with no data and as not selectable, so it counts in the list's total
		// but cannot be clicked.
		this.listView.addFooterView( this.footerView, null, false );
		this.listView.setOnScrollListener( new AbsListView.OnScrollListener( )
		{
			@Override
			public void onScroll( final AbsListView list, final int first, final int visible, final int total )
			{
				// at the end of the list the next page comes
				final WeShopCommentListView view = WeShopCommentListView.this;
				// Requiring total > 1 means a list holding only the footer never asks for more.
				// Example: 20 comments plus the footer make total 21; with first 15 and visible 6,
				// 15 + 6 >= 21, so page pageNo+1 is requested.
				if ( total > 1 && first + visible >= total && !view.loading && !view.listView.allLoaded )
				{
					// The flag is set before posting, so the repeated onScroll calls of one fling
					// do not post a second request.
					view.loading = true;
					view.pageNo++;
					view.handler.post( new CommentRetryRunnable( view ) );
				}
			}

			@Override
			public void onScrollStateChanged( final AbsListView list, final int state )
			{
			}
		} );
		// A height of 0 with weight 1 lets the list take the height left between the filter row
		// and the input row.
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, 0, 1 ) );

		final LinearLayout inputRow = new LinearLayout( context );
		this.commentEdit = new EditText( context );
		this.commentEdit.setBackgroundResource( R.drawable.edit_box_normal );
		this.commentEdit.setHint( R.string.comment_hint );
		inputRow.addView( this.commentEdit, new LayoutParams( 0, LayoutParams.WRAP_CONTENT, 1 ) );
		final Button send = new Button( context );
		send.setText( R.string.send );
		send.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// The send task runs on a new thread on every click; nothing here blocks a second
				// click while a send is running.
				new Thread( new CommentSendTask( WeShopCommentListView.this ) ).start( );
			}
		} );
		inputRow.addView( send );
		this.addView( inputRow );
	}

	/**
	 * Shows the comments that the action names, from the first page.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		this.activity = activity;
		this.requestParams = item;
		// baseUrl is built from the action's parameter string, and the filtered URL is later
		// derived from it.
		this.baseUrl = ApiClient.getCommentsUrl( activity, item.actionParam );
		this.pageItem.url = this.baseUrl;
		this.progressDialog = LoadingDialog.create( activity );
		this.adapter = new CommentAdapter( this, activity, this.filter, this.commentList );
		this.listView.setAdapter( this.adapter );
		// Replaces the activity's result listener, so results returned to the activity now reach
		// this view's listener.
		activity.resultListener = new CommentActivityResultListener( this );
		// Set before the first load is posted, so a scroll cannot start a second request while
		// page one is still coming.
		this.loading = true;
		this.handler.post( new CommentReloadRunnable( this ) );
	}

	/** Loads the page of pageNo in the background. */
	public static void loadComments( final WeShopCommentListView view )
	{
		// Starts a thread on every call and checks no flag itself; callers are expected to have
		// set loading first.
		new Thread( new CommentListLoadTask( view ) ).start( );
	}

	/** Loads the first page again, in place of those shown. */
	public static void refreshComments( final WeShopCommentListView view )
	{
		// Set before the thread starts, so isRefreshing is already true while RefreshCommentsTask
		// runs.
		view.refreshing = true;
		new Thread( new RefreshCommentsTask( view ) ).start( );
	}

	/** Shows in the footer whether more pages are to come; callable from any thread. */
	public static void refreshFooter( final WeShopCommentListView view )
	{
		// allLoaded is read when the posted block runs on the handler's thread, not at the moment
		// of the call.
		view.handler.post( ( ) -> view.footerView.setText( view.listView.allLoaded ? R.string.comment_end : R.string.loading ) );
	}

	public static void showMessage( final WeShopCommentListView view, final BaseActivity activity, final String message )
	{
		new AlertDialog.Builder( activity ).setTitle( R.string.default_alert_header ).setMessage( message ).setPositiveButton( R.string.ok, new CommentDialogDismissListener( view ) ).show( );
	}

	public static BaseActivity getActivity( final WeShopCommentListView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopCommentListView view )
	{
		return view.handler;
	}

	/** The action: its code (actionType) and the comments' parameters (actionParam). */
	public static ActionItem getRequestParams( final WeShopCommentListView view )
	{
		return view.requestParams;
	}

	/** The list's address, which the filter changes. */
	public static ListRequest getPageItem( final WeShopCommentListView view )
	{
		return view.pageItem;
	}

	/** The list's address without the filter. */
	public static String getBaseUrl( final WeShopCommentListView view )
	{
		return view.baseUrl;
	}

	public static int getPageNo( final WeShopCommentListView view )
	{
		return view.pageNo;
	}

	public static void setPageNo( final WeShopCommentListView view, final int pageNo )
	{
		view.pageNo = pageNo;
	}

	public static int getPageCount( final WeShopCommentListView view )
	{
		return view.pageCount;
	}

	public static void setPageCount( final WeShopCommentListView view, final int pageCount )
	{
		view.pageCount = pageCount;
	}

	public static CommentListResponse getResponse( final WeShopCommentListView view )
	{
		return view.response;
	}

	public static void setResponse( final WeShopCommentListView view, final CommentListResponse response )
	{
		view.response = response;
	}

	public static ArrayList<CommentItem> getCommentList( final WeShopCommentListView view )
	{
		return view.commentList;
	}

	public static CommentAdapter getAdapter( final WeShopCommentListView view )
	{
		return view.adapter;
	}

	public static void setAdapter( final WeShopCommentListView view, final CommentAdapter adapter )
	{
		view.adapter = adapter;
	}

	public static OrderListFilter getFilter( final WeShopCommentListView view )
	{
		return view.filter;
	}

	public static PagedListView getCommentListView( final WeShopCommentListView view )
	{
		return view.listView;
	}

	/** A load that ends ends the refresh too. */
	public static void setLoading( final WeShopCommentListView view, final boolean loading )
	{
		view.loading = loading;
		// Setting loading to true leaves refreshing as it was; setting it to false also clears
		// refreshing. Example: refreshing true, then setLoading(false), gives false.
		view.refreshing &= loading;
	}

	public static boolean isRefreshing( final WeShopCommentListView view )
	{
		return view.refreshing;
	}

	public static boolean isSelfOnly( final WeShopCommentListView view )
	{
		return view.selfOnly;
	}

	public static void setSelfOnly( final WeShopCommentListView view, final boolean selfOnly )
	{
		view.selfOnly = selfOnly;
	}

	public static ImageView getFilterIcon( final WeShopCommentListView view )
	{
		return view.filterIcon;
	}

	public static EditText getCommentEdit( final WeShopCommentListView view )
	{
		return view.commentEdit;
	}

	public static InputMethodManager getInputManager( final WeShopCommentListView view )
	{
		// Looked up from the activity on each call, so it needs setData to have set the activity.
		return ( InputMethodManager ) view.activity.getSystemService( Context.INPUT_METHOD_SERVICE );
	}

	public static ProgressDialog getProgressDialog( final WeShopCommentListView view )
	{
		return view.progressDialog;
	}

	/** "@name:" of the comment answered, while the answer is typed. */
	public static String getReplyPrefix( final WeShopCommentListView view )
	{
		return view.replyPrefix;
	}

	public static void setReplyPrefix( final WeShopCommentListView view, final String prefix )
	{
		view.replyPrefix = prefix;
	}

	public static long getReplyCommentId( final WeShopCommentListView view )
	{
		return view.replyCommentId;
	}

	public static void setReplyCommentId( final WeShopCommentListView view, final long id )
	{
		view.replyCommentId = id;
	}

	public static long getReplyUserId( final WeShopCommentListView view )
	{
		return view.replyUserId;
	}

	public static void setReplyUserId( final WeShopCommentListView view, final long id )
	{
		view.replyUserId = id;
	}
}
