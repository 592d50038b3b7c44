/*
 * Order submit answer: status, whether payment is needed, the trade id and the allowed payment
 * types. The constructor hands the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The answer to an order's submit: the order made, and whether and how it is to be paid.
 */
public class SubmitResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public boolean needPay;

	public long tradeId;

	public ArrayList<Integer> payTypes = new ArrayList<Integer>( );

	public SubmitResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
