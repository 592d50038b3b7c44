/*
 * Loads one page of a CListFullView on a worker thread and stores the result in the view, using
 * the view's page number and page size. A successful status goes on to the view's postPage, while
 * a failed status or an exception is handed to the view's handler as a runnable.
 */
package unnamed;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullLoadTask implements Runnable
{
	final CListFullView view;

	public ListFullLoadTask( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void run( )
	{
		CListFullView.setLoading( this.view, true );

		try
		{
			CListFullView.setResult( this.view, ApiClient.loadPage( CListFullView.getContext( this.view ), CListFullView.getActionUrl( this.view ), "", CListFullView.getPage( this.view ), 0, CListFullView.getPageSize( this.view ) ) );
			CListFullView.setHasError( this.view, false );

			// An unsuccessful status replaces the list with its message through
			// ListFullAdapterUpdater.
			if ( !CListFullView.getResult( this.view ).status.success )
			{
				final PageResult feedback = CListFullView.getResult( this.view ).status;
				final String text = CListFullView.getResult( this.view ).status.message;

				CListFullView.getHandler( this.view ).post( new ListFullAdapterUpdater( this, feedback, text ) );
			}
			else
			{
				CListFullView.postPage( this.view );
			}

		}
		catch ( final Exception e )
		{
			// Loading is reset before the error is posted, so a later scroll or retry may start a
			// new load.
			CListFullView.setLoading( this.view, false );

			CListFullView.getHandler( this.view ).post( new ListFullErrorTask( this, e ) );
		}
	}
}
