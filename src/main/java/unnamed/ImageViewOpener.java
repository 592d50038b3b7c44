/*
 * Opens ImageViewDialogActivity when the attached view is clicked, passing only the ImageEntry's
 * sourceId under the "SourceID" extra, started from the ActionView's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.ImageViewDialogActivity;
import cn.zhui.client3507056.view.ActionView;

/**
 * Onclick event handler of Action
 *
 */
public final class ImageViewOpener implements View.OnClickListener
{
	private ActionView actionView;

	private ImageEntry action;

	public ImageViewOpener( final ActionView actionView, final ImageEntry action )
	{
		this.actionView = actionView;
		this.action = action;
	}

	@Override
	public void onClick( final View v )
	{
		final Intent intent = new Intent( ActionView.getActivity( actionView ), ImageViewDialogActivity.class );
		intent.putExtra( "SourceID", action.sourceId );
		ActionView.getActivity( actionView ).startActivity( intent );
	}
}
