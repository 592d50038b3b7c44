/*
 * Hosts an album inside the BaseActivity frame. It sizes the pictures from the screen width and
 * hands itself to AlbumLayout as both context and owner. Its picture list, gallery, index text and
 * adapter are read and set through static accessors, so the album's helpers share that state
 * through this activity.
 */
package cn.zhui.client3507056;

import java.util.ArrayList;

import android.os.Bundle;
import android.widget.Gallery;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.AlbumAdapter;
import unnamed.AlbumLayout;

/**
 * The pictures of the "piclist" extra in a gallery, with "n/total" under them. The slide menu
 * takes swipes only at the first picture.
 */
public class AlbumActivity extends BaseActivity
{
	public int imageWidth;

	public int imageHeight;

	private String[ ] pictures;

	private Gallery gallery;

	private TextView indexText;

	private AlbumAdapter adapter;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		this.imageWidth = this.screenWidth;
		// The height keeps a fixed ratio to the width, using integer division: a 1080-pixel screen
		// gives 1080 * 739 / 1000 = 798.
		this.imageHeight = this.screenWidth * 739 / 1000;
		// contentLayout exists only after super.onCreate has built the frame, so this must follow
		// that call.
		this.contentLayout.addView( new AlbumLayout( this, this ), this.fill( ) );
	}

	/**
	 * Puts the title in the header, none for null, and the menu's entries when there are any.
	 */
	public void initTitleBar( final String title, final ArrayList<ActionItem> menuItems )
	{
		this.setHeaderTitle( title == null ? "" : title );
		if ( menuItems != null )
		{
			// The section passed is empty. setMenuItems keeps this list as the shared module menu
			// only when it has entries.
			this.setMenuItems( menuItems, "" );
		}
	}

	public static String[ ] getPictures( final AlbumActivity activity )
	{
		return activity.pictures;
	}

	public static void setPictures( final AlbumActivity activity, final String[ ] pictures )
	{
		activity.pictures = pictures;
	}

	public static Gallery getGallery( final AlbumActivity activity )
	{
		return activity.gallery;
	}

	public static void setGallery( final AlbumActivity activity, final Gallery gallery )
	{
		activity.gallery = gallery;
	}

	public static TextView getIndexText( final AlbumActivity activity )
	{
		return activity.indexText;
	}

	public static void setIndexText( final AlbumActivity activity, final TextView text )
	{
		activity.indexText = text;
	}

	public static AlbumAdapter getAdapter( final AlbumActivity activity )
	{
		return activity.adapter;
	}

	public static void setAdapter( final AlbumActivity activity, final AlbumAdapter adapter )
	{
		activity.adapter = adapter;
	}
}
