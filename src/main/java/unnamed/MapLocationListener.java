/*
 * Receives location fixes and moves the map to them. Each fix is copied into the view's location
 * data, shown on the location overlay, and then animated to.
 */
package unnamed;

import cn.zhui.client3507056.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    private CListMapView view;

    public MapLocationListener(CListMapView listMapView) {
        view = listMapView;
    }

    public final void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is ignored and changes nothing.
        if (bdLocation == null) {
            return;
        }
        CListMapView.getLocationData(view).latitude = bdLocation.getLatitude();
        CListMapView.getLocationData(view).longitude = bdLocation.getLongitude();
        CListMapView.getLocationData(view).accuracy = bdLocation.getRadius();
        CListMapView.getLocationData(view).direction = bdLocation.getDerect();
        CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
        CListMapView.getMapView().refresh();
        // Degrees are scaled to integer microdegrees, so 30.5 becomes 30500000. A message with
        // what 1 from the view's handler is handed to the animation.
        CListMapView.getMapController(view).animateTo(new GeoPoint((int)(1000000D * CListMapView.getLocationData(view).latitude), (int)(1000000D * CListMapView.getLocationData(view).longitude)), CListMapView.getHandler(view).obtainMessage(1));
    }

    public final void onReceivePoi(BDLocation bdLocation) {

    }
}
