/*
 * Click handler that starts a new thread running CommentDeleteRunnable. That runnable reads the
 * adapter and the item from this listener, which is why these fields are package-visible.
 */
package unnamed;

import android.view.View;

/**
 * The delete icon of a comment of the detail screen: asks the server to delete it.
 */
final class DeleteClickListener implements View.OnClickListener
{
	final CommentListAdapter adapter;

	final CommentItem item;

	final int position;

	DeleteClickListener( final CommentListAdapter adapter, final CommentItem item, final int position )
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick( final View view )
	{
		new Thread( new CommentDeleteRunnable( this ) ).start( );
	}
}
