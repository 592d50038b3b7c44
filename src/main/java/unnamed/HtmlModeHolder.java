/*
 * Runs on a worker thread and hands every view change to the activity's handler. When the server's
 * status succeeds, its answer is bound onto the activity's page, view and icon configs. The main
 * thread then shows or hides the toolbar and back control, and either counts the shared latch down
 * at once or starts IconLoadTask. The worker blocks on the latch, so WebViewSetupRunnable is
 * posted only after that wait ends.
 */
package unnamed;

import java.net.URLEncoder;

import org.json.JSONObject;

import android.view.View;

import cn.zhui.client3507056.HtmlModeActivity;

/**
 * Opens the HTML mode's page, off the main thread: asks the server for the page's config, loads
 * the promo icon and waits for it, then sets the web view up, and fades the icon out after its
 * delay.
 */
public final class HtmlModeHolder implements Runnable
{
	public final HtmlModeActivity activity;

	public HtmlModeHolder( final HtmlModeActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run( )
	{
		try
		{
			// The page URL is encoded as a query value, and the answer is never cached (cache time
			// 0, useCache false).
			final JSONObject answer = HttpClient.request( this.activity, ApiUrlBuilder.getBaseUrl( this.activity, "" ) + "/utility/HtmlMode." + ApiUrlBuilder.extension + "?Url=" + URLEncoder.encode( this.activity.pageConfig.url, "UTF-8" ) + ApiUrlBuilder.getCommonParams( this.activity ), 0, false, false );
			// A failed status leaves all three configs as they were.
			if ( new PageResult( answer.getJSONObject( "StatusInfo" ) ).success )
			{
				HttpClient.bind( this.activity.pageConfig, answer.getJSONObject( "pageConfig" ) );
				HttpClient.bind( this.activity.viewConfig, answer.getJSONObject( "viewConfig" ) );
				HttpClient.bind( this.activity.iconConfig, answer.getJSONObject( "iconConfig" ) );
			}
		}
		catch ( final Exception e )
		{
			// the page opens as it is, with its controls and no icon
			ApiClient.log( "ZhuiDebug", "html mode config: " + e );
		}
		this.activity.handler.post( new Runnable( )
		{
			@Override
			public void run( )
			{
				final HtmlModeActivity activity = HtmlModeHolder.this.activity;
				// without controls no toolbar; in full screen the back button floats once the toolbar is away
				HtmlModeActivity.getToolbar( activity ).setVisibility( activity.pageConfig.showControls ? View.VISIBLE : View.GONE );
				activity.findViewById( R.id.control_back ).setVisibility( activity.pageConfig.showControls && !activity.viewConfig.fullScreen ? View.VISIBLE : View.GONE );
				if ( activity.iconConfig.imageUrl.equals( "" ) )
				{
					// With no icon address, the latch is released here, so the worker's wait ends
					// without loading anything.
					HtmlModeActivity.getLatch( ).countDown( );
				}
				else
				{
					new IconLoadTask( activity, activity, HtmlModeActivity.getIconView( activity ), activity.iconConfig.actions ).execute( ApiClient.getImageUrl( activity, activity.iconConfig.imageUrl, 0, 0 ) );
				}
			}
		} );
		try
		{
			HtmlModeActivity.getLatch( ).await( );
		}
		catch ( final InterruptedException e )
		{
			// An interrupted wait ends the run, and neither the fade nor the web view setup is
			// posted.
			return;
		}
		if ( HtmlModeActivity.isIconLoaded( this.activity ) )
		{
			// The fade is scheduled only when the icon loaded, delay milliseconds from now; e.g.
			// 3000 hides it three seconds later.
			this.activity.handler.postDelayed( HtmlModeActivity.getFadeOutRunnable( this.activity ), this.activity.iconConfig.delay );
		}
		this.activity.handler.post( new WebViewSetupRunnable( this ) );
	}
}
