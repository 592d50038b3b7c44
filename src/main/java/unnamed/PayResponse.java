/*
 * Holds what the server returns for one payment, filled by HttpClient.bind: the pay parameters and
 * the key that PayResultParser checks the result with.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's pay parameters for one provider, and the key that its result is signed with.
 */
public class PayResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String payInfo = "";

	public String signKey = "";

	public PayResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
