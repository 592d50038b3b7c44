package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's module pages: /module/Module?ModuleID=n answers the module of that id from
 * the data's "modules". Module 0 is the user's services, which the user page's "更多服务" (code
 * 241, of no module) asks for.
 */
final class FrameRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/module/Module", request -> {
			final JSONObject module = server.find( "modules", "id", request.intParam( "ModuleID", 0 ) );
			if ( module == null )
			{
				final JSONObject answer = StubServer.fail( "栏目不存在或已关闭" );
				final JSONObject home = new JSONObject( ).put( "title", "返回首页" ).put( "moduleId", 1 );
				answer.getJSONObject( "StatusInfo" ).put( "actions", new JSONArray( ).put( home ) );
				return answer;
			}
			final JSONObject answer = StubServer.ok( );
			for ( final java.util.Iterator<String> keys = module.keys( ); keys.hasNext( ); )
			{
				final String key = keys.next( );
				answer.put( key, module.get( key ) );
			}
			return answer;
		} );
	}
}
