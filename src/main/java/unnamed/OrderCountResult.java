/*
 * Order counts set through HttpClient.bind, first to fifth in the state order the class comment
 * gives, each 0 unless set.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The user's orders counted by state: to pay, to ship, to receive, to evaluate, refunds.
 */
public class OrderCountResult
{
	public PageResult status;

	public int firstCount;

	public int secondCount;

	public int thirdCount;

	public int fourthCount;

	public int fifthCount;

	public OrderCountResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
