/*
 * Worker-thread task that sends the word to the search-history endpoint. It posts the outcome to
 * the detail view's handler: a SearchHistoryUpdateTask on success, a ViewRefreshTask otherwise.
 */
package unnamed;

import java.net.URLEncoder;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopDetailPageView;

/**
 * Sends a searched word to the server, which keeps it among the user's searches; the word then
 * heads the screen's history, or the server's message shows.
 */
final class SearchHistoryTask implements Runnable
{
	final SearchHistoryListener host;

	private final String keywords;

	SearchHistoryTask( final SearchHistoryListener host, final String keywords )
	{
		this.host = host;
		this.keywords = keywords;
	}

	@Override
	public final void run( )
	{
		try
		{
			final BaseActivity activity = WeShopDetailPageView.getActivity( this.host.view );
			// URL-encoding stops spaces or an & in the word from breaking the query.
			final ApiResponse response = new ApiResponse( HttpClient.request( activity, ApiUrlBuilder.getBaseUrl( activity, "" ) + "/weshop/item/WsSearchHistoryAdd." + ApiUrlBuilder.extension + "?keywords=" + URLEncoder.encode( this.keywords, "UTF-8" ) + ApiUrlBuilder.getCommonParams( activity ), 0, false, true ) );
			WeShopDetailPageView.getHandler( this.host.view ).post( response.status.success ? new SearchHistoryUpdateTask( this, response ) : new ViewRefreshTask( this, response ) );
		}
		catch ( final Exception e )
		{
			// A failed request only prints its stack trace; nothing is posted, so the screen stays
			// as it was.
			e.printStackTrace( );
		}
	}
}
