/*
 * Inflates the map card layout and hands each of its views to MapCardActivity through static
 * setters, then calls loadData. The views must be registered before this point, because
 * MapCardUpdater later fills them through the matching getters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.MapCardActivity;
import cn.zhui.client3507056.R;

public final class MapCardLayout extends LinearLayout {
   public MapCardLayout(MapCardActivity activity, Context context) {
      super(context);
      inflate(context, R.layout.mapcard_layout, this);
      MapCardActivity.setPhotoView(activity, (ImageView) findViewById(R.id.cate_photo));
      MapCardActivity.setTitleView(activity, (TextView) findViewById(R.id.cate));
      MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.address));
      MapCardActivity.setOpenTimeView(activity, (TextView) findViewById(R.id.opentime));
      MapCardActivity.setExpendableView(activity, (TextView) findViewById(R.id.expendable));
      MapCardActivity.setContactLayout(activity, (RelativeLayout) findViewById(R.id.contectnum));
      MapCardActivity.loadData(activity);
   }
}
