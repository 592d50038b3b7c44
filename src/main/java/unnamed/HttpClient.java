/*
 * Wraps HttpURLConnection for the app's GET and POST calls and maps JSON answers onto plain result
 * classes. request checks an in-memory cache keyed by the full URL, then downloads and parses the
 * text; getBitmap decodes the same kind of download as an image. bind walks a target's public
 * fields and hands each matching JSON value to convert. convert recurses into lists, arrays and
 * nested objects, calling bind again for classes without a JSONObject constructor. The cache is
 * one static HashMap shared by every caller.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * GETs URLs of the app's server. Answers are JSON objects; HttpClient.bind copies one onto the
 * public fields of a result class, field by field under the same name. A field of type
 * PageResult takes the answer's "StatusInfo" block.
 */
public final class HttpClient
{
	/**
	 * Maps a URL to {expiry time in epoch milliseconds as a Long, answer text}; entries are
	 * replaced but never removed.
	 */
	private static final HashMap<String, Object[ ]> cache = new HashMap<String, Object[ ]>( );

	/**
	 * @param cacheTime
	 *            seconds an answer may be served again from memory, when useCache is set
	 * @param refresh
	 *            true to skip the remembered answer
	 */
	public static JSONObject request( final Context context, final String url, final int cacheTime, final boolean useCache, final boolean refresh ) throws Exception
	{
		// Served from memory only when caching is asked for, no refresh is wanted, and the expiry
		// is still ahead; e.g. cacheTime 60 stored at t serves answers until t + 60000 ms.
		final Object[ ] cached = cache.get( url );
		if ( useCache && !refresh && cached != null && System.currentTimeMillis( ) < ( Long ) cached[ 0 ] )
		{
			// A new JSONObject is parsed from the stored text each time, so callers never share
			// one parsed answer.
			return new JSONObject( ( String ) cached[ 1 ] );
		}
		ApiClient.log( "ZhuiDebug", "GET " + url );
		final String text = new String( download( url ), "UTF-8" );
		// Stored only when caching is on and the time is positive; a refresh still stores the new
		// answer.
		if ( useCache && cacheTime > 0 )
		{
			// The 1000L keeps the product a long, so a large cacheTime cannot overflow int.
			cache.put( url, new Object[ ] { System.currentTimeMillis( ) + cacheTime * 1000L, text } );
		}
		return new JSONObject( text );
	}

	public static Bitmap getBitmap( final Context context, final String url ) throws Exception
	{
		final byte[ ] data = download( url );
		// decodeByteArray returns null for bytes that are not an image, so callers may get null.
		return BitmapFactory.decodeByteArray( data, 0, data.length );
	}

	private static byte[ ] download( final String url ) throws Exception
	{
		final HttpURLConnection connection = ( HttpURLConnection ) new URL( url ).openConnection( );
		// Waits up to 15 s to connect and up to 30 s between reads; a timeout reaches the caller
		// as an exception.
		connection.setConnectTimeout( 15000 );
		connection.setReadTimeout( 30000 );
		try
		{
			// Any final status other than 200 throws, with the code and URL in the message.
			if ( connection.getResponseCode( ) != HttpURLConnection.HTTP_OK )
			{
				throw new Exception( "HTTP " + connection.getResponseCode( ) + " " + url );
			}
			final InputStream in = connection.getInputStream( );
			final ByteArrayOutputStream out = new ByteArrayOutputStream( );
			final byte[ ] buffer = new byte[ 8192 ];
			// Copies in 8 KB blocks until read returns -1.
			for ( int n = in.read( buffer ); n != -1; n = in.read( buffer ) )
			{
				out.write( buffer, 0, n );
			}
			in.close( );
			return out.toByteArray( );
		}
		finally
		{
			// Runs on success and on failure, so the connection is released either way.
			connection.disconnect( );
		}
	}

	/**
	 * Copies the JSON values onto the target's public fields of the same names. Lists take their
	 * element type from the field's declaration, e.g. ArrayList&lt;ActionItem&gt;.
	 */
	public static void bind( final Object target, final JSONObject json )
	{
		for ( final Field field : target.getClass( ).getFields( ) )
		{
			final int modifiers = field.getModifiers( );
			// A PageResult field reads the StatusInfo block when the answer has one, whatever the
			// field is called; every other field uses its own name, e.g. field title reads key
			// title.
			final String key = field.getType( ) == PageResult.class && json.has( "StatusInfo" ) ? "StatusInfo" : field.getName( );
			// Static and final fields are skipped, and so is any field whose key is absent, which
			// then keeps its initial value.
			if ( Modifier.isStatic( modifiers ) || Modifier.isFinal( modifiers ) || !json.has( key ) )
			{
				continue;
			}
			try
			{
				field.set( target, convert( field.getGenericType( ), json.get( key ) ) );
			}
			catch ( final Exception e )
			{
				// Any conversion failure aborts the whole bind, naming the class and field, e.g.
				// FriendDynamicData.items; fields set before it stay set.
				throw new IllegalArgumentException( target.getClass( ).getSimpleName( ) + "." + field.getName( ), e );
			}
		}
	}

	private static Object convert( final Type type, final Object value ) throws Exception
	{
		// Uses the raw class of a generic type, e.g. ArrayList for ArrayList<FriendDynamicItem>;
		// the type must be a class or a parameterized class, or this cast throws.
		final Class<?> raw = ( Class<?> ) ( type instanceof ParameterizedType ? ( ( ParameterizedType ) type ).getRawType( ) : type );
		if ( value == JSONObject.NULL )
		{
			// JSON null becomes null, or, for a primitive, whatever converting 0 gives: e.g. a
			// boolean gets false, since "0" is neither "1" nor "true".
			return raw.isPrimitive( ) ? convert( type, 0 ) : null;
		}
		// Every non-null value gets a text form, so a number bound to a String field becomes its
		// digits; e.g. 12 gives "12".
		final String text = String.valueOf( value );
		if ( raw == String.class )
		{
			return text;
		}
		if ( raw == int.class || raw == Integer.class )
		{
			// Numbers are narrowed with intValue, so 3.9 gives 3; text is parsed, so "abc" throws.
			return value instanceof Number ? ( ( Number ) value ).intValue( ) : Integer.parseInt( text );
		}
		if ( raw == long.class || raw == Long.class )
		{
			return value instanceof Number ? ( ( Number ) value ).longValue( ) : Long.parseLong( text );
		}
		if ( raw == double.class || raw == Double.class )
		{
			return value instanceof Number ? ( ( Number ) value ).doubleValue( ) : Double.parseDouble( text );
		}
		if ( raw == float.class || raw == Float.class )
		{
			return value instanceof Number ? ( ( Number ) value ).floatValue( ) : Float.parseFloat( text );
		}
		if ( raw == boolean.class || raw == Boolean.class )
		{
			// Text counts as true only for "1", or for "true" in any case; "yes" gives false.
			return value instanceof Boolean ? value : text.equals( "1" ) || text.equalsIgnoreCase( "true" );
		}
		if ( List.class.isAssignableFrom( raw ) )
		{
			final JSONArray array = ( JSONArray ) value;
			// Without a type argument, elements are kept as the raw JSON values.
			final Type element = type instanceof ParameterizedType ? ( ( ParameterizedType ) type ).getActualTypeArguments( )[ 0 ] : Object.class;
			final ArrayList<Object> list = new ArrayList<Object>( );
			for ( int i = 0; i < array.length( ); i++ )
			{
				list.add( element == Object.class ? array.get( i ) : convert( element, array.get( i ) ) );
			}
			return list;
		}
		if ( raw.isArray( ) )
		{
			final JSONArray array = ( JSONArray ) value;
			final Object result = java.lang.reflect.Array.newInstance( raw.getComponentType( ), array.length( ) );
			for ( int i = 0; i < array.length( ); i++ )
			{
				java.lang.reflect.Array.set( result, i, convert( raw.getComponentType( ), array.get( i ) ) );
			}
			return result;
		}
		if ( raw.isEnum( ) )
		{
			// The text must match an enum constant's name exactly, e.g. "RED" for RED.
			return raw.getMethod( "valueOf", String.class ).invoke( null, text );
		}
		try
		{
			// Prefers a constructor that takes a JSONObject, such as FriendDynamicData's, which
			// binds itself; otherwise it builds an empty instance and binds it here.
			final Constructor<?> fromJson = raw.getDeclaredConstructor( JSONObject.class );
			fromJson.setAccessible( true );
			// value must be a JSONObject here, or this call throws.
			return fromJson.newInstance( value );
		}
		catch ( final NoSuchMethodException e )
		{
			// Needs a no-argument constructor, such as FeedItem's default one.
			final Constructor<?> plain = raw.getDeclaredConstructor( );
			plain.setAccessible( true );
			final Object result = plain.newInstance( );
			bind( result, ( JSONObject ) value );
			return result;
		}
	}

	/**
	 * POSTs the bytes, e.g. a picture, and returns the answer.
	 */
	public static JSONObject post( final Context context, final String url, final byte[ ] body ) throws Exception
	{
		ApiClient.log( "ZhuiDebug", "POST " + url );
		final HttpURLConnection connection = ( HttpURLConnection ) new URL( url ).openConnection( );
		// Sends the bytes as they are; an error status makes getInputStream throw, so only a
		// success body is parsed.
		connection.setDoOutput( true );
		connection.setRequestProperty( "Content-Type", "application/octet-stream" );
		try
		{
			connection.getOutputStream( ).write( body );
			final InputStream in = connection.getInputStream( );
			final ByteArrayOutputStream out = new ByteArrayOutputStream( );
			final byte[ ] buffer = new byte[ 8192 ];
			for ( int n = in.read( buffer ); n != -1; n = in.read( buffer ) )
			{
				out.write( buffer, 0, n );
			}
			in.close( );
			// The answer is read as UTF-8 and must be a JSON object.
			return new JSONObject( new String( out.toByteArray( ), "UTF-8" ) );
		}
		finally
		{
			connection.disconnect( );
		}
	}
}
