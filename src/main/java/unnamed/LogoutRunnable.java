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
      if (new PageResult(HttpClient.fetch(localActivity, str1, 0, true, false).getObject("StatusInfo")).success)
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
      // On an exception nothing is posted, so the progress dialog stays on screen.
      localException.printStackTrace();
    }
  }
}
