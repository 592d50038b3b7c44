/*
 * Carries one server action as plain public fields. String fields start as "" and lists start
 * empty, so none of them is null unless a caller assigns null. Being Serializable, an action can
 * be stored or passed whole, for example as an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * An action from the server: what to open when an entry, link or button is used. DialogHelper
 * picks the screen from actionType; a generic action opens the module moduleId.
 */
public class ActionItem implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int zid;

	public int actionId;

	/** The code of the screen to open, e.g. 232 for the order list. */
	public int actionType;

	/**
	 * The target's id; WeiboDetailPageView.getTargetId reads it as the post's id.
	 */
	public String sourceId = "";

	/** Query fragment handed on to the server, e.g. "a=1&b=2" or "&hpUid=5". */
	public String actionParam = "";

	public int moduleId;

	public boolean keepHistory;

	public String title = "";

	public String iconUrl = "";

	public int iconType;

	public int menuType;

	public boolean isDefault;

	public int displayMode;

	/**
	 * For a form check box, this is sent together with sourceId.
	 */
	public String value = "";

	/** The pay types the pay screens offer, e.g. 1 Alipay, 2 UnionPay, 5 UMS. */
	public java.util.ArrayList<Integer> payTypeList = new java.util.ArrayList<Integer>( );

	/** Picks another server for the generic pay: the key of its server_url preference. */
	public String serverKey = "";

	/** Parameters the generic pay hands on to the server, e.g. "&Fee=20.00". */
	public String extraParams = "";

	/** The result code that the generic pay answers once paid. */
	public int uiControl;

	/** Seconds an answer may be served again; below 0 never. */
	public int cacheTime;

	/** The one of a row of choices that is shown, e.g. a parcel of an order's logistics. */
	public boolean selected;

	/** Set once the user has said yes to the action. */
	public boolean confirmed;

	/** The action asks the user first. */
	public boolean requireConfirm;

	/** The evaluation screen sends a comment with its pictures rather than confirming a receipt. */
	public boolean directSubmit;
}
