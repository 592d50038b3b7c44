package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's module pages: /module/Module?ModuleID=n answers the module of that id from
 * the data's "modules", its menu's icon URLs made full URLs of this server; a module that answers
 * a form ("form": its id) keeps the form's fields sent with it and shows them. Module 0 is the
 * user's services, which the user page's "更多服务" (code 241, of no module) asks for.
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
			final JSONArray menu = new JSONArray( module.optString( "menuItems", "[]" ) );
			for ( int i = 0; i < menu.length( ); i++ )
			{
				if ( menu.getJSONObject( i ).has( "iconUrl" ) )
				{
					menu.getJSONObject( i ).put( "iconUrl", server.baseUrl( ) + menu.getJSONObject( i ).getString( "iconUrl" ) );
				}
			}
			answer.put( "menuItems", menu );
			// the fields of the form that this module answers: its checked options and its comment,
			// kept in the form's "answers" and shown under the module's page
			final JSONObject form = server.find( "forms", "id", module.opt( "form" ) );
			final JSONObject fields = new JSONObject( );
			String shown = "";
			for ( int i = 0; form != null && i < form.getJSONArray( "options" ).length( ); i++ )
			{
				final JSONObject option = form.getJSONArray( "options" ).getJSONObject( i );
				if ( request.params.containsKey( option.getString( "sourceId" ).toLowerCase( ) ) )
				{
					fields.put( option.getString( "sourceId" ), request.param( option.getString( "sourceId" ) ) );
					shown += "<p>" + option.getString( "title" ) + "</p>";
				}
			}
			if ( form != null && request.params.containsKey( "comment" ) )
			{
				fields.put( "Comment", request.param( "Comment" ) );
				shown += "<p>" + request.param( "Comment" ).replace( "&", "&amp;" ).replace( "<", "&lt;" ) + "</p>";
			}
			if ( fields.length( ) > 0 )
			{
				form.getJSONArray( "answers" ).put( fields );
				answer.put( "html", module.getString( "html" ).replace( "</body>", "<h3>已收到</h3>" + shown + "</body>" ) );
			}
			return answer;
		} );
	}
}
