package unnamed;

import cn.zhui.client3507056.OptionListActivity;

/**
 * Calls the logout endpoint on a worker thread. The success flag in "StatusInfo" decides which UI
 * runnable is posted.
 */
final class LogoutRunnable
  implements Runnable
{
  final LogoutDialogClickListener owner;

  LogoutRunnable(LogoutDialogClickListener paramLogoutDialogClickListener)
  {
    this.owner = paramLogoutDialogClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      OptionListActivity localActivity = this.owner.host.parent.activity;
      String str1 = ApiUrlBuilder.getBaseUrl(localActivity, "") + "/weshop/login/WsUserLogout." + ApiUrlBuilder.extension + "?" + ApiUrlBuilder.getCommonParams(localActivity);
      if (new PageResult(HttpClient.request(localActivity, str1, 0, true, false).getJSONObject("StatusInfo")).success)
      {
        this.owner.host.parent.activity.handler.post(new LogoutSuccessRunnable(this));
      }
      else
      {
        this.owner.host.parent.activity.handler.post(new LogoutFailureRunnable(this));
      }
    }
    catch (Exception localException)
    {
      // An exception is a failure too: its runnable closes the progress dialog.
      localException.printStackTrace();
      this.owner.host.parent.activity.handler.post(new LogoutFailureRunnable(this));
    }
  }
}
