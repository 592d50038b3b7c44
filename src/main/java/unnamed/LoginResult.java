/*
 * The serializable answer to a code login or a session check: status, cookie, uid, user name and
 * user data, all set through HttpClient.bind. The strings start empty.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The answer to a login by phone and code, and to the check of the session: the session (cookie)
 * and the user.
 */
public class LoginResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String cookie = "";

	public String uid = "";

	public String userName = "";

	public UserData user;

	public LoginResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
