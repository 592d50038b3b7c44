package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * STAND-IN for the Baidu map SDK's map view, which can't be had here: it draws no map, but keeps
 * its overlays, its centre and zoom (through its controller) and the views placed on it.
 */
public class MapView extends FrameLayout
{
	/** A view placed on the map at a point (null: where it is put). */
	public static class LayoutParams extends FrameLayout.LayoutParams
	{
		/**
		 * The point is only stored; as a FrameLayout child the view sits by its gravity, not at
		 * the point, unlike on the real map view.
		 */
		public GeoPoint point;

		public int align;

		public LayoutParams( final int width, final int height, final GeoPoint point, final int align )
		{
			super( width, height );
			this.point = point;
			this.align = align;
		}
	}

	private final List<Overlay> overlays = new ArrayList<Overlay>( );

	private final MapController controller = new MapController( );

	public MapView( final Context context )
	{
		super( context );
	}

	public List<Overlay> getOverlays( )
	{
		return this.overlays;
	}

	public MapController getController( )
	{
		return this.controller;
	}

	public GeoPoint getMapCenter( )
	{
		return this.controller.center;
	}

	public float getZoomLevel( )
	{
		return this.controller.zoom;
	}

	public void setBuiltInZoomControls( final boolean on )
	{
	}

	public void refresh( )
	{
		this.invalidate( );
	}

	public void onResume( )
	{
	}

	public void onPause( )
	{
	}

	public void destroy( )
	{
		this.overlays.clear( );
	}

	public void onSaveInstanceState( final Bundle state )
	{
	}

	public void onRestoreInstanceState( final Bundle state )
	{
	}
}
