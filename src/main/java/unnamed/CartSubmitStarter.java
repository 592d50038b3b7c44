/*
 * A Runnable that, when run, starts a new thread running CartSubmitTask and passes itself, so the
 * task can reach the listener.
 */
package unnamed;

/**
 * Starts the cart order's submit on a worker thread.
 */
final class CartSubmitStarter implements Runnable
{
	final CartSubmitClickListener listener;

	CartSubmitStarter( final CartSubmitClickListener listener )
	{
		this.listener = listener;
	}

	@Override
	public final void run( )
	{
		new Thread( new CartSubmitTask( this ) ).start( );
	}
}
