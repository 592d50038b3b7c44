/*
 * An ImageView that draws its content description as white, shadowed, centred text over the image
 * once the image is drawn, shrinking the text when it would be wider than the view.
 */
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
		// The paint is set up once here; each draw changes only the text size.
		this.paint.setColor( Color.WHITE );
		this.paint.setShadowLayer( 2, 0, 0, Color.BLACK );
		this.paint.setTextAlign( Paint.Align.CENTER );
	}

	@Override
	protected void onDraw( final Canvas canvas )
	{
		super.onDraw( canvas );
		// With no content description only the picture is drawn.
		if ( this.getContentDescription( ) != null )
		{
			final String word = this.getContentDescription( ).toString( );
			// A word wider than the button is drawn smaller, so that it fits within it.
			this.paint.setTextSize( DensityUtil.dipToPx( this.getContext( ), 11 ) );
			// The size is scaled by min(1, 90% of width / text width): in a 100 px button a word
			// 120 px wide at 11 dip is scaled by 90/120 = 0.75, while a narrower word keeps 11
			// dip.
			this.paint.setTextSize( this.paint.getTextSize( ) * Math.min( 1, this.getWidth( ) * 0.9f / this.paint.measureText( word ) ) );
			// Ascent is negative, so (height - ascent - descent) / 2 puts the baseline where the
			// middle of the glyphs falls on the view's vertical middle.
			canvas.drawText( word, this.getWidth( ) / 2f, ( this.getHeight( ) - this.paint.ascent( ) - this.paint.descent( ) ) / 2f, this.paint );
		}
	}
}
