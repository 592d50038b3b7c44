/*
 * Holds one history step: the address plus two flags that tell how to load it again.
 */
package unnamed;

/**
 * A page in a reader's back or forward history.
 */
public class HistoryEntry
{
	/**
	 * The address to load when this entry is returned to.
	 */
	public String url;

	/** A page of the server's content, loaded again through the reader. */
	public boolean content;

	/** A page of the web, which the web view loads itself. */
	public boolean orgUrl;

	public HistoryEntry( final String url, final boolean content, final boolean orgUrl )
	{
		this.url = url;
		this.content = content;
		this.orgUrl = orgUrl;
	}
}
