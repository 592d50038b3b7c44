/*
 * Check-in answer holding a status and a data string, with the JSON handed to HttpClient.bind.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to the daily check-in: what it brought.
 */
public class SignInResult
{
	public PageResult status;

	public String data;

	public SignInResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
