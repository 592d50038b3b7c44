/*
 * Shop detail answer holding a status and a list of pictures, with the JSON handed to
 * HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The detail of a shop: the pictures of its visitors.
 */
public class ShopDetailResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public ArrayList<PicItem> pics = new ArrayList<PicItem>( );

	public ShopDetailResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
