/*
 * Custom Google Maps info window. One view is inflated per adapter and reused for every marker;
 * only its title text is rewritten, to the marker's title in white.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3507056.R;
import cn.zhui.client3507056.view.CListGMapView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;

public final class MapInfoWindowAdapter implements InfoWindowAdapter {

	   private final View infoView;
	   
	   public MapInfoWindowAdapter(CListGMapView view) {
	     this.infoView = view.getLayoutInflater().inflate(R.layout.map_info_window, null);
	   }
	   
	   @Override
	   public final View getInfoWindow(Marker marker)
	   {
		   View infoView = this.infoView;
		   String title = marker.getTitle();
		   TextView titleView = ((TextView)infoView.findViewById(R.id.image_text_item_title));
		   // A null title clears the text, so the shared view does not keep the previous marker's
		   // title.
		   if (title != null){
		       SpannableString titleText = new SpannableString(title);
		       titleText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, titleText.length(), 0);
		       titleView.setText(titleText);
		   } else{
		       titleView.setText("");
		   }
		   return this.infoView;
	   }
	   @Override
	   public final View getInfoContents(Marker marker)
	   {
	     // The Maps API asks for contents only when getInfoWindow returns null, which this adapter
	     // does not do.
	     return null;
	   }
}
