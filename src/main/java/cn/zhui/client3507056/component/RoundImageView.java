/*
 * An ImageView that clips the canvas to a circle before the image is drawn, so only the largest
 * circle centred in the view shows the picture.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that shows its picture in a circle, as avatars are shown.
 */
public class RoundImageView extends ImageView
{
	private final Path circle = new Path( );

	public RoundImageView( final Context context )
	{
		super( context );
	}

	public RoundImageView( final Context context, final AttributeSet attrs )
	{
		super( context, attrs );
	}

	@Override
	protected void onDraw( final Canvas canvas )
	{
		// The path is rebuilt on every draw because the view's size may have changed; without
		// reset, each draw would add another circle to the path.
		this.circle.reset( );
		// The radius is half the shorter side: a 200 by 120 view gets a circle of radius 60
		// centred at (100, 60), and the parts beyond it are cut off.
		this.circle.addCircle( this.getWidth( ) / 2f, this.getHeight( ) / 2f, Math.min( this.getWidth( ), this.getHeight( ) ) / 2f, Path.Direction.CW );
		canvas.clipPath( this.circle );
		super.onDraw( canvas );
	}
}
