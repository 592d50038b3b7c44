/*
 * Holds one logistics row's three text views and row layout; LogisticAdapter keeps it as the row
 * view's tag.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3507056.view.WeShopLogisticView;

public final class LogisticViewHolder {
  TextView dateText;

  TextView timeText;

  TextView contentText;

  RelativeLayout rowLayout;

  LogisticViewHolder(WeShopLogisticView view) {
    // empty
  }
}
