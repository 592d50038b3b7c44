/*
 * Routing result for a link: flags, target URL, navigation id, action type and index.
 */
package unnamed;

/**
 * Where ApiClient.handleUrl routes a link of a page.
 */
public class UrlActionResult
{
	/** A page that the web view loads itself. */
	public boolean isOrgUrl;

	public boolean reloadPage;

	public String url = "";

	public String navId = "";

	public UrlActionType type;

	public String index = "";
}
