/*
 * Runs on the UI thread after a successful logout. It clears the app-wide logged-in flag, returns
 * result code 10099 with the isFromUserInfo extra, shows a toast and finishes the screen.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3507056.MyApplication;
import cn.zhui.client3507056.OptionListActivity;

final class LogoutSuccessRunnable
  implements Runnable
{
  private LogoutRunnable owner;

  LogoutSuccessRunnable(LogoutRunnable runnable)
  {
    this.owner = runnable;
  }

  @Override
  public final void run()
  {
    MyApplication.loggedIn = false;
    Intent intent = new Intent();
    intent.putExtra("isFromUserInfo", this.owner.owner.host.parent.activity.fromUserInfo);
    this.owner.owner.host.parent.activity.setResult(10099, intent);
    Toast.makeText(this.owner.owner.host.parent.activity, this.owner.owner.host.parent.activity.getString(2131165298), Toast.LENGTH_SHORT).show();
    this.owner.owner.host.parent.activity.finish();
    // This dismiss comes after finish(). finish() only schedules the close, so the activity and
    // its progress dialog still exist at this point.
    OptionListActivity.getProgressDialog(this.owner.owner.host.parent.activity).dismiss();
  }
}
