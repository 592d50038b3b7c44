/*
 * Makes a bare ImageView the whole content and loads the picture from the server's image URL into
 * it, showing a one-pixel light grey bitmap until the load finishes. A tap goes to
 * ImageViewDialogClickListener, which reads the address back through getSourceId.
 */
package cn.zhui.client3507056;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageLoader;
import unnamed.ImageViewDialogClickListener;

/**
 * Shows a picture in a dialog: the extra "SourceID" is its address. A tap opens it in the viewer.
 */
public class ImageViewDialogActivity extends Activity
{
	private String sourceId;

	private ImageView image;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.sourceId = this.getIntent( ).getStringExtra( "SourceID" );
		this.image = new ImageView( this );
		// Keeps the picture's aspect ratio, so the dialog takes the picture's shape.
		this.image.setAdjustViewBounds( true );
		this.setContentView( this.image );
		this.image.setOnClickListener( new ImageViewDialogClickListener( this ) );
		new ImageLoader( ).loadImage( this, ApiClient.getImageUrl( this, this.sourceId, 0, 0 ), this.image, Bitmap.createBitmap( new int[ ] { Color.LTGRAY }, 1, 1, Bitmap.Config.ARGB_8888 ), 0, 0, null, 0 );
	}

	public static String getSourceId( final ImageViewDialogActivity activity )
	{
		return activity.sourceId;
	}
}
