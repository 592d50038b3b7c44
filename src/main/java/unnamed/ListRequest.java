/*
 * A list screen's request: its url, plus the chosen category id, which stays empty until one is
 * set.
 */
package unnamed;

/**
 * What a list screen asks the server for: the list's address and the category chosen in it.
 */
public class ListRequest
{
	public String url;

	public String categoryId = "";

	public ListRequest( final String url )
	{
		this.url = url;
	}
}
