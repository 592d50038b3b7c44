package unnamed;

/**
 * What a link in a page stands for, besides a page to load.
 */
public enum UrlActionType
{
	/** One of the page's ActionItems, by index. */
	ACTION,
	/** A group of the page's actions, resolved again as "actionitems:&lt;index&gt;". */
	ACTIONGROUP
}
