/*
 * Click handler that closes the given map view by calling its finish method whenever the bound
 * view is tapped.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListGMapView;

public final class CloseClickListener implements View.OnClickListener {
	
	private CListGMapView view;
	
	public CloseClickListener(CListGMapView view)
	{
	  this.view = view;
	}
	@Override
	public final void onClick(View clickedView)
	{	  
		  this.view.finish();
	}
}
