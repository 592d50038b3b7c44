/*
 * User page answer, with the JSON handed to HttpClient.bind. The user field starts as an empty
 * UserData, while detail has no initialiser and starts null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The user page: the logged-in user, whether the options list hides the account rows ("1") or
 * not ("0"), and the newest dynamic to show.
 */
public class UserInfoResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public UserData user = new UserData( );

	public String hideAccount = "";

	public Detail detail;

	public UserInfoResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	public static class Detail implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public FriendDynamicItem content;
	}
}
