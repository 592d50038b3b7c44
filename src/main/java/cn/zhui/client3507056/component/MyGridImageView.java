/*
 * An ImageView with an optional even padding of 3 dp, so that neighbouring cells stay apart.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A picture cell of a grid.
 */
public class MyGridImageView extends ImageView
{
	/**
	 * @param padded
	 *            keep a small margin around the picture, so that cells stand apart
	 */
	public MyGridImageView( final Context context, final boolean padded )
	{
		super( context );
		if ( padded )
		{
			// The padding is 3 dp, converted to pixels for the screen.
			final int padding = unnamed.DensityUtil.dipToPx( context, 3 );
			this.setPadding( padding, padding, padding, padding );
		}
	}
}
