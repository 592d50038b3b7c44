package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3507056.CheckNewService;
import cn.zhui.client3507056.LocalSettingsActivity;

/**
 * Keeps the interval summary, the stored preference and the update service in step when the user
 * picks a new interval.
 */
public final class IntervalChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private ListPreference intervalPreference;
  private LocalSettingsActivity settingsActivity;

  public IntervalChangeListener(LocalSettingsActivity settings, ListPreference listPreference)
  {
    this.settingsActivity = settings;
    this.intervalPreference = listPreference;
  }

  @Override
  public final boolean onPreferenceChange(Preference changed, Object newValue)
  {
    // If none of the first three values match, i ends at 3 and entry 3 becomes the summary.
    int i = 0;

    // find the position of the chosen value among the interval values
    while ((i < 3) && (!this.settingsActivity.intervalValues[i].equals(newValue)))
    {
      i++;
    }
    this.intervalPreference.setSummary(this.settingsActivity.intervalEntries[i]);
    SharedPreferences.Editor editor = this.settingsActivity.getSharedPreferences("cn.zhui.client3507056_preferences", Context.MODE_PRIVATE).edit();
    editor.putString("interval", (String)newValue);
    editor.commit();
    // The new interval is committed before the service is stopped and started again, and the
    // restart happens only when this string reads "http" and background notification is on.
    if (this.settingsActivity.getString(2131165725).equals("http") && this.settingsActivity.getSharedPreferences("cn.zhui.client3507056_preferences", Context.MODE_PRIVATE).getBoolean("bgnotification", false))
    {
      this.settingsActivity.stopService(new Intent(this.settingsActivity, CheckNewService.class));
      this.settingsActivity.startService(new Intent(this.settingsActivity, CheckNewService.class));
    }

    // Returning true lets the preference also store the new value.
    return true;
  }
}
