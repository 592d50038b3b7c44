/*
 * Gives city rows press feedback. On ACTION_DOWN the row takes a highlight color. On any other
 * action except ACTION_MOVE, such as up or cancel, it restores the color that CityListAdapter uses
 * for that position at the current level. Returning false leaves the event unconsumed, so the
 * row's click listener still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3507056.view.WeShopSelectCityView;

final class CityItemTouchListener
  implements View.OnTouchListener
{
  private CityListAdapter adapter;
  private int position;

  CityItemTouchListener(CityListAdapter listAdapter, int pos)
  {
    this.adapter = listAdapter;
    this.position = pos;
  }

@Override
public final boolean onTouch(View v, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      v.setBackgroundColor(v.getResources().getColor(2131230815));
    }else if (motionEvent.getAction() != MotionEvent.ACTION_MOVE) {
      switch (WeShopSelectCityView.getLevel(adapter.citySelectView)) {
      case 1:
        if (this.position == 0)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.citySelectView).getString(2131230814)));
        else
          v.setBackgroundColor(Color.WHITE);
        break;
      case 2:
        if (this.position == 0)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.citySelectView).getString(2131230814)));
        else if (this.position == 1)
          v.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.citySelectView).getString(2131230814).replace("#ff", "#7f")));
        else
          v.setBackgroundColor(Color.WHITE);
        break;
      default:
        v.setBackgroundColor(Color.WHITE);
      }
    }
    return false;
}
}
