/*
 * Click listener that opens the local settings screen from the host screen's activity. The clicked
 * view is not examined, so every view using this listener opens the same screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.LocalSettingsActivity;

final class SettingsButtonListener
  implements View.OnClickListener
{
  private SettingsScreen host;

  SettingsButtonListener(SettingsScreen settingsScreen)
  {
    this.host = settingsScreen;
  }

  @Override
  public final void onClick(View clicked)
  {
    Intent intent = new Intent(this.host.activity, LocalSettingsActivity.class);
    this.host.activity.startActivity(intent);
  }
}
