/*
 * Sets up the map for the loaded grid items. It centres and zooms on the first item, installs an
 * overlay of markers built from the items, and adds a hidden popup view that marker taps later
 * position.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import cn.zhui.client3507056.view.CListMapView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapInitTask implements Runnable {
    private CListMapView view;

    public MapInitTask(CListMapView listMapView) {
        view = listMapView;
    }

    public final void run() {
        // Degrees become integer microdegrees, so latitude 39.9 gives 39900000; the first item
        // must exist and have numeric coordinates, or this line throws.
        GeoPoint centre = new GeoPoint((int)(1000000D * Double.parseDouble(CListMapView.getResult(view).gridItems.get(0).detail.mapItem.latitude)), (int)(1000000D * Double.parseDouble(CListMapView.getResult(view).gridItems.get(0).detail.mapItem.longitude)));
        CListMapView.getMapController(view).setZoom(14);
        CListMapView.getMapController(view).setCenter(centre);
        CListMapView.getMapController(view).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable drawable = view.getResources().getDrawable(2130837792);
        // The marker needs bounds before it is drawn; here they span its intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CListMapView.setPoiOverlay(view, new MapPoiOverlay(view, drawable, CListMapView.getResult(view).gridItems, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getPoiOverlay(view));
        // MapPoiOverlay's constructor fills the view's overlay item list, so the items can only be
        // added after the overlay is built.
        CListMapView.getPoiOverlay(view).addItem(CListMapView.getOverlayItems(view));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(view).getLayoutInflater().inflate(2130903110, null));
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new com.baidu.mapapi.map.MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, 0));
        CListMapView.getPopupView().setVisibility(View.GONE);
    }
}
