/*
 * Shows a web view's load error description as a short toast through the application context.
 */
package unnamed;

import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3507056.MyApplication;

/**
 * Tells the user that a web view could not load its page.
 */
public final class ReceivedErrorRunnable implements Runnable
{
	private final String description;

	public ReceivedErrorRunnable( final WebViewClient client, final String description )
	{
		// The client is not kept; only the text is shown.
		this.description = description;
	}

	@Override
	public final void run( )
	{
		// The application context lets the toast show without an activity.
		Toast.makeText( MyApplication.context, this.description, Toast.LENGTH_SHORT ).show( );
	}
}
