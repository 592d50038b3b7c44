/*
 * Runs on the worker thread that the logout confirm listener starts. It requests the logout
 * endpoint and posts a success or a failure runnable to the options screen's handler, so all UI
 * work happens on the UI thread.
 */
package unnamed;

import cn.zhui.client3507056.OptionListActivity;

final class LogoutRunnable
  implements Runnable
{
  final LogoutDialogClickListener owner;

  LogoutRunnable(LogoutDialogClickListener listener)
  {
    this.owner = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity options = this.owner.host.parent.activity;
      String url = ApiUrlBuilder.getBaseUrl(options, "") + "/weshop/login/WsUserLogout." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(options);
      // Only the success flag of the reply's StatusInfo object decides the outcome. Nothing else
      // from the response is kept.
      if (new PageResult(HttpClient.request(options, url, 0, true, false).getJSONObject("StatusInfo")).success)
      {
        this.owner.host.parent.activity.handler.post(new LogoutSuccessRunnable(this));
      }
      else
      {
        this.owner.host.parent.activity.handler.post(new LogoutFailureRunnable(this));
      }
    }
    catch (Exception ex)
    {
      // An exception is a failure too: its runnable closes the progress dialog.
      ex.printStackTrace();
      this.owner.host.parent.activity.handler.post(new LogoutFailureRunnable(this));
    }
  }
}
