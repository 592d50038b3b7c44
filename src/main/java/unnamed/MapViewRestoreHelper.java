/*
 * Passes a saved Bundle to onRestoreInstanceState of the map view returned by CListMapView's
 * static getMapView.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3507056.view.CListMapView;

public class MapViewRestoreHelper {
   public MapViewRestoreHelper(CListMapView view) {
   }
   
   public void restore(Bundle state) {
      CListMapView.getMapView().onRestoreInstanceState(state);
   }
}
