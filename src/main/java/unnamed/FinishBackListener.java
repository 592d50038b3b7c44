/*
 * Key handler that sets result code 1 on the held finish view's activity when the back key is
 * reported, and ignores all other keys.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3507056.view.WeShopFinishView;

public final class FinishBackListener implements KeyListener {
  private WeShopFinishView view;

  public FinishBackListener(WeShopFinishView view) {
    this.view = view;
  }

  public final void onKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WeShopFinishView.getActivity(view).setResult(1);
    }
  }
}
