package unnamed;

import cn.zhui.client3507056.OptionListActivity;

/**
 * Runs off the UI thread. Every outcome, including failure, reaches the UI only through the
 * activity's handler.
 */
final class UpdateCheckTask
  implements Runnable
{
  final UpdateCheckHost host;

  UpdateCheckTask(UpdateCheckHost paramUpdateCheckHost)
  {
    this.host = paramUpdateCheckHost;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity localActivity = this.host.parent.activity;
      // The URL is the base URL, then "/utility/Update.", the extension, "?" and the common
      // parameters.
      String str1 = ApiUrlBuilder.getBaseUrl(localActivity, "") + "/utility/Update." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(localActivity);
      UpdateResponse localUpdateResponse = new UpdateResponse(HttpClient.request(localActivity, str1, 0, true, true));
      if (localUpdateResponse.status.success)
      {
        // The dialog text has three labelled lines: the current version, the new version name and
        // the details.
        String str3 = this.host.parent.activity.getString(2131165288) + "：" + this.host.parent.activity.getString(2131165706) + "\n"
            + this.host.parent.activity.getString(2131165295) + "：" + localUpdateResponse.versionName + "\n"
            + this.host.parent.activity.getString(2131165296) + "：" + localUpdateResponse.details;
        String str4 = localUpdateResponse.downloadUrl;
        this.host.parent.activity.handler.post(new UpdateDialogRunnable(this, str3, str4));
      }
      else
      {
        this.host.parent.activity.handler.post(new UpdateNoticeRunnable(this, localUpdateResponse));
      }
    }
    catch (Exception localException)
    {
      // Any network or parse exception is posted as an error dialog and does not end the worker
      // thread.
      this.host.parent.activity.handler.post(new UpdateErrorRunnable(this, localException));
    }
  }
}
