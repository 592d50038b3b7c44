/*
 * Lets a Refreshable trigger CListFullView's reloadData, the same call ListFullUpdateTask makes
 * after merging a page.
 */
package unnamed;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullRefreshListener implements Refreshable
{
	private CListFullView view;

	public ListFullRefreshListener( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void refresh( )
	{
		CListFullView.reloadData( this.view );
	}
}
