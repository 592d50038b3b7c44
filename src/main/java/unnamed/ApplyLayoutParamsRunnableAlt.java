/*
 * Applies a given set of RelativeLayout parameters to the shop home view's search field when run.
 * The params object is held by reference, so edits made before running take effect.
 */
package unnamed;

import android.widget.RelativeLayout;

import cn.zhui.client3507056.view.WeShopShopHomeView;

public final class ApplyLayoutParamsRunnableAlt
  implements Runnable
{
  public ApplyLayoutParamsRunnableAlt(WeShopShopHomeView homeView, RelativeLayout.LayoutParams layoutParams)
  {
    view = homeView;
    params = layoutParams;
  }

  public final void run()
  {
    WeShopShopHomeView.getSearchEdit(view).setLayoutParams(params);
  }

  private WeShopShopHomeView view;
  private RelativeLayout.LayoutParams params;
}
