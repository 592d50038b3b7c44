/*
 * Holds the server's answer about an order to evaluate, filled by HttpClient.bind from the JSON
 * object's matching keys.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The order to evaluate: its title, and the parameters that name it to the server.
 */
public class EvaluationInfo
{
	public PageResult status;

	public String title = "";

	/** e.g. "TID=9002" */
	public String orderParams = "";

	public EvaluationInfo( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
