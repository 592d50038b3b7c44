/*
 * Click handler whose click does nothing; the list given to the constructor is not kept.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

public final class NoOpClickListener implements View.OnClickListener {
  public NoOpClickListener(WeShopMessageHistroyListView list) {
    // empty
  }

  public final void onClick(View v) {
    // 不处理
  }
}
