/*
 * Applies a given set of RelativeLayout parameters to the shop home view's search field when run.
 * The object is held by reference, so changes made to it before running are applied.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ApplyLayoutParamsRunnable implements Runnable
{
  public ApplyLayoutParamsRunnable(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams)
  {
    view = homeView;
    params = layoutParams;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchEdit(view).setLayoutParams(this.params);
  }

  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams params;
}
