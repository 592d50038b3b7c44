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

	private ActionGroup actionGroup;

	public ActionItemClickListener( final ActionView actionView, final ActionGroup actionGroup )
	{
		this.actionView = actionView;
		this.actionGroup = actionGroup;
	}

	@Override
	public void onClick( final View v )
	{
		// Runs only the group's first entry, passing the action view's current args param.
		ActionView.performAction( actionView, ActionView.getActivity( actionView ), actionGroup.items.get( 0 ), ActionView.getArgs( actionView ).param );
	}
}
