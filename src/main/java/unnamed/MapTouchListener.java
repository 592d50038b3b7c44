/*
 * Forwards every touch on its view to the map helper. It returns false so the touch still reaches
 * normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.CListGMapView;

public final class MapTouchListener implements View.OnTouchListener {
private CListGMapView view;
	
	public MapTouchListener(CListGMapView view)
	{
	  this.view = view;
	}
	@Override
	public final boolean onTouch(View touchedView, MotionEvent event)
	{
	  this.view.mapHelper.onMapTouched();
	  return false;
	}
}
