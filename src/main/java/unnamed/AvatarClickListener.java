/*
 * Opens ImageViewDialogActivity for a post's writer, passing the large avatar's address as the
 * 'SourceID' extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;

/**
 * Shows the large avatar of a post's writer.
 */
final class AvatarClickListener implements View.OnClickListener
{
	private final WeiboDetailBinder binder;

	private final WeiboItem item;

	AvatarClickListener( final WeiboDetailBinder binder, final WeiboItem item )
	{
		this.binder = binder;
		this.item = item;
	}

	@Override
	public void onClick( final View view )
	{
		// item.user must be non-null when the click comes; the binder's activity is the context
		// the new screen starts from.
		this.binder.activity.startActivity( new Intent( this.binder.activity, ImageViewDialogActivity.class ).putExtra( "SourceID", this.item.user.largeAvatarUrl ) );
	}
}
