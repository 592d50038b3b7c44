/*
 * Pages a CListGridImgTxtView: when the user scrolls to the last row, it starts loading the next
 * page on a new thread behind the view's progress dialog.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class GridScrollListener implements AbsListView.OnScrollListener
{
	private CListGridImgTxtView view;

	public GridScrollListener( final CListGridImgTxtView view )
	{
		this.view = view;
	}

	@Override
	public final void onScroll( final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount )
	{
		// Fires only when the list overflows the screen, the last item is visible and the first
		// visible position differs from the one that last started a load; with 20 items and 8
		// visible, position 12 qualifies once.
		if ( visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListGridImgTxtView.getLastPosition( this.view ) )
		{

			if ( CListGridImgTxtView.getPage( this.view ) < CListGridImgTxtView.getPageCount( this.view ) && !CListGridImgTxtView.isLoading( this.view ) )
			{
				// The position is recorded only when a load actually starts, so an attempt blocked
				// by paging or loading can fire again at the same spot.
				CListGridImgTxtView.setLastPosition( this.view, firstVisibleItem );

				CListGridImgTxtView.setClearData( this.view, false );
				CListGridImgTxtView.prepareLoading( this.view );

				CListGridImgTxtView.getProgressDialog( this.view ).show( );

				new Thread( CListGridImgTxtView.getLoadRunnable( this.view ) ).start( );
			}
		}
	}

	@Override
	public final void onScrollStateChanged( final AbsListView view, final int scrollState )
	{
		// ignore
	}
}
