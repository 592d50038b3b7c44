package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Logout, the update check and the check for new content, from the data's "releases" (the newest
 * version of each app, by SoftID) and "newContents".
 */
final class SettingsRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/weshop/login/WsUserLogout", request -> {
			if ( request.user( ) == null )
			{
				return StubServer.fail( "您还没有登录" );
			}
			server.sessions.remove( request.param( "login" ) );
			return StubServer.ok( );
		} );
		server.route( "/utility/Update", request -> {
			final JSONObject release = server.find( "releases", "softId", request.param( "SoftID" ) );
			if ( release == null )
			{
				return StubServer.fail( "当前已是最新版本" );
			}
			final String url = release.getString( "downloadUrl" );
			return StubServer.ok( ).put( "versionName", release.getString( "versionName" ) ).put( "details", release.getString( "details" ) ).put( "downloadUrl", url.startsWith( "/" ) ? server.baseUrl( ) + url : url );
		} );
		// the newest content of the app after LastID
		server.route( "/utility/CheckNew", request -> {
			final JSONArray contents = server.data.getJSONArray( "newContents" );
			JSONObject newest = null;
			for ( int i = 0; i < contents.length( ); i++ )
			{
				final JSONObject content = contents.getJSONObject( i );
				if ( String.valueOf( content.get( "softId" ) ).equals( request.param( "SoftID" ) ) && content.getLong( "newLastId" ) > Long.parseLong( "0" + request.param( "LastID" ) ) && ( newest == null || content.getLong( "newLastId" ) > newest.getLong( "newLastId" ) ) )
				{
					newest = content;
				}
			}
			if ( newest == null )
			{
				return StubServer.fail( "暂无新内容" );
			}
			return new JSONObject( newest.toString( ) ).put( "StatusInfo", StubServer.ok( ).get( "StatusInfo" ) );
		} );
	}
}
