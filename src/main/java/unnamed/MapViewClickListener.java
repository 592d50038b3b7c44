/*
 * Handles a click on the map's locate control by posting a MyLocationToggle to the view's handler,
 * and that runnable flips my-location mode.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGMapView;

public final class MapViewClickListener implements View.OnClickListener
{
	final CListGMapView view;

	public MapViewClickListener( CListGMapView view )
	{
		this.view = view;
	}

	@Override
	public final void onClick( final View clicked )
	{
		this.view.handler.post( new MyLocationToggle( this ) );
	}
}
