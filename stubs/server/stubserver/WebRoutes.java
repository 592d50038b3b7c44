package stubserver;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The web screens' configs, from the data's "advConfig" (the start page's splash ad, by the app's
 * softId), "htmlMode" (the HTML mode's controls, full screen and promo icon, by page name, else
 * "default") and "shakes" (what a shake of a source finds, by sourceId, one after the other); the
 * thumbnail page of a picture; and the media files at /media/&lt;name&gt;.wav.
 */
final class WebRoutes
{
	static void register( final StubServer server )
	{
		server.route( "/utility/AdvConfig", request -> {
			final JSONObject ad = server.find( "advConfig", "softId", request.param( "SoftID" ) );
			if ( ad == null )
			{
				return StubServer.fail( "没有广告" );
			}
			final JSONObject answer = StubServer.ok( );
			for ( final java.util.Iterator<String> keys = ad.keys( ); keys.hasNext( ); )
			{
				final String key = keys.next( );
				answer.put( key, ad.get( key ) );
			}
			return answer.put( "imageUrl", server.baseUrl( ) + ad.getString( "imageUrl" ) );
		} );
		server.route( "/utility/HtmlMode", request -> {
			final String url = request.param( "Url" );
			final String page = url.startsWith( server.baseUrl( ) + "/page/" ) ? url.substring( ( server.baseUrl( ) + "/page/" ).length( ) ) : "";
			final JSONObject modes = server.data.getJSONObject( "htmlMode" );
			final JSONObject mode = modes.has( page ) ? modes.getJSONObject( page ) : modes.getJSONObject( "default" );
			return StubServer.ok( ).put( "pageConfig", mode.getJSONObject( "pageConfig" ) ).put( "viewConfig", mode.getJSONObject( "viewConfig" ) ).put( "iconConfig", mode.getJSONObject( "iconConfig" ) );
		} );
		// the picture's thumbnail, a third of the screen wide
		server.route( "/utility/ImageThumb", request -> {
			final String source = request.param( "SourceID" );
			if ( !source.startsWith( "/image/" ) )
			{
				return StubServer.fail( "图片不存在" );
			}
			final int width = Math.max( 1, request.intParam( "ScreenWidth", 320 ) / 3 );
			return StubServer.ok( ).put( "html", "<html><body style=\"background:#000;text-align:center\"><img src=\"" + source + "?w=" + width + "&h=" + width + "\"><p style=\"color:#fff\">缩略图 " + width + "×" + width + "</p></body></html>" );
		} );
		server.route( "/utility/Shake", request -> {
			final JSONArray shakes = server.data.getJSONObject( "shakes" ).optJSONArray( request.param( "SourceID" ) );
			if ( shakes == null || shakes.length( ) == 0 )
			{
				return StubServer.fail( "什么也没摇到" );
			}
			final int count = server.data.optInt( "shakeCount" + request.param( "SourceID" ), 0 );
			server.data.put( "shakeCount" + request.param( "SourceID" ), count + 1 );
			final JSONObject found = shakes.getJSONObject( count % shakes.length( ) );
			return StubServer.ok( ).put( "title", found.getString( "title" ) ).put( "imageUrl", found.getString( "imageUrl" ) ).put( "actions", found.getJSONArray( "actions" ) );
		} );
	}

	/**
	 * A media file: as many seconds of silence (8 kHz, 8 bit, mono WAV) as the digits of its name
	 * say, else 3.
	 */
	static byte[ ] media( final String name )
	{
		final String digits = name.replaceAll( "\\D", "" );
		final int seconds = digits.isEmpty( ) ? 3 : Math.min( 600, Integer.parseInt( digits ) );
		final int rate = 8000;
		final int size = seconds * rate;
		final ByteArrayOutputStream out = new ByteArrayOutputStream( );
		out.writeBytes( "RIFF".getBytes( ) );
		le( out, 36 + size, 4 );
		out.writeBytes( "WAVEfmt ".getBytes( ) );
		le( out, 16, 4 );
		le( out, 1, 2 );
		le( out, 1, 2 );
		le( out, rate, 4 );
		le( out, rate, 4 );
		le( out, 1, 2 );
		le( out, 8, 2 );
		out.writeBytes( "data".getBytes( ) );
		le( out, size, 4 );
		for ( int i = 0; i < size; i++ )
		{
			out.write( 128 );
		}
		return out.toByteArray( );
	}

	/** Writes the value's low bytes, least first. */
	private static void le( final ByteArrayOutputStream out, final int value, final int bytes )
	{
		for ( int i = 0; i < bytes; i++ )
		{
			out.write( value >> 8 * i & 0xFF );
		}
	}
}
