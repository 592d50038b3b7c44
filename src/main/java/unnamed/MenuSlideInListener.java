/*
 * Tracks the menu bar's slide-in animation: the bar is flagged as animating when it starts, and it
 * is marked visible and no longer animating only when the animation ends.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3507056.view.BaseMenuBar;

public final class MenuSlideInListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;

	public MenuSlideInListener( final BaseMenuBar menuBar )
	{
		this.menuBar = menuBar;
	}

	@Override
	public final void onAnimationStart( final Animation animation )
	{
		BaseMenuBar.setAnimating( menuBar, true );
	}

	@Override
	public final void onAnimationRepeat( final Animation animation )
	{
	}

	@Override
	public final void onAnimationEnd( final Animation animation )
	{
		BaseMenuBar.setMenuVisible( menuBar, true );
		BaseMenuBar.setAnimating( menuBar, false );
	}
}
