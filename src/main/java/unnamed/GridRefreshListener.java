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
		// Refresh pushes the view's pending data into the grid adapter without fetching anything.
		CListGridImgTxtView.getGridAdapter( this.view ).setData( CListGridImgTxtView.getPendingData( this.view ) );
	}
}
