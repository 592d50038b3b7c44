/*
 * Runs the menu bar's callback on click, reaching it through the adapter's menuBar field, and does
 * nothing when no callback is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.BaseMenuBar;

/**
 * Clicking handler that runs the menu bar's callback
 *
 */
final class MenuItemClickListener implements View.OnClickListener
{
	private ActionListAdapter adapter;

	MenuItemClickListener( final ActionListAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick( final View view )
	{
		if ( BaseMenuBar.getCallback( this.adapter.menuBar ) != null )
		{
			BaseMenuBar.getCallback( this.adapter.menuBar ).execute( );
		}
	}
}
