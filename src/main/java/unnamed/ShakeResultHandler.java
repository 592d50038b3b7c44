/*
 * Handler for shake answers. A successful result with at least one action is shown with a click
 * listener; anything else clears the view and queues an error alert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3507056.view.CShakeView;

/**
 * Takes the server's answer to a shake (the message's ShakeResult, null when none came) to the
 * shake view: what it found, which a tap runs, or the error alert; then, while the view is shown,
 * it listens for the next shake.
 */
public final class ShakeResultHandler extends Handler
{
	public final CShakeView shakeView;

	public ShakeResultHandler( final CShakeView shakeView )
	{
		this.shakeView = shakeView;
	}

	@Override
	public void handleMessage( final Message message )
	{
		final ShakeResult result = ( ShakeResult ) message.obj;
		if ( result != null && result.status.success && !result.actions.isEmpty( ) )
		{
			CShakeView.showResult( this.shakeView, result, new ShakeActionClickListener( this ) );
		}
		else
		{
			CShakeView.showResult( this.shakeView, null, null );
			this.post( new ShakeErrorAlertTask( this.shakeView ) );
		}
		// The attach check stops a view that has left its window from starting another
		// ShakeViewStarter.
		if ( this.shakeView.isAttachedToWindow( ) )
		{
			new ShakeViewStarter( this.shakeView ).start( );
		}
	}
}
