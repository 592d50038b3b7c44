/*
 * Turns a tap on the locate button into a toggle task posted to the map view's handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.CListMapView;

public final class MapLocateClickListener implements View.OnClickListener {
    final CListMapView view;

    public MapLocateClickListener(CListMapView listMapView) {
        view = listMapView;
    }

    public final void onClick(View clicked) {
        CListMapView.getHandler(view).post(new MapLocateToggleTask(this));
    }
}
