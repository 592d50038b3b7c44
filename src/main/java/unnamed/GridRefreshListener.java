package unnamed;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class GridRefreshListener implements Refreshable
{
	private CListGridImgTxtView view;

	public GridRefreshListener( final CListGridImgTxtView view )
	{
		this.view = view;
	}

	@Override
	public final void refresh( )
	{
		// Refresh shows the grid again from the view's lists without fetching anything.
		CListGridImgTxtView.getGridAdapter( this.view ).notifyDataSetChanged( );
	}
}
