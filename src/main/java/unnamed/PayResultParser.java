/*
 * Parses an Alipay result string to tell whether its signed content matches the server's key.
 * checkSign cuts out the content, splits off the sign and compares it with what sign computes.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * Reads an Alipay result, "resultStatus={9000};memo={..};result={<content>&sign=\"<sign>\"}", and
 * checks its sign: the SHA-1 of the content and the server's sign key, in hex.
 */
public final class PayResultParser
{
	private final String result;

	public PayResultParser( final String result )
	{
		this.result = result;
	}

	/**
	 * @return 2 when the sign bears the result out, 1 when a paid result or a content is not borne
	 *         out by it, 0 when there is nothing to check (e.g. a cancelled payment)
	 */
	public int checkSign( final String signKey )
	{
		final int start = this.result.indexOf( "result={" );
		// E.g. for `resultStatus={9000};memo={};result={a=1&sign="abc"}` the content is
		// `a=1&sign="abc"`: it starts after the 8 characters of "result={" and ends before the
		// last brace.
		final String content = start < 0 ? "" : this.result.substring( start + 8, this.result.lastIndexOf( '}' ) );
		// Only an empty content without status 9000 counts as nothing to check; an empty content
		// with 9000 falls through and gives 1.
		if ( content.equals( "" ) && !this.result.contains( "resultStatus={9000}" ) )
		{
			return 0;
		}
		final int sign = content.indexOf( "&sign=\"" );
		try
		{
			// In the example the sign is "abc", taken after the 7 characters of `&sign="` and
			// before the closing quote, and compared with sign("a=1", key). A missing sign marker
			// gives 1.
			return sign >= 0 && content.substring( sign + 7, content.length( ) - 1 ).equals( sign( content.substring( 0, sign ), signKey ) ) ? 2 : 1;
		}
		catch ( final Exception e )
		{
			// Any failure while hashing or cutting counts as not borne out.
			return 1;
		}
	}

	static String sign( final String content, final String signKey ) throws Exception
	{
		final StringBuilder hex = new StringBuilder( );
		// The key is appended to the content before hashing; each byte becomes two lowercase hex
		// digits, so the sign has 40 characters.
		for ( final byte b : MessageDigest.getInstance( "SHA-1" ).digest( ( content + signKey ).getBytes( "UTF-8" ) ) )
		{
			hex.append( String.format( "%02x", b ) );
		}
		return hex.toString( );
	}
}
