/*
 * Update check answer: status, version name, release details and download link. The constructor
 * hands the JSON to HttpClient.bind.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's answer to the update check: a success status means a newer version exists.
 */
public class UpdateResponse implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public String versionName = "";

	public String details = "";

	public String downloadUrl = "";

	public UpdateResponse( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
