/*
 * Runs an update check off the UI thread. It requests the update endpoint and posts one of three
 * runnables to the options screen's handler: on success, a dialog runnable with a version message
 * and a download link; on a failed status, a notice runnable carrying the response; and on any
 * exception, an error runnable carrying that exception.
 */
package unnamed;

import cn.zhui.client3507056.OptionListActivity;

final class UpdateCheckTask
  implements Runnable
{
  final UpdateCheckHost host;

  UpdateCheckTask(UpdateCheckHost owner)
  {
    this.host = owner;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity options = this.host.parent.activity;
      String url = ApiUrlBuilder.getBaseUrl(options, "") + "/utility/Update." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(options);
      UpdateResponse response = new UpdateResponse(HttpClient.request(options, url, 0, true, true));
      if (response.status.success)
      {
        // Each line joins a label resource, a full-width colon and a value. The first line's value
        // comes from a resource string, while the other two come from the response.
        String message = this.host.parent.activity.getString(2131165288) + "：" + this.host.parent.activity.getString(2131165706) + "\n"
            + this.host.parent.activity.getString(2131165295) + "：" + response.versionName + "\n"
            + this.host.parent.activity.getString(2131165296) + "：" + response.details;
        String link = response.downloadUrl;
        this.host.parent.activity.handler.post(new UpdateDialogRunnable(this, message, link));
      }
      else
      {
        this.host.parent.activity.handler.post(new UpdateNoticeRunnable(this, response));
      }
    }
    catch (Exception ex)
    {
      this.host.parent.activity.handler.post(new UpdateErrorRunnable(this, ex));
    }
  }
}
