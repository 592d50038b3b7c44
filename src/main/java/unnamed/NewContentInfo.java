/*
 * The answer to the new-content check, set through HttpClient.bind. Besides the fields the class
 * comment names, it carries scid, softId and the new content's text, and all of its numbers
 * default to 0.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The server's answer to the check for new content: a success status means there is content newer
 * than the last one seen, newLastId; zhuiType and zhuiId say what to open (the screen code and the
 * module).
 */
public class NewContentInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public PageResult status;

	public int scid;

	public int softId;

	public long newLastId;

	public String newContent = "";

	public int zhuiType;

	public int zhuiId;

	public NewContentInfo( final JSONObject json )
	{
		HttpClient.bind( this, json );
	}
}
