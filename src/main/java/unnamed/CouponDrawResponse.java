/*
 * Holds the reply to a coupon code: the constructor has HttpClient.bind fill status and
 * drawnCoupon, which both start null.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The answer to a coupon code: the coupon drawn, or the server's message.
 */
public class CouponDrawResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public CouponItem drawnCoupon;

	public CouponDrawResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
