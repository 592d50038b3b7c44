/*
 * Serializable user profile with ids, names, phone and avatar URL, all starting as empty strings.
 */
package unnamed;

import java.io.Serializable;

/**
 * A user as the server shows one: the logged-in user, or the writer of a dynamic.
 */
public class UserData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String uid = "";

	public String userName = "";

	public String nickName = "";

	public String phone = "";

	public String avatarUrl = "";
}
