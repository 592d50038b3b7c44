/*
 * Answer for the personal centre, bound by HttpClient.bind: status from StatusInfo, userInfo
 * through its nested UserInfo and Account types, and the two lists with ShopItem elements.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The personal centre: the user with the check-in, the entries and the shortcuts.
 */
public class HomePageData implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public UserInfo userInfo = new UserInfo( );

	/**
	 * Entries and shortcuts start empty, so a missing key leaves an empty list.
	 */
	public ArrayList<ShopItem> entries = new ArrayList<ShopItem>( );

	public ArrayList<ShopItem> shortcuts = new ArrayList<ShopItem>( );

	public HomePageData( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}

	public static class UserInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;

		/**
		 * Created up front, so an answer without an account still gives blank strings.
		 */
		public Account account = new Account( );

		/** Checked in today. */
		public boolean signedIn;

		/** Days checked in so far. */
		public int signInDays;

		/** What the last check-in brought. */
		public String signInData = "";
	}

	public static class Account implements Serializable
	{
		private static final long serialVersionUID = 1L;

		public String id = "";

		public String nickName = "";

		public String phone = "";

		public String avatarUrl = "";

		public String level = "";

		/**
		 * Kept as text like level, and "" until set.
		 */
		public String balance = "";

		/** The level's badge picture. */
		public String badgeUrl = "";
	}
}
