/*
 * Holds one action row: the constructor inflates a fixed layout into this LinearLayout, then looks
 * up two RelativeLayout sections, an ImageView and a Button and keeps them in public fields for
 * callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.ActionView;

/**
 * Action View Holder
 * 
 */
public final class ActionItemView extends LinearLayout
{
	public RelativeLayout topLayout;

	public RelativeLayout bottomLayout;

	public ImageView image;

	public Button button;

	public ActionItemView( final ActionView actionView, final Context context )
	{
		super( context );

		inflate( context, 2130903043, this );

		topLayout = ( RelativeLayout ) findViewById( 2131361810 );
		bottomLayout = ( RelativeLayout ) findViewById( 2131361813 );

		image = ( ImageView ) findViewById( 2131361808 );
		button = ( Button ) findViewById( 2131361809 );
	}
}
