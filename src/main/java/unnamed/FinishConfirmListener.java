/*
 * Confirm handler that sets result code 1 on the activity of the held finish view each time
 * confirmation fires.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopFinishView;

public final class FinishConfirmListener implements ConfirmListener {
  private WeShopFinishView view;

  public FinishConfirmListener(WeShopFinishView view) {
    this.view = view;
  }

  public final void onConfirm() {
    WeShopFinishView.getActivity(view).setResult(1);
  }
}
