/*
 * Saves the shared map view's instance state into the given bundle whenever the host saves state;
 * the constructor's view is not stored.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3507056.view.CListMapView;

public final class MapSaveStateListener implements SaveStateListener {
    public MapSaveStateListener(CListMapView listMapView) {
        super();
    }

    @Override
    public final void onSaveInstanceState(Bundle state) {
        CListMapView.getMapView().onSaveInstanceState(state);
    }
}
