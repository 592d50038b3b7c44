/*
 * Pauses the map view returned by CListMapView's static getMapView, not the view passed in.
 */
package unnamed;

import cn.zhui.client3507056.view.CListMapView;

public class MapViewPauseHelper {
   public MapViewPauseHelper(CListMapView view) {
   }
   
   public void pause() {
      CListMapView.getMapView().onPause();
   }
}
