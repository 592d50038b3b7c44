/*
 * A full-screen overlay that starts hidden. A left panel, weighted 3 to 1 against a dim shade,
 * holds a close label and a list of menu entries; both the label and the shade toggle the menu.
 * open and close each start a horizontal slide, and its listener updates the animating and visible
 * flags through the static setters. open and close do nothing while a slide runs or when the menu
 * is already in the state asked for.
 */
package cn.zhui.client3507056.view;

import java.util.ArrayList;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.R;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.DataCallback;
import unnamed.ImageLoader;
import unnamed.MenuBarToggleListener;
import unnamed.MenuSlideInListener;
import unnamed.MenuSlideOutListener;

/**
 * The slide menu: the module's menu entries in a panel that slides in from the left; a tap beside
 * the panel closes it.
 */
public class BaseMenuBar extends LinearLayout
{
	/** How long the slide takes, in milliseconds. */
	private static final int SLIDE_TIME = 250;

	private final BaseActivity activity;

	private final LinearLayout panel;

	private final ListView list;

	private boolean animating;

	private boolean menuVisible;

	public BaseMenuBar( final BaseActivity activity )
	{
		super( activity );
		this.activity = activity;
		// Hidden until open makes it visible.
		this.setVisibility( View.GONE );
		this.panel = new LinearLayout( activity );
		this.panel.setOrientation( LinearLayout.VERTICAL );
		this.panel.setBackgroundColor( 0xFF263238 );
		final TextView close = new TextView( activity );
		close.setText( R.string.close );
		close.setTextColor( Color.WHITE );
		// The padding is in raw pixels, not dip.
		close.setPadding( 24, 24, 24, 24 );
		close.setOnClickListener( new MenuBarToggleListener( this ) );
		this.panel.addView( close );
		this.list = new ListView( activity );
		this.panel.addView( this.list, new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
		// Weights 3 and 1 with zero widths split the screen: on a 1080 px screen the panel gets
		// 810 px and the shade 270 px.
		this.addView( this.panel, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 3 ) );
		final View shade = new View( activity );
		shade.setBackgroundColor( 0x88000000 );
		shade.setOnClickListener( new MenuBarToggleListener( this ) );
		// The shade closes the menu with the same listener as the close label.
		this.addView( shade, new LinearLayout.LayoutParams( 0, ViewGroup.LayoutParams.MATCH_PARENT, 1 ) );
	}

	public void setItems( final ArrayList<ActionItem> items, final String section )
	{
		// The adapter receives the bar, so the listener classes can reach it through the static
		// accessors.
		this.list.setAdapter( new ActionListAdapter( this, this.activity, items, section ) );
	}

	public void open( )
	{
		// Opening needs an idle, closed menu with entries already set; a call before setItems does
		// nothing.
		if ( this.animating || this.menuVisible || this.list.getAdapter( ) == null )
		{
			return;
		}
		// Made visible before the slide starts, since a gone view shows no animation.
		this.setVisibility( View.VISIBLE );
		// The slide starts a full screen width to the left, off screen, and ends in place.
		final TranslateAnimation slide = new TranslateAnimation( -this.activity.screenWidth, 0, 0, 0 );
		slide.setDuration( SLIDE_TIME );
		slide.setAnimationListener( new MenuSlideInListener( this ) );
		this.startAnimation( slide );
	}

	public void close( )
	{
		// Closing needs an idle menu that is open.
		if ( this.animating || !this.menuVisible )
		{
			return;
		}
		// The slide goes one full screen width to the left; the listener then marks the menu as
		// not visible.
		final TranslateAnimation slide = new TranslateAnimation( 0, -this.activity.screenWidth, 0, 0 );
		slide.setDuration( SLIDE_TIME );
		slide.setAnimationListener( new MenuSlideOutListener( this ) );
		this.startAnimation( slide );
	}

	public static DataCallback getCallback( final BaseMenuBar menuBar )
	{
		// The listener classes reach the activity's reload callback and image loader through these
		// accessors.
		return menuBar.activity.reloadCallback;
	}

	public static ImageLoader getImageLoader( final BaseMenuBar menuBar )
	{
		return menuBar.activity.imageLoader;
	}

	public static void setAnimating( final BaseMenuBar menuBar, final boolean animating )
	{
		menuBar.animating = animating;
	}

	public static void setMenuVisible( final BaseMenuBar menuBar, final boolean visible )
	{
		menuBar.menuVisible = visible;
		// The flag and the view's visibility always change together, so a closed menu is also
		// gone.
		menuBar.setVisibility( visible ? View.VISIBLE : View.GONE );
	}

	private boolean touchable;

	/**
	 * Whether a swipe on the page may be the menu's: a page allows it while it is at its left edge
	 * and the finger goes right. This menu opens by its button and the menu key, not by a swipe,
	 * so it only keeps what the page allows.
	 */
	public void setTouchable( final boolean touchable )
	{
		this.touchable = touchable;
	}
}
