package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
	private PageResult data;

	private ActionView actionView;

	private CharSequence[ ] options;

	public ActionDialogClickListener( final ActionView actionView, final PageResult data, final CharSequence[ ] options )
	{
		this.actionView = actionView;
		this.data = data;
		this.options = options;
	}

	@Override
	public final void onClick( final DialogInterface dialog, final int which )
	{
		// Option indexes match item indexes first. The entry right after the items means retry
		// unless the server forbids it, and the final option cancels.
		if ( which < data.actions.size( ) ) // normal
		{
			DialogHelper.handleAction( ActionView.getActivity( actionView ), data.actions.get( which ), null );
		}
		else if ( which == data.actions.size( ) && data.retryDisabled == false ) // retry
		{
			// Shows progress, then loads the form again on a new thread.
			ActionView.getProgressDialog( actionView ).show( );
			new Thread( ActionView.getLoadTask( actionView ) ).start( );
		}
		else if ( which == options.length - 1 ) // cancel
		{
			ActionView.getActivity( actionView ).finish( );
		}
	}
}
