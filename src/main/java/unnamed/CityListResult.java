/*
 * Holds one level of the region list: the constructor has HttpClient.bind fill status, the two
 * flags and the cities from the JSON, and cities starts as an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One level of the region list: the regions under a region.
 */
public class CityListResult implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	/** The list has regions to choose from. */
	public boolean hasData;

	/** The region asked for has regions under it. */
	public boolean hasChildren;

	public ArrayList<CityItem> cities = new ArrayList<CityItem>( );

	public CityListResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
