/*
 * Posted once the loader has its page, it tells the loader's view to show the content.
 */
package unnamed;

/**
 * Shows the page the reader's loader has fetched.
 */
final class ContentReadyRunnable implements Runnable
{
	private final ContentLoader loader;

	ContentReadyRunnable( final ContentLoader loader )
	{
		this.loader = loader;
	}

	@Override
	public final void run( )
	{
		this.loader.view.showContent( );
	}
}
