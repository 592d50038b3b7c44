/*
 * Pairs a plain list's entry with the list view that shows it, so that a row's listeners can reach
 * both.
 */
package unnamed;

import cn.zhui.client3507056.view.CListView;

/**
 * A row of a plain list: the entry and the list it is in.
 */
public final class ListEntry
{
	public final CListView listOwner;

	public final GridItem item;

	public ListEntry( final CListView listOwner, final GridItem item )
	{
		this.listOwner = listOwner;
		this.item = item;
	}
}
