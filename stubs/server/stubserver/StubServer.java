package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * STAND-IN for the app's own server, which can't be had here. A small HTTP server on 127.0.0.1
 * that answers the paths the app calls, from the data files in stubs/server/data and the state it
 * keeps in that data while it runs (users and sessions, carts, orders ...).
 *
 * Every answer has one shape: the status block, then the data under the names of the app's result
 * fields:
 *
 * <pre>
 * {"StatusInfo": {"success": true, "message": "", "actions": [ActionItem ...], "retryDisabled": false},
 *  ...data...}
 * </pre>
 *
 * Paths are matched without case and without their extension (".json", ".aspx"). The session is
 * the request's "login" parameter. Run alone: java stubserver.StubServer [port] (with org.json on
 * the class path), or through the README's command.
 */
public final class StubServer
{
	/** Answers one path. */
	public interface Route
	{
		JSONObject answer( Request request ) throws Exception;
	}

	/** One request: its path, its parameters and the user of its session. */
	public static final class Request
	{
		public final String path;

		public final Map<String, String> params;

		public final byte[ ] body;

		public final StubServer server;

		Request( final StubServer server, final String path, final Map<String, String> params, final byte[ ] body )
		{
			this.server = server;
			this.path = path;
			this.params = params;
			this.body = body;
		}

		public String param( final String name )
		{
			final String value = this.params.get( name.toLowerCase( ) );
			return value == null ? "" : value;
		}

		public int intParam( final String name, final int otherwise )
		{
			try
			{
				return Integer.parseInt( this.param( name ).trim( ) );
			}
			catch ( final NumberFormatException e )
			{
				return otherwise;
			}
		}

		/** The logged-in user, or null. */
		public JSONObject user( ) throws JSONException
		{
			final String uid = this.server.sessions.get( this.param( "login" ) );
			return uid == null ? null : this.server.find( "users", "uid", uid );
		}
	}

	private final HttpServer http;

	private final File dataDir;

	private final Map<String, Route> routes = new HashMap<String, Route>( );

	/** The data files, merged, and all that the routes change in them. */
	public JSONObject data;

	/** Session token to user id. */
	public final Map<String, String> sessions = new HashMap<String, String>( );

	private int counter;

	public StubServer( final int port, final File dataDir ) throws IOException, JSONException
	{
		this.dataDir = dataDir;
		this.reset( );
		FrameRoutes.register( this );
		SocialRoutes.register( this );
		NearbyRoutes.register( this );
		ContentRoutes.register( this );
		SettingsRoutes.register( this );
		CheckoutRoutes.register( this );
		WebRoutes.register( this );
		AccountsRoutes.register( this );
		OrdersRoutes.register( this );
		AddressesRoutes.register( this );
		ShopRoutes.register( this );
		this.http = HttpServer.create( new InetSocketAddress( "127.0.0.1", port ), 0 );
		this.http.createContext( "/", this::handle );
		this.http.start( );
	}

	/** Starts on a free port, with the data files beside this server. */
	public static StubServer start( ) throws IOException, JSONException
	{
		return new StubServer( 0, new File( "stubs/server/data" ) );
	}

	public static void main( final String[ ] args ) throws Exception
	{
		final StubServer server = new StubServer( args.length > 0 ? Integer.parseInt( args[ 0 ] ) : 8357, new File( args.length > 1 ? args[ 1 ] : "stubs/server/data" ) );
		System.out.println( "Stand-in server on " + server.baseUrl( ) );
	}

	public String baseUrl( )
	{
		return "http://127.0.0.1:" + this.http.getAddress( ).getPort( );
	}

	public void stop( )
	{
		this.http.stop( 0 );
	}

	/** Reloads the data files and forgets the sessions and all changes. */
	public synchronized void reset( ) throws IOException, JSONException
	{
		this.data = new JSONObject( );
		final File[ ] files = this.dataDir.listFiles( );
		java.util.Arrays.sort( files );
		for ( final File file : files )
		{
			if ( file.getName( ).endsWith( ".json" ) )
			{
				final JSONObject part = new JSONObject( new String( Files.readAllBytes( file.toPath( ) ), StandardCharsets.UTF_8 ) );
				for ( final Iterator<String> keys = part.keys( ); keys.hasNext( ); )
				{
					final String key = keys.next( );
					this.data.put( key, part.get( key ) );
				}
			}
		}
		this.sessions.clear( );
	}

	/**
	 * @param path
	 *            e.g. "/weshop/order/WsOrderPay", without extension
	 */
	public void route( final String path, final Route route )
	{
		this.routes.put( path.toLowerCase( ), route );
	}

	/** Opens a session for the user and returns its token. */
	public synchronized String login( final String uid )
	{
		final String token = "s" + uid + "-" + ( ++this.counter ) + "-" + Long.toHexString( System.nanoTime( ) );
		this.sessions.put( token, uid );
		return token;
	}

	/** A new number, for the ids of what the routes add. */
	public synchronized int nextId( )
	{
		return 1000 + ++this.counter;
	}

	/** The first object of the data array whose field has the value, or null. */
	public JSONObject find( final String array, final String field, final Object value ) throws JSONException
	{
		final JSONArray items = this.data.optJSONArray( array );
		for ( int i = 0; items != null && i < items.length( ); i++ )
		{
			final JSONObject item = items.getJSONObject( i );
			if ( String.valueOf( item.opt( field ) ).equals( String.valueOf( value ) ) )
			{
				return item;
			}
		}
		return null;
	}

	/** Whether the list (none for null) holds the value, compared as text. */
	public static boolean listed( final JSONArray list, final Object value )
	{
		for ( int i = 0; list != null && i < list.length( ); i++ )
		{
			if ( String.valueOf( list.opt( i ) ).equals( String.valueOf( value ) ) )
			{
				return true;
			}
		}
		return false;
	}

	/** A successful answer: the status block, to which the route adds its data. */
	public static JSONObject ok( ) throws JSONException
	{
		return answer( true, "" );
	}

	/** A failed answer with the server's message. */
	public static JSONObject fail( final String message ) throws JSONException
	{
		return answer( false, message );
	}

	private static JSONObject answer( final boolean success, final String message ) throws JSONException
	{
		final JSONObject status = new JSONObject( ).put( "success", success ).put( "message", message ).put( "actions", new JSONArray( ) ).put( "retryDisabled", false );
		return new JSONObject( ).put( "StatusInfo", status );
	}

	/** One page of a list: items from (page-1)*size, with the page numbers. */
	public static JSONArray page( final JSONArray all, final int page, final int size ) throws JSONException
	{
		final JSONArray items = new JSONArray( );
		for ( int i = ( page - 1 ) * size; i >= 0 && i < all.length( ) && i < page * size; i++ )
		{
			items.put( all.get( i ) );
		}
		return items;
	}

	private void handle( final HttpExchange exchange ) throws IOException
	{
		byte[ ] out;
		int code = 200;
		String type = "application/json; charset=utf-8";
		try
		{
			final byte[ ] body = readAll( exchange.getRequestBody( ) );
			final Map<String, String> params = new HashMap<String, String>( );
			parse( exchange.getRequestURI( ).getRawQuery( ), params );
			final String contentType = exchange.getRequestHeaders( ).getFirst( "Content-Type" );
			if ( contentType != null && contentType.startsWith( "application/x-www-form-urlencoded" ) )
			{
				parse( new String( body, StandardCharsets.UTF_8 ), params );
			}
			String path = exchange.getRequestURI( ).getPath( );
			final int dot = path.lastIndexOf( '.' );
			if ( dot > path.lastIndexOf( '/' ) )
			{
				path = path.substring( 0, dot );
			}
			final Request request = new Request( this, path, params, body );
			if ( path.startsWith( "/image/" ) )
			{
				out = Images.png( path.substring( "/image/".length( ) ), request.intParam( "w", 0 ), request.intParam( "h", 0 ) );
				type = "image/png";
			}
			else if ( path.startsWith( "/media/" ) )
			{
				out = WebRoutes.media( path.substring( "/media/".length( ) ) );
				type = "audio/wav";
			}
			else if ( path.startsWith( "/umspay/" ) )
			{
				// the stand-in UMS pay plugin, at the app's ums_plugin_path: no app, it installs nothing
				out = "STAND-IN UMS pay plugin".getBytes( StandardCharsets.UTF_8 );
				type = "application/vnd.android.package-archive";
			}
			else if ( path.startsWith( "/page/" ) )
			{
				out = this.page( path.substring( "/page/".length( ) ) );
				type = "text/html; charset=utf-8";
			}
			else
			{
				final Route route = this.routes.get( path.toLowerCase( ) );
				if ( route == null )
				{
					code = 404;
					out = fail( "No such page: " + path ).toString( ).getBytes( StandardCharsets.UTF_8 );
				}
				else
				{
					synchronized ( this )
					{
						out = route.answer( request ).toString( ).getBytes( StandardCharsets.UTF_8 );
					}
				}
			}
		}
		catch ( final Exception e )
		{
			e.printStackTrace( );
			code = 500;
			out = ( "" + e ).getBytes( StandardCharsets.UTF_8 );
			type = "text/plain; charset=utf-8";
		}
		exchange.getResponseHeaders( ).set( "Content-Type", type );
		exchange.sendResponseHeaders( code, out.length );
		final OutputStream os = exchange.getResponseBody( );
		os.write( out );
		os.close( );
	}

	/** A web page of the data's "pages", by name. */
	private byte[ ] page( final String name ) throws IOException, JSONException
	{
		final JSONObject pages = this.data.optJSONObject( "pages" );
		if ( pages == null || !pages.has( name ) )
		{
			throw new IOException( "No such web page: " + name );
		}
		return pages.getString( name ).getBytes( StandardCharsets.UTF_8 );
	}

	private static void parse( final String query, final Map<String, String> params )
	{
		if ( query == null )
		{
			return;
		}
		for ( final String pair : query.split( "&" ) )
		{
			if ( pair.isEmpty( ) )
			{
				continue;
			}
			final int eq = pair.indexOf( '=' );
			final String name = eq < 0 ? pair : pair.substring( 0, eq );
			final String value = eq < 0 ? "" : pair.substring( eq + 1 );
			params.put( decode( name ).toLowerCase( ), decode( value ) );
		}
	}

	private static String decode( final String text )
	{
		try
		{
			return URLDecoder.decode( text, "UTF-8" );
		}
		catch ( final Exception e )
		{
			// A value that the app sent unencoded, such as "50%", is taken as it is.
			return text;
		}
	}

	private static byte[ ] readAll( final InputStream in ) throws IOException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream( );
		final byte[ ] buffer = new byte[ 8192 ];
		for ( int n = in.read( buffer ); n != -1; n = in.read( buffer ) )
		{
			out.write( buffer, 0, n );
		}
		return out.toByteArray( );
	}
}
