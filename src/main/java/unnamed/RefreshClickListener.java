/*
 * Click handler that asks the map view's helper to refresh whenever its bound view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGMapView;

public final class RefreshClickListener implements View.OnClickListener{

	private CListGMapView view;
	
	public RefreshClickListener(CListGMapView view)
	{
	  this.view = view;
	}
	
	@Override
	public final void onClick(View clickedView)
  {
	  this.view.mapHelper.refresh();
  }
}
