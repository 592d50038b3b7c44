package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.main;

/**
 * Clicking handler of going home in navigation bar
 *
 */
final class HomeClickListener2 implements View.OnClickListener
{
	private ActionListAdapter adapter;

	/**
	 * @param adapter
	 *            The adapter holds the list
	 */
	HomeClickListener2( final ActionListAdapter adapter )
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick( final View view )
	{
		this.adapter.menuBar.close( );

		final Intent intent = new Intent( this.adapter.activity, main.class );
		// CLEAR_TOP with SINGLE_TOP returns to an existing main activity, finishing those above
		// it, and hands it the intent instead of recreating it.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		this.adapter.activity.startActivity( intent );
	}
}
