/*
 * Adapts CListFullView's static reload to DataCallback; ListFullRetryListener makes exactly the
 * same call.
 */
package unnamed;

import cn.zhui.client3507056.view.CListFullView;

public final class ListFullReloadListener implements DataCallback
{
	private CListFullView view;

	public ListFullReloadListener( final CListFullView view )
	{
		this.view = view;
	}

	@Override
	public final void execute( )
	{
		CListFullView.reload( this.view );
	}
}
