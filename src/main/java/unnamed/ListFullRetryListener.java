/*
 * Implements DataCallback by calling CListFullView's reload, the same call ListFullReloadListener
 * makes.
 */
package unnamed;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullRetryListener implements DataCallback
{
	private CListFullView view;

	public ListFullRetryListener( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void execute( )
	{
		CListFullView.reload( this.view );
	}
}
