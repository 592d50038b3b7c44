package unnamed;

import cn.zhui.client3507056.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Moves the location overlay and map centre to each received fix.
 */
public final class MapLocationListener implements BDLocationListener {
    private CListMapView view;

    public MapLocationListener(CListMapView listmapview) {
        view = listmapview;
    }

    public final void onReceiveLocation(BDLocation bdlocation) {
        // A null fix is ignored, so the overlay keeps its last position.
        if (bdlocation == null) {
            return;
        }
        CListMapView.getLocationData(view).latitude = bdlocation.getLatitude();
        CListMapView.getLocationData(view).longitude = bdlocation.getLongitude();
        CListMapView.getLocationData(view).accuracy = bdlocation.getRadius();
        CListMapView.getLocationData(view).direction = bdlocation.getDerect();
        CListMapView.getLocationOverlay(view).setData(CListMapView.getLocationData(view));
        CListMapView.getMapView().refresh();
        // The fix is converted to integer microdegrees, as in the marker points; the animation
        // carries handler message 1.
        CListMapView.getMapController(view).animateTo(new GeoPoint((int)(1000000D * CListMapView.getLocationData(view).latitude), (int)(1000000D * CListMapView.getLocationData(view).longitude)), CListMapView.getHandler(view).obtainMessage(1));
    }

    /**
     * Left empty; only position fixes are acted upon.
     */
    public final void onReceivePoi(BDLocation bdlocation) {

    }
}
