/*
 * Shows one post on a scrolling page. The constructor builds a fixed tree of views. setData starts
 * a background load, and the helpers it is handed this view to reach its views and state through
 * the static accessors. A loaded result goes into pageData through setPageData; renderPage then
 * reads its detail and posts the binding to uiHandler, so views change only on that handler's
 * thread. The tab and paging state (currentTab, the two adapters, firstPage and secondPage) is
 * kept here but read and changed by those helpers. setData must run before renderPage or
 * loadDetail, since it sets the activity and creates the runnables they use.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.DialogHelper;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener3;
import unnamed.CommentAdapter2;
import unnamed.ContentPart;
import unnamed.DensityUtil;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadingDialog;
import unnamed.PageResult;
import unnamed.WeiboDetailActionCallback;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailLoadRunnable;
import unnamed.WeiboDetailReloadCallback;
import unnamed.WeiboDetailResult;

/**
 * A post (code 441, the post's id as sourceId): its writer, text, picture or the post it reposts,
 * and two tabs, its reposts (1) and its replies (2), each loading its next page from its last
 * row; reply and share buttons.
 */
public class WeiboDetailPageView extends ScrollView
{
	private BaseActivity activity;

	private ActionItem params;

	/**
	 * pageData and detailResult change only through their setters; pageData is the one whose
	 * detail renderPage binds.
	 */
	private WeiboDetailResult pageData;

	private WeiboDetailResult detailResult;

	/**
	 * Starts false and changes only through setLoadingHtml.
	 */
	private boolean loadingHtml;

	/**
	 * Made on the thread that builds the view, so runnables posted here run on that thread's
	 * looper; renderPage relies on this to change views from a loader thread.
	 */
	private final Handler uiHandler = new Handler( );

	private ProgressDialog progressDialog;

	private HtmlLoadRunnable loadRunnable;

	private WeiboDetailLoadRunnable loadMoreTask;

	/**
	 * Starts at 1, so the reposts tab is current until setCurrentTab changes it.
	 */
	private byte currentTab = 1;

	/**
	 * Both adapters, one per tab, stay null until their setters run.
	 */
	private CommentAdapter2 repostAdapter;

	private CommentAdapter2 replyAdapter;

	/**
	 * Both page counters start at 0 and change only through their setters.
	 */
	private int firstPage;

	private int secondPage;

	/**
	 * The ScrollView's single direct child; every other view sits inside it, in the order the
	 * constructor adds them.
	 */
	private final LinearLayout column;

	private final ImageView avatarView;

	private final TextView nameView;

	private final TextView contentView;

	private final ImageView imageView;

	private final LinearLayout repostLayout;

	private final TextView repostNameView;

	private final TextView repostContentView;

	private final ImageView repostImageView;

	private final TextView repostCountView;

	private final TextView replyCountView;

	private final TextView timeView;

	private final TextView repostTab;

	private final TextView replyTab;

	private final ListView commentListView;

	private final TextView replyButton;

	private final TextView composeButton;

	private final TextView shareButton;

	public WeiboDetailPageView( final Context context )
	{
		super( context );
		this.column = new LinearLayout( context );
		this.column.setOrientation( LinearLayout.VERTICAL );
		// 8 dp turned into pixels by DensityUtil, so the margin keeps its size across screen
		// densities.
		final int padding = DensityUtil.dipToPx( context, 8 );
		this.column.setPadding( padding, padding, padding, padding );
		this.addView( this.column );
		// row() gives a horizontal LinearLayout, so the avatar sits left of the name.
		final LinearLayout writer = this.row( );
		this.avatarView = new ImageView( context );
		writer.addView( this.avatarView );
		this.nameView = this.text( writer );
		this.contentView = this.text( this.column );
		this.imageView = new ImageView( context );
		this.column.addView( this.imageView );
		this.repostLayout = new LinearLayout( context );
		this.repostLayout.setOrientation( LinearLayout.VERTICAL );
		this.repostLayout.setBackgroundColor( 0xFFEEEEEE );
		this.column.addView( this.repostLayout );
		this.repostNameView = this.text( this.repostLayout );
		this.repostContentView = this.text( this.repostLayout );
		this.repostImageView = new ImageView( context );
		this.repostLayout.addView( this.repostImageView );
		// The counts row is a child of the repost box, not of the column, so hiding the repost box
		// also hides both counts.
		final LinearLayout counts = new LinearLayout( context );
		this.repostLayout.addView( counts );
		this.repostCountView = this.text( counts );
		this.replyCountView = this.text( counts );
		this.timeView = this.text( this.column );
		final LinearLayout buttons = this.row( );
		this.replyButton = this.text( buttons );
		this.replyButton.setText( R.string.Reply );
		this.composeButton = this.text( buttons );
		this.composeButton.setText( R.string.weibo_compose );
		this.shareButton = this.text( buttons );
		this.shareButton.setText( R.string.share );
		final LinearLayout tabs = this.row( );
		this.repostTab = this.text( tabs );
		this.replyTab = this.text( tabs );
		// column.addView gives the list default layout params, which
		// setListViewHeightBasedOnChildren later changes in place.
		this.commentListView = new ListView( context );
		this.column.addView( this.commentListView );
	}

	/**
	 * Appends a new horizontal row to the end of the column, so the order of row() and text()
	 * calls sets the order on screen.
	 */
	private LinearLayout row( )
	{
		final LinearLayout row = new LinearLayout( this.getContext( ) );
		this.column.addView( row );
		return row;
	}

	/**
	 * Appends a TextView with 6 dp padding to the given parent and returns it, so the constructor
	 * can keep it in a final field.
	 */
	private TextView text( final ViewGroup parent )
	{
		final TextView text = new TextView( this.getContext( ) );
		final int padding = DensityUtil.dipToPx( this.getContext( ), 6 );
		text.setPadding( padding, padding, padding, padding );
		parent.addView( text );
		return text;
	}

	/**
	 * Loads the post of the action and shows it.
	 */
	public void setData( final BaseActivity activity, final ActionItem item )
	{
		// Every field the helpers reach through the accessors is set before the thread starts, and
		// the dialog is shown before the work begins.
		this.activity = activity;
		this.params = item;
		this.progressDialog = LoadingDialog.create( activity );
		this.loadRunnable = new HtmlLoadRunnable( this );
		this.loadMoreTask = new WeiboDetailLoadRunnable( this );
		// Points the activity's refreshable and reloadCallback at this view, replacing whatever
		// they held before.
		activity.refreshable = new WeiboDetailActionCallback( this );
		activity.reloadCallback = new WeiboDetailReloadCallback( this );
		this.progressDialog.show( );
		// The load runs on a new thread, so this method returns at once.
		new Thread( this.loadRunnable ).start( );
	}

	/** Shows the post loaded (from any thread), with the buttons of the actions it offers. */
	public static void renderPage( final WeiboDetailPageView view, final Context context, final int page )
	{
		// Read on the caller's thread before posting: pageData must not be null, and the posted
		// code binds this detail even if pageData is replaced before it runs.
		final WeiboDetailData data = view.pageData.detail;
		view.uiHandler.post( ( ) -> {
			// GONE rather than INVISIBLE, so a missing action leaves no gap in the button row.
			view.replyButton.setVisibility( data.replyAction == null ? GONE : VISIBLE );
			view.composeButton.setVisibility( data.composeAction == null ? GONE : VISIBLE );
			// The binder runs inside the post, so its view changes happen on uiHandler's thread.
			new WeiboDetailBinder( view, data, view.activity ).run( );
		} );
	}

	/** Loads the post again once it has been loaded, e.g. back from its replies. */
	public static void loadDetail( final WeiboDetailPageView view, final WeiboDetailResult data )
	{
		// A null result does nothing; otherwise the runnable that setData made runs again on a new
		// thread.
		if ( data != null )
		{
			new Thread( view.loadRunnable ).start( );
		}
	}

	/**
	 * Shows a failed status: its actions to choose from, and retry unless it is disabled.
	 */
	public void showResult( final Context context, final PageResult result )
	{
		// The same titles array goes to the listener, so the index of a tapped item maps back to
		// its title.
		final CharSequence[ ] items = DialogHelper.actionTitles( context, result );
		new AlertDialog.Builder( context ).setIcon( R.drawable.emoji_11 ).setTitle( result.message ).setItems( items, new ActionItemClickListener3( this, result, context, items ) ).show( );
	}

	/** Makes the list as high as its rows, since it scrolls with the page. */
	public void setListViewHeightBasedOnChildren( final ListView list )
	{
		final ListAdapter adapter = list.getAdapter( );
		// With no adapter, the list keeps whatever height it had.
		if ( adapter == null )
		{
			return;
		}
		int height = 0;
		for ( int i = 0; i < adapter.getCount( ); i++ )
		{
			final View row = adapter.getView( i, null, list );
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports the height it wants;
			// each row is built fresh, with no recycled view.
			row.measure( 0, 0 );
			height += row.getMeasuredHeight( );
		}
		// Adds one divider between each pair of rows: 3 rows of 40 px with 2 px dividers give 120
		// + 2 × 2 = 124 px; with no rows the max keeps the divider term at 0 rather than -2.
		list.getLayoutParams( ).height = height + list.getDividerHeight( ) * Math.max( 0, adapter.getCount( ) - 1 );
		list.requestLayout( );
	}

	/** Shows the text parts in the view, one after the other. */
	public static void setContentText( final WeiboDetailPageView view, final ArrayList contents, final TextView textView )
	{
		final StringBuilder text = new StringBuilder( );
		// Each element is cast to ContentPart, so any other type throws ClassCastException; an
		// empty list sets empty text and a null list throws.
		for ( final Object part : contents )
		{
			text.append( ( ( ContentPart ) part ).text );
		}
		textView.setText( text );
	}

	/**
	 * These static accessors take the view as an argument, so helpers that are handed this view
	 * can read and change its private state.
	 */
	public static BaseActivity getActivity( final WeiboDetailPageView view )
	{
		return view.activity;
	}

	/** The action: the post's id (sourceId), code (actionType) and parameters (actionParam). */
	public static ActionItem getParams( final WeiboDetailPageView view )
	{
		return view.params;
	}

	public static String getTargetId( final WeiboDetailPageView view )
	{
		// Throws NullPointerException if setData has not run, since params is set only there.
		return view.params.sourceId;
	}

	public static Handler getUiHandler( final WeiboDetailPageView view )
	{
		return view.uiHandler;
	}

	public static ProgressDialog getProgressDialog( final WeiboDetailPageView view )
	{
		return view.progressDialog;
	}

	public static WeiboDetailResult getPageData( final WeiboDetailPageView view )
	{
		return view.pageData;
	}

	public static void setPageData( final WeiboDetailPageView view, final WeiboDetailResult data )
	{
		view.pageData = data;
	}

	public static boolean isLoadingHtml( final WeiboDetailPageView view )
	{
		return view.loadingHtml;
	}

	public static void setLoadingHtml( final WeiboDetailPageView view, final boolean loading )
	{
		view.loadingHtml = loading;
	}

	public static HtmlLoadRunnable getLoadRunnable( final WeiboDetailPageView view )
	{
		return view.loadRunnable;
	}

	public static WeiboDetailLoadRunnable getLoadMoreTask( final WeiboDetailPageView view )
	{
		return view.loadMoreTask;
	}

	public static WeiboDetailResult getDetailResult( final WeiboDetailPageView view )
	{
		return view.detailResult;
	}

	public static void setDetailResult( final WeiboDetailPageView view, final WeiboDetailResult result )
	{
		view.detailResult = result;
	}

	/** 1 the reposts, 2 the replies. */
	public static byte getCurrentTab( final WeiboDetailPageView view )
	{
		return view.currentTab;
	}

	public static void setCurrentTab( final WeiboDetailPageView view, final byte tab )
	{
		view.currentTab = tab;
	}

	public static CommentAdapter2 getRepostAdapter( final WeiboDetailPageView view )
	{
		return view.repostAdapter;
	}

	public static void setRepostAdapter( final WeiboDetailPageView view, final CommentAdapter2 adapter )
	{
		view.repostAdapter = adapter;
	}

	public static CommentAdapter2 getReplyAdapter( final WeiboDetailPageView view )
	{
		return view.replyAdapter;
	}

	public static void setReplyAdapter( final WeiboDetailPageView view, final CommentAdapter2 adapter )
	{
		view.replyAdapter = adapter;
	}

	/** The next page of the reposts. */
	public static int getFirstPage( final WeiboDetailPageView view )
	{
		return view.firstPage;
	}

	public static void setFirstPage( final WeiboDetailPageView view, final int page )
	{
		view.firstPage = page;
	}

	/** The next page of the replies. */
	public static int getSecondPage( final WeiboDetailPageView view )
	{
		return view.secondPage;
	}

	public static void setSecondPage( final WeiboDetailPageView view, final int page )
	{
		view.secondPage = page;
	}

	public static ImageView getAvatarView( final WeiboDetailPageView view )
	{
		return view.avatarView;
	}

	public static TextView getNameView( final WeiboDetailPageView view )
	{
		return view.nameView;
	}

	public static TextView getContentView( final WeiboDetailPageView view )
	{
		return view.contentView;
	}

	public static ImageView getImageView( final WeiboDetailPageView view )
	{
		return view.imageView;
	}

	public static LinearLayout getRepostLayout( final WeiboDetailPageView view )
	{
		return view.repostLayout;
	}

	public static TextView getRepostNameView( final WeiboDetailPageView view )
	{
		return view.repostNameView;
	}

	public static TextView getRepostContentView( final WeiboDetailPageView view )
	{
		return view.repostContentView;
	}

	public static ImageView getRepostImageView( final WeiboDetailPageView view )
	{
		return view.repostImageView;
	}

	public static TextView getRepostCountView( final WeiboDetailPageView view )
	{
		return view.repostCountView;
	}

	public static TextView getReplyCountView( final WeiboDetailPageView view )
	{
		return view.replyCountView;
	}

	public static TextView getTimeView( final WeiboDetailPageView view )
	{
		return view.timeView;
	}

	public static TextView getRepostTab( final WeiboDetailPageView view )
	{
		return view.repostTab;
	}

	public static TextView getReplyTab( final WeiboDetailPageView view )
	{
		return view.replyTab;
	}

	public static ListView getCommentListView( final WeiboDetailPageView view )
	{
		return view.commentListView;
	}

	public static TextView getReplyButton( final WeiboDetailPageView view )
	{
		return view.replyButton;
	}

	public static TextView getComposeButton( final WeiboDetailPageView view )
	{
		return view.composeButton;
	}

	public static TextView getShareButton( final WeiboDetailPageView view )
	{
		return view.shareButton;
	}
}
