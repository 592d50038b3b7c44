/*
 * Shows the status message of a failed send as a toast on the message view's activity;
 * SendMessageTask posts it to the view's handler.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

final class MessageSentUpdateTask implements Runnable {
  private SendMessageTask task;

  private HttpResponse result;

  MessageSentUpdateTask(SendMessageTask task, HttpResponse result) {
    this.task = task;
    this.result = result;
  }

  public final void run() {
    WeShopMessageHistroyListView.showToast(task.owner.listView,
        WeShopMessageHistroyListView.getActivity(task.owner.listView),
        result.status.message);
  }
}
