/*
 * Adds a successfully sent message to the chat history. The message time is compared with the
 * view's stored last time, and under 20 minutes the time is blanked so only larger gaps show a
 * timestamp. The new time then becomes the last time. The first message creates and attaches the
 * adapter, later ones notify it and scroll to the end, and the input box is cleared.
 */
package unnamed;

import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {
  private SendMessageTask task;

  private HttpResponse result;

  MessageAppendTask(SendMessageTask task, HttpResponse result) {
    this.task = task;
    this.result = result;
  }

  public final void run() {
    try {

      // With no stored last time, last stays 0, so the gap is huge and the time is kept.
      long last = 0;

      if (WeShopMessageHistroyListView.getLastTime(task.owner.listView) != null
          && !WeShopMessageHistroyListView.getLastTime(task.owner.listView)
              .equals("")) {
        last = WeShopMessageHistroyListView
            .getDateFormat(task.owner.listView)
            .parse(WeShopMessageHistroyListView.getLastTime(task.owner.listView))
            .getTime();
      }

      long minutes = (WeShopMessageHistroyListView.getDateFormat(
          task.owner.listView).parse(result.data.time).getTime() - last) / 1000 / 60;
      WeShopMessageHistroyListView.setLastTime(task.owner.listView,
          result.data.time);

      // For example, a last time of 10:00 and a message at 10:15 give 15, so the time is blanked,
      // while 10:25 gives 25 and keeps it.
      if (minutes < 20) { // 20分钟
        result.data.time = "";
      }
    } catch (ParseException e) {
      // On a parse failure the message keeps its time and the last time is unchanged, but the
      // message is still added.
      e.printStackTrace();
    }

    WeShopMessageHistroyListView.getMessages(task.owner.listView).add(
        result.data);
    if (task.owner.listView.adapter == null) {
      task.owner.listView.adapter = new MessageHistoryAdapter(
          task.owner.listView, WeShopMessageHistroyListView
              .getActivity(task.owner.listView),
          WeShopMessageHistroyListView.getMessages(task.owner.listView));
      WeShopMessageHistroyListView.getListView(task.owner.listView)
          .setAdapter(task.owner.listView.adapter);
    } else {
      task.owner.listView.adapter.notifyDataSetChanged();
      WeShopMessageHistroyListView.getListView(task.owner.listView)
          .setSelection(
              WeShopMessageHistroyListView.getMessages(task.owner.listView)
                  .size() - 1);
    }
    
    //清空输入框
    WeShopMessageHistroyListView.getInput(task.owner.listView).setMessage("");
  }
}
