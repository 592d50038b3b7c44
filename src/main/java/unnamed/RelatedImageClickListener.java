/*
 * Tap handler for one related item: it builds an action from the item's id and title and runs it
 * on the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens a related item of the commodity page: the commodity page of its id.
 */
final class RelatedImageClickListener implements View.OnClickListener
{
	private final RelatedImageAdapter adapter;

	private final ImageItem item;

	RelatedImageClickListener( final RelatedImageAdapter adapter, final ImageItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick( final View view )
	{
		final ActionItem action = new ActionItem( );
		// Reusing the current page's action type opens the same kind of page for the related item.
		action.actionType = this.adapter.activity.actionItem.actionType;
		action.sourceId = this.item.id;
		action.title = this.item.text;
		action.keepHistory = true;
		DialogHelper.handleAction( this.adapter.activity, action, null );
	}
}
