/*
 * The status and login string of a login or registration answer, set through HttpClient.bind.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a login by name and password, and to a registration: the session.
 */
public class LoginResponse
{
	public PageResult status;

	public String loginString = "";

	public LoginResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
