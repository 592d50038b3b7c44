/*
 * On click, builds an action of type 443 for the chat's user and hands it to DialogHelper in the
 * adapter's activity. The user's id becomes the source id and the ToUID parameter, and the user's
 * name becomes the title. For id 42 the parameter reads "ToUID=42".
 */
package unnamed;

import android.view.View;

/**
 * Opens the messages with the chat's user (code 443, for a result: back, the chats load again).
 */
final class MessageLastItemClickListener implements View.OnClickListener
{
	private final MessageLastAdapter adapter;

	private final MessageLastItem item;

	MessageLastItemClickListener( final MessageLastAdapter adapter, final MessageLastItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		final ActionItem action = new ActionItem( );
		action.actionType = 443;
		action.sourceId = String.valueOf( this.item.id );
		action.actionParam = "ToUID=" + this.item.id;
		action.title = this.item.name;
		DialogHelper.handleAction( this.adapter.activity, action, null );
	}
}
