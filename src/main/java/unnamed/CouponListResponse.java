/*
 * Holds a page of the user's coupons: the constructor has HttpClient.bind fill it from the JSON.
 * coupons starts as an empty list, while extraCoupons and pageInfo start null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's coupons, with the page numbers.
 */
public class CouponListResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<CouponItem> coupons = new ArrayList<CouponItem>( );

	public ArrayList<CouponItem> extraCoupons;

	public PageInfo pageInfo;

	public CouponListResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
