/*
 * Fills a horizontal row with square pictures, one for each URL, using the activity's image
 * loader.
 */
package cn.zhui.client3507056.component;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3507056.BaseActivity;
import unnamed.ApiClient;
import unnamed.DensityUtil;

/**
 * A row of pictures, each loaded from the server at a small size.
 */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView( final Context context )
	{
		super( context );
	}

	public LayoutImageView( final Context context, final AttributeSet attrs )
	{
		super( context, attrs );
	}

	/**
	 * Shows the pictures of the URLs.
	 */
	public void setImageResource( final BaseActivity activity, final ArrayList<String> urls )
	{
		// Old pictures are removed first, so each call replaces the whole row.
		this.removeAllViews( );
		// Each picture is a square with a 60 dp side, in pixels; an empty list leaves the row
		// empty.
		final int size = DensityUtil.dipToPx( activity, 60 );
		for ( final String url : urls )
		{
			final ImageView image = new ImageView( activity );
			final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( size, size );
			// A 4 dp gap follows each picture, the last one included.
			params.rightMargin = DensityUtil.dipToPx( activity, 4 );
			this.addView( image, params );
			// The server is asked for the picture at the square's size, and the activity's default
			// picture fills in until it loads.
			activity.imageLoader.loadImage( activity, ApiClient.getImageUrl( activity, url, size, size ), image, activity.defaultImage, size, size, null, 0 );
		}
	}
}
