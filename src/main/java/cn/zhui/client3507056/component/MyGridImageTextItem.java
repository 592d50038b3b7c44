/*
 * A vertical card, centred horizontally, that stacks a picture, a black title and a smaller grey
 * summary. All three are given the same fixed width. The views are public, so callers fill in the
 * picture and the texts after construction.
 */
package cn.zhui.client3507056.component;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text card of a grid: a picture, a title and a summary under it.
 */
public class MyGridImageTextItem extends LinearLayout
{
	public final ImageView imageView;

	public final TextView titleView;

	public final TextView summaryView;

	/**
	 * @param width
	 *            the width of the card's content
	 * @param padded
	 *            keep a small margin around the card
	 */
	public MyGridImageTextItem( final Context context, final int width, final boolean padded )
	{
		super( context );
		this.setOrientation( LinearLayout.VERTICAL );
		this.setGravity( Gravity.CENTER_HORIZONTAL );
		if ( padded )
		{
			// Five dp on every side, added outside the content width.
			final int padding = unnamed.DensityUtil.dipToPx( context, 5 );
			this.setPadding( padding, padding, padding, padding );
		}
		this.imageView = new ImageView( context );
		// Every child has the given width and a height that follows its content, so long texts
		// wrap under the picture instead of widening the card.
		this.addView( this.imageView, new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		this.titleView = new TextView( context );
		this.titleView.setTextColor( Color.BLACK );
		this.addView( this.titleView, new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.WRAP_CONTENT ) );
		this.summaryView = new TextView( context );
		this.summaryView.setTextColor( Color.GRAY );
		this.summaryView.setTextSize( 12 );
		this.addView( this.summaryView, new LinearLayout.LayoutParams( width, ViewGroup.LayoutParams.WRAP_CONTENT ) );
	}
}
