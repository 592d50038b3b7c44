/*
 * Places a marker for each grid item that has coordinates and handles taps on them. A first tap on
 * a marker moves the popup view onto it with the item's title and records it as selected. A second
 * tap on the selected marker runs the item's default action. Tapping the map itself hides the
 * popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client3507056.MapCardActivity;
import cn.zhui.client3507056.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapPoiOverlay extends ItemizedOverlay {
    private CListMapView view;
    private TextView titleView;
    /**
     * Holds one slot per original entry, indexed like the grid item list; slots for entries
     * without coordinates stay null.
     */
    private GeoPoint points[];
    private ArrayList items;

    public MapPoiOverlay(CListMapView listMapView, Drawable drawable, ArrayList gridItems, MapView mapView)
    {
        super(drawable, mapView);
        view = listMapView;
        items = gridItems;
        // Entries with a blank latitude or longitude leave a null slot here and get no overlay
        // item; items keeps only those with one, so a marker's index is its entry's.
        points = new GeoPoint[items.size()];
        ArrayList marked = new ArrayList();
        for(int i = 0; i < points.length; i++)
        {
            // Both coordinates must be non-empty, and a non-empty but non-numeric value makes
            // parseDouble throw.
            if(((GridItem)items.get(i)).detail.mapItem.latitude.equals("") || ((GridItem)items.get(i)).detail.mapItem.longitude.equals(""))
                continue;
            // Example: latitude 31.23 becomes 31230000 microdegrees.
            points[i] = new GeoPoint((int)(1000000D * Double.parseDouble(((GridItem)items.get(i)).detail.mapItem.latitude)), (int)(1000000D * Double.parseDouble(((GridItem)items.get(i)).detail.mapItem.longitude)));
            CListMapView.getOverlayItems(listMapView).add(new OverlayItem(points[i], "", ""));
            marked.add(items.get(i));
        }
        items = marked;

    }

    protected final boolean onTap(int i)
    {
        if(CListMapView.getSelectedIndex(view) == i)
        {
            GridItem gridItem = (GridItem)items.get(CListMapView.getSelectedIndex(view));
            if(gridItem.actions != null && gridItem.actions.size() > 0)
            {
                // The first action marked default wins; if none is marked, the item's first action
                // is used.
                ActionItem defaultAction = gridItem.actions.get(0);
                for(int j = 0; j < gridItem.actions.size(); j++)
                    if(gridItem.actions.get(j).isDefault)
                    {
                        defaultAction = gridItem.actions.get(j);
                        break;
                    }

                if(defaultAction != null)
                {
                    // The selection is cleared before dispatch, so the next tap on this marker
                    // shows the popup again.
                    CListMapView.setSelectedIndex(view, -1);
                    // Action type 16 opens MapCardActivity with the item's map item serialized in
                    // the extras; other types go through DialogHelper.
                    if(defaultAction.actionType == 16)
                    {
                        Intent intent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mapitem", gridItem.detail.mapItem);
                        intent.putExtras(bundle);
                        CListMapView.getActivity(view).startActivity(intent);
                    } else
                    {
                        DialogHelper.handleAction(CListMapView.getActivity(view), defaultAction, null);
                    }
                }
            }
        } else
        {
            // The popup is anchored to the marker's point in the view's overlay item list, whose
            // positions must line up with items.
            GeoPoint geoPoint = CListMapView.getOverlayItems(view).get(i).getPoint();
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new com.baidu.mapapi.map.MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, geoPoint, 1));
            CListMapView.getPopupView().setVisibility(View.VISIBLE);
            titleView = (TextView)CListMapView.getPopupView().findViewById(2131362008);
            titleView.setText(((GridItem)items.get(i)).detail.mapItem.title);
            CListMapView.setSelectedIndex(view, i);
        }
        return true;
    }

    public final boolean onTap(GeoPoint geoPoint, MapView mapView)
    {
        CListMapView.getPopupView().setVisibility(View.GONE);
        // Hiding the popup first means a tap on empty map closes any open popup before the base
        // overlay handles the tap.
        return super.onTap(geoPoint, mapView);
    }
}
