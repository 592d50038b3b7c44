/*
 * Key handler that sets result code 60235 on the message history view's activity when the back key
 * is reported; other keys are ignored.
 */
package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

public final class MessageHistoryBackListener implements KeyListener {
  private WeShopMessageHistroyListView listView;

  public MessageHistoryBackListener(WeShopMessageHistroyListView listView) {
    this.listView = listView;
  }

  public final void onKey(int keyCode) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      WeShopMessageHistroyListView.getActivity(listView).setResult(60235);
    }
  }
}
