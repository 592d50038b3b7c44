/*
 * Shows a paged list of friend dynamics with a footer that loads the next page when tapped. The
 * constructor builds the list and footer; setData fills the first page, works out whether all
 * pages are loaded, registers a reload callback and posts an update task. The load tasks run on
 * their own threads and use the static accessors to append items, change the page counters and
 * call refreshFooter. The adapter holds the same items list, so anything appended through addItems
 * is the data it shows.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import cn.zhui.client3507056.component.PagedListView;
import unnamed.DensityUtil;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicData;
import unnamed.FriendDynamicItem;
import unnamed.FriendDynamicLoadMoreTask;
import unnamed.FriendDynamicLoadTask;
import unnamed.FriendDynamicUpdateTask;

/**
 * The dynamics of the user's friends (code 262): the first page as the task brings it, the next
 * one from the footer while there are more; the menu's refresh loads the first page again.
 */
public class WeShopFriendDynamicView extends LinearLayout
{
	private BaseActivity activity;

	/**
	 * The single list of shown items; setData gives the adapter this same reference.
	 */
	private final ArrayList<FriendDynamicItem> items = new ArrayList<FriendDynamicItem>( );

	private FriendDynamicAdapter adapter;

	private int currentPage;

	private int totalPages;

	private final Handler handler = new Handler( );

	private final PagedListView listView;

	private final TextView footerView;

	public WeShopFriendDynamicView( final Context context )
	{
		super( context );
		this.listView = new PagedListView( context );
		this.footerView = new TextView( context );
		this.footerView.setGravity( Gravity.CENTER );
		final int padding = DensityUtil.dipToPx( context, 10 );
		this.footerView.setPadding( padding, padding, padding, padding );
		this.footerView.setOnClickListener( new View.OnClickListener( )
		{
			@Override
			public void onClick( final View view )
			{
				// Taps are ignored once allLoaded is set; otherwise the footer reads loading and
				// the next page is fetched on a new thread.
				if ( !WeShopFriendDynamicView.this.listView.allLoaded )
				{
					WeShopFriendDynamicView.this.footerView.setText( R.string.loading );
					new Thread( new FriendDynamicLoadMoreTask( WeShopFriendDynamicView.this ) ).start( );
				}
			}
		} );
		this.listView.addFooterView( this.footerView );
		this.addView( this.listView, new LayoutParams( LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT ) );
	}

	/**
	 * Shows the first page of the dynamics.
	 */
	public void setData( final BaseActivity activity, final FriendDynamicData data )
	{
		this.activity = activity;
		this.adapter = new FriendDynamicAdapter( this, activity );
		this.items.addAll( data.items );
		// Shares the list by reference rather than copying it, so later additions reach the
		// adapter.
		this.adapter.items = this.items;
		this.listView.setAdapter( this.adapter );
		this.currentPage = data.pageInfo.currentPage;
		this.totalPages = data.pageInfo.pageCount;
		// Page 1 of 1 gives true and the footer reads the end; page 1 of 3 gives false and the
		// footer offers more.
		this.listView.allLoaded = this.currentPage == this.totalPages;
		// The refresh starts FriendDynamicLoadTask on a new thread, leaving the UI thread free.
		activity.reloadCallback = ( ) -> new Thread( new FriendDynamicLoadTask( this ) ).start( );
		// Posted rather than run directly, so the update runs on the handler's thread after the
		// current work.
		this.handler.post( new FriendDynamicUpdateTask( this ) );
	}

	/** Shows in the footer whether more dynamics are to come. */
	public static void refreshFooter( final WeShopFriendDynamicView view )
	{
		// The footer text follows allLoaded alone, so it must be called again whenever that flag
		// changes.
		view.footerView.setText( view.listView.allLoaded ? R.string.dynamic_end : R.string.dynamic_more );
	}

	public static BaseActivity getActivity( final WeShopFriendDynamicView view )
	{
		return view.activity;
	}

	public static Handler getHandler( final WeShopFriendDynamicView view )
	{
		return view.handler;
	}

	public static PagedListView getListView( final WeShopFriendDynamicView view )
	{
		return view.listView;
	}

	public static ArrayList<FriendDynamicItem> getItems( final WeShopFriendDynamicView view )
	{
		return view.items;
	}

	public static void addItems( final WeShopFriendDynamicView view, final ArrayList<FriendDynamicItem> items )
	{
		// Appends after the items already shown; nothing is cleared or deduplicated here.
		view.items.addAll( items );
	}

	public static FriendDynamicAdapter getAdapter( final WeShopFriendDynamicView view )
	{
		return view.adapter;
	}

	public static int getCurrentPage( final WeShopFriendDynamicView view )
	{
		return view.currentPage;
	}

	public static void setCurrentPage( final WeShopFriendDynamicView view, final int page )
	{
		view.currentPage = page;
	}

	public static int getTotalPages( final WeShopFriendDynamicView view )
	{
		return view.totalPages;
	}

	public static void setTotalPages( final WeShopFriendDynamicView view, final int pages )
	{
		view.totalPages = pages;
	}
}
