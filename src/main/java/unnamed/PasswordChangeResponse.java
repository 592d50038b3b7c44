/*
 * Holds only the status of the password-change answer, filled by HttpClient.bind.
 */
package unnamed;

import org.json.JSONObject;

public class PasswordChangeResponse
{
	public PageResult status;

	public PasswordChangeResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
