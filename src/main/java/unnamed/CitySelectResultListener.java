/*
 * Passes the city picker's outcome back up the chain of picker screens. For request 60234, result
 * 10000 is forwarded with its data before this screen finishes, and 10001 finishes this screen
 * with no result set here. Other codes are ignored.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3507056.view.WeShopSelectCityView;

public final class CitySelectResultListener
  implements ActivityResultListener
{
  private WeShopSelectCityView citySelectView;

  public CitySelectResultListener(WeShopSelectCityView selectView)
  {
    this.citySelectView = selectView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && (resultCode == 10000)) {
      WeShopSelectCityView.getActivity(this.citySelectView).setResult(10000, data);
      WeShopSelectCityView.getActivity(this.citySelectView).finish();
    } else if ((requestCode == 60234) && (resultCode == 10001)) {
      WeShopSelectCityView.getActivity(this.citySelectView).finish();
    }
  }
}
