/*
 * Flips the map view's locating state. Turning it on starts the location client if needed, applies
 * its options, asks for a fix, enables the compass and swaps the button background. Turning it off
 * stops the client and compass and restores the other background.
 */
package unnamed;

import cn.zhui.client3507056.view.CListMapView;

final class MapLocateToggleTask implements Runnable {
    private MapLocateClickListener listener;

    MapLocateToggleTask(MapLocateClickListener listener) {
        this.listener = listener;
    }

    public final void run() {
        CListMapView.setLocating(listener.view, !CListMapView.isLocating(listener.view));
        if (CListMapView.isLocating(listener.view)) {
            // The started checks let the toggle run whether or not the client is already running.
            if (!CListMapView.getLocationClient(listener.view).isStarted()) {
                CListMapView.getLocationClient(listener.view).start();
            }

            CListMapView.configureLocation(listener.view);
            CListMapView.getLocationClient(listener.view).requestLocation();
            CListMapView.getLocationOverlay(listener.view).enableCompass();
            CListMapView.getLocateButton(listener.view).setBackgroundResource(2130837789);
        } else {
            if (CListMapView.getLocationClient(listener.view).isStarted()) {
                CListMapView.getLocationClient(listener.view).stop();
            }

            CListMapView.getLocationOverlay(listener.view).disableCompass();
            CListMapView.getLocateButton(listener.view).setBackgroundResource(2130837788);
        }
    }
}
