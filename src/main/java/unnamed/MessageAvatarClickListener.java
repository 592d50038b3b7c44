/*
 * On click of a message's avatar, starts ImageViewDialogActivity from the adapter's activity. The
 * avatar url goes with it as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

/**
 * Shows the avatar of a message's writer large.
 */
final class MessageAvatarClickListener implements View.OnClickListener
{
	private final MessageHistoryAdapter adapter;

	private final MessageHistoryItem item;

	MessageAvatarClickListener( final MessageHistoryAdapter adapter, final MessageHistoryItem item )
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		this.adapter.activity.startActivity( new Intent( this.adapter.activity, ImageViewDialogActivity.class ).putExtra( "SourceID", this.item.avatarUrl ) );
	}
}
