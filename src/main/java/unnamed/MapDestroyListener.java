/*
 * Tears down the map when its host is destroyed. It stops the location client when one exists,
 * then destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3507056.view.CListMapView;

public final class MapDestroyListener implements DestroyListener {
    private CListMapView view;

    public MapDestroyListener(CListMapView listMapView) {
        super();
        view = listMapView;
    }

    @Override
    public final void onDestroy() {
        if(CListMapView.getLocationClient(view) != null) {
            CListMapView.getLocationClient(view).stop();
        }
        CListMapView.getMapView().destroy();
    }
}
