/*
 * Click handler that closes the given menu bar whatever its current state; it never opens the bar.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.BaseMenuBar;

public final class MenuBarToggleListener implements View.OnClickListener
{
	private BaseMenuBar menuBar;
	
	public MenuBarToggleListener( final BaseMenuBar menuBar ) {
		this.menuBar = menuBar;
	}
	
	@Override
	public final void onClick( final View view )
	{
		menuBar.close( );
	}

}
