package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3507056.LocalSettingsActivity;

/**
 * Opens LocalSettingsActivity from the host screen's activity with no extras.
 */
final class SettingsButtonListener
  implements View.OnClickListener
{
  private SettingsScreen host;

  SettingsButtonListener(SettingsScreen paramSettingsScreen)
  {
    this.host = paramSettingsScreen;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.host.activity, LocalSettingsActivity.class);
    this.host.activity.startActivity(localIntent);
  }
}
