package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.ActionView;

/**
 * Onclick event handler of Action
 *
 */
public final class ActionItemClickListener implements View.OnClickListener
{
	private ActionView actionView;

	private ActionGroup item;

	public ActionItemClickListener( final ActionView actionView, final ActionGroup item )
	{
		this.actionView = actionView;
		this.item = item;
	}

	@Override
	public void onClick( final View v )
	{
		// Runs only the group's first item, passing the action view's current args param.
		ActionView.performAction( actionView, ActionView.getActivity( actionView ), ( ActionItem ) item.items.get( 0 ), ActionView.getArgs( actionView ).param );
	}
}
