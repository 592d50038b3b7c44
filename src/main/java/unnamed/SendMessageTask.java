/*
 * Sends the text in the chat input box to the server and hands the outcome to the view's handler.
 * The URL joins the base URL, the message-add path, the chat target's actionParam as query, the
 * URL-encoded text and the common parameters. HttpClient.request runs on the calling thread. A
 * failed status posts MessageSentUpdateTask to show the server message, and success posts
 * MessageAppendTask to append the message and clear the input.
 */
package unnamed;

import cn.zhui.client3507056.BaseActivity;
import cn.zhui.client3507056.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class SendMessageTask implements Runnable {
  final MessageHistoryHolder owner;

  public SendMessageTask(MessageHistoryHolder holder) {
    this.owner = holder;
  }

  public final void run() {
    try {
      BaseActivity activity = WeShopMessageHistroyListView
          .getActivity(owner.listView);
      String query = WeShopMessageHistroyListView.getChatTarget(owner.listView).actionParam;

      String Msg = WeShopMessageHistroyListView.getInput(owner.listView)
          .getText();

      // The one-argument URLEncoder.encode uses the platform default charset.
      String url = ApiUrlBuilder.getBaseUrl(activity, "") //$NON-NLS-1$
          + "/weshop/user/WsMsgAdd." + ApiUrlBuilder.extension + "?" + query //$NON-NLS-1$ //$NON-NLS-2$
          + "&Msg=" + URLEncoder.encode(Msg) //$NON-NLS-1$
          + ApiUrlBuilder.getCommonParams(activity); 

      // 发送消息
      HttpResponse response = new HttpResponse(HttpClient.request(activity,
          url, 0, true, false));

      // 发送失败时提示，成功则加入列表
      if (!response.status.success) {
        WeShopMessageHistroyListView.getHandler(owner.listView).post(
            new MessageSentUpdateTask(this, response));

      } else {
        WeShopMessageHistroyListView.getHandler(owner.listView).post(
            new MessageAppendTask(this, response));
      }
    } catch (Exception e) {
      // Any exception is printed and told; the typed message stays in the box.
      e.printStackTrace();
      WeShopMessageHistroyListView.getHandler(owner.listView).post(() -> WeShopMessageHistroyListView.showToast(owner.listView, WeShopMessageHistroyListView.getActivity(owner.listView), WeShopMessageHistroyListView.getActivity(owner.listView).getString(cn.zhui.client3507056.R.string.network_error)));
    }

  }
}
