/*
 * Pages a CListFullView as the user reaches the bottom: it shows the loading view and starts the
 * view's load task on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullScrollListener implements ScrollListener
{
	private CListFullView view;

	public ListFullScrollListener( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void onScroll( final int firstVisibleItem, final int visibleItemCount, final int totalItemCount )
	{
		if ( visibleItemCount < totalItemCount && firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != CListFullView.getLastPosition( this.view ) )
		{
			// Unlike the grid listener, the position is stored before the page and loading checks,
			// so an attempt blocked at this spot does not fire again until the position changes.
			CListFullView.setLastPosition( this.view, firstVisibleItem );

			if ( CListFullView.getPage( this.view ) < CListFullView.getPageCount( this.view ) && !CListFullView.isLoading( this.view ) )
			{
				CListFullView.setReset( this.view, false );
				CListFullView.prepareLoading( this.view );
				CListFullView.getLoadingView( this.view ).setVisibility( View.VISIBLE );
				new Thread( CListFullView.getLoadTask( this.view ) ).start( );
			}
		}
	}
}
