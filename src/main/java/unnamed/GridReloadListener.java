/*
 * Adapts the grid view's static reload call to the DataCallback interface, so execute just reloads
 * the given CListGridImgTxtView.
 */
package unnamed;

import cn.zhui.client3507056.view.CListGridImgTxtView;

public final class GridReloadListener implements DataCallback
{
	private CListGridImgTxtView view;

	public GridReloadListener( final CListGridImgTxtView view )
	{
		this.view = view;
	}

	@Override
	public final void execute( )
	{
		CListGridImgTxtView.reload( this.view );
	}
}
