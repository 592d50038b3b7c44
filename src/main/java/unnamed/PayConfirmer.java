/*
 * Starts an Alipay payment on a new thread and reports its result through a handler message.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;

/**
 * Pays through Alipay: hands the order's pay parameters to Alipay on a worker thread and sends its
 * result string to the handler as message what.
 */
public final class PayConfirmer
{
	/**
	 * @return true once the payment has started
	 */
	public boolean pay( final String payInfo, final Handler handler, final int what, final Activity activity )
	{
		new Thread( new Runnable( )
		{
			@Override
			public void run( )
			{
				// AliPay.pay runs on the worker thread; its returned string becomes the message's
				// obj, carried to the handler's thread under the code given as what.
				handler.sendMessage( handler.obtainMessage( what, new AliPay( activity, handler ).pay( payInfo ) ) );
			}
		} ).start( );
		// Returns as soon as the thread starts, before any result.
		return true;
	}
}
