/*
 * Upload answer holding a status and the server's pictures, with the JSON passed to
 * HttpClient.bind.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The server's answer to an uploaded picture: the picture as it keeps it.
 */
public class UploadResult
{
	public PageResult status;

	public ArrayList<UploadedPic> pics = new ArrayList<UploadedPic>( );

	public UploadResult( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
