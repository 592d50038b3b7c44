/*
 * Shows the failed logistics response's status message through the logistics view, using the
 * context that view supplies.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopLogisticView;

final class LogisticUpdateTask implements Runnable {
  private LogisticLoadTask task;

  LogisticUpdateTask(LogisticLoadTask task) {
    this.task = task;
  }

  public final void run() {
    WeShopLogisticView.showMessage(task.owner.listener.view,
        WeShopLogisticView.getContext(task.owner.listener.view),
        task.payload.status.message);
  }
}
