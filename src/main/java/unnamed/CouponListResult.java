/*
 * Holds a page of coupons to take: the constructor has HttpClient.bind fill status, items and
 * pageInfo from the JSON, and items and pageInfo start non-null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the coupons to take: each a ShopItem with its picture, title and the count left.
 */
public class CouponListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<ShopItem> items = new ArrayList<ShopItem>( );

	public PageInfo pageInfo = new PageInfo( );

	public CouponListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
