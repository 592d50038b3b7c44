/*
 * Posted to the options screen's handler when logout fails or throws. It shows a short failure
 * toast and then closes the progress dialog that the confirm listener opened.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3507056.OptionListActivity;

final class LogoutFailureRunnable
  implements Runnable
{
  private LogoutRunnable owner;

  LogoutFailureRunnable(LogoutRunnable runnable)
  {
    this.owner = runnable;
  }

  @Override
  public final void run()
  {
    Toast.makeText(this.owner.owner.host.parent.activity, this.owner.owner.host.parent.activity.getString(2131165299), Toast.LENGTH_SHORT).show();
    OptionListActivity.getProgressDialog(this.owner.owner.host.parent.activity).dismiss();
  }
}
