package cn.zhui.client3507056.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DensityUtil;

/**
 * An image button that shows its word, its content description, over its picture.
 */
public class WordImageView extends ImageView
{
	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );

	public WordImageView( final Context context )
	{
		this( context, null );
	}

	public WordImageView( final Context context, final AttributeSet attrs )
	{
		super( context, attrs );
		this.paint.setColor( Color.WHITE );
		this.paint.setShadowLayer( 2, 0, 0, Color.BLACK );
		this.paint.setTextAlign( Paint.Align.CENTER );
		this.paint.setTextSize( DensityUtil.dipToPx( context, 11 ) );
	}

	@Override
	protected void onDraw( final Canvas canvas )
	{
		super.onDraw( canvas );
		if ( this.getContentDescription( ) != null )
		{
			canvas.drawText( this.getContentDescription( ).toString( ), this.getWidth( ) / 2f, ( this.getHeight( ) - this.paint.ascent( ) - this.paint.descent( ) ) / 2f, this.paint );
		}
	}
}
