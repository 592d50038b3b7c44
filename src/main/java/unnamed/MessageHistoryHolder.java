/*
 * On click of a chat's send button, starts a new thread that runs SendMessageTask with this
 * holder, through which the task reaches the chat list view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

/**
 * The send button of a chat: sends the typed message in the background.
 */
public final class MessageHistoryHolder implements View.OnClickListener
{
	final WeShopMessageHistroyListView listView;

	public MessageHistoryHolder( final WeShopMessageHistroyListView listView )
	{
		this.listView = listView;
	}

	@Override
	public void onClick( final View view )
	{
		new Thread( new SendMessageTask( this ) ).start( );
	}
}
