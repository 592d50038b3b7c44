/*
 * Handles the logout confirmation. It shows the options screen's progress dialog on the UI thread,
 * then starts a new thread that runs the logout request.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3507056.OptionListActivity;

final class LogoutDialogClickListener
  implements DialogInterface.OnClickListener
{
  final LogoutHost host;

  LogoutDialogClickListener(LogoutHost logoutHost)
  {
    this.host = logoutHost;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which)
  {
    OptionListActivity.getProgressDialog(this.host.parent.activity).show();
    new Thread(new LogoutRunnable(this)).start();
  }
}
