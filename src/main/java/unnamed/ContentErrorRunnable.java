/*
 * Posted when a reader page cannot be fetched. It builds a PageResult whose message is the network
 * error string and shows it through the view's action dialog; the exception itself is not kept.
 */
package unnamed;

import cn.zhui.client3507056.R;

/**
 * A page of the reader that could not be fetched: the network message, with retry.
 */
final class ContentErrorRunnable implements Runnable
{
	private final ContentLoader loader;

	ContentErrorRunnable( final ContentLoader loader, final Exception error )
	{
		this.loader = loader;
	}

	@Override
	public final void run( )
	{
		final PageResult status = new PageResult( );
		status.message = this.loader.view.context.getString( R.string.network_error );
		this.loader.view.showActionDialog( this.loader.view.context, status );
	}
}
