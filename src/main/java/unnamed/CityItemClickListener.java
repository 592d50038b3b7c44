/*
 * Handles a tap on a city row. Positions at or beyond the current level are real choices. Below
 * level 2 a CityLoadTask fetches that city's children on a new thread. At level 2 the pick is
 * appended to preCities and returned with result 10000. Lower positions stand for earlier picks,
 * and tapping one finishes this screen.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.zhui.client3507056.view.WeShopSelectCityView;

final class CityItemClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so that CityLoadTask can find the tapped city through the adapter.
   */
  final CityListAdapter adapter;
  final int position;

  CityItemClickListener(CityListAdapter listAdapter, int pos)
  {
    this.adapter = listAdapter;
    this.position = pos;
  }

@Override
public final void onClick(View v) {
    WeShopSelectCityView.getProgressDialog(this.adapter.citySelectView).show();
    // Example: at level 1, position 0 goes to the else branch and positions 1 onward are choices.
    // At level 2, positions 0 and 1 go to the else branch.
    if (position >= WeShopSelectCityView.getLevel(this.adapter.citySelectView)){
        if (WeShopSelectCityView.getLevel(this.adapter.citySelectView) < 2){
            new Thread(new CityLoadTask(this)).start();
            // The load closes the progress dialog when it ends.
            return;
        }else{
        	WeShopSelectCityView.getPreCities(this.adapter.citySelectView).add(this.adapter.cities.get(position));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("preCity", WeShopSelectCityView.getPreCities(this.adapter.citySelectView));
            intent.putExtras(bundle);
            WeShopSelectCityView.getActivity(this.adapter.citySelectView).setResult(10000, intent);
            WeShopSelectCityView.getActivity(this.adapter.citySelectView).finish();
        }
    }else{
        // Row 1 reaches this branch only at level 2, and it finishes the screen without setting a
        // result.
        if (position == 1){
        	WeShopSelectCityView.getActivity(this.adapter.citySelectView).finish();
        }else if (position == 0){
            // Result 10001 makes CitySelectResultListener on the previous screen finish that
            // screen too.
            if (WeShopSelectCityView.getLevel(this.adapter.citySelectView) == 2){
            	WeShopSelectCityView.getActivity(this.adapter.citySelectView).setResult(10001);
            }
            WeShopSelectCityView.getActivity(this.adapter.citySelectView).finish();
        }
    }
    WeShopSelectCityView.getProgressDialog(this.adapter.citySelectView).dismiss();
}
}
