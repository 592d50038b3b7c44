/*
 * Forwards a refresh to the shared map view's onResume; the view passed to the constructor is not
 * kept.
 */
package unnamed;

import cn.zhui.client3507056.view.CListMapView;

public final class MapResumeListener implements Refreshable {
    public MapResumeListener(CListMapView listMapView) {
        super();
    }

    @Override
    public final void refresh() {
        CListMapView.getMapView().onResume();
    }
}
