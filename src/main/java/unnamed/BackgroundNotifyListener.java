/*
 * Handles the background notification checkbox in LocalSettingsActivity. Turning it on starts the
 * push service named by the pushMode string resource, and turning it off stops that service. In
 * both cases the checkbox summary and the bgnotification flag in the app's private preferences
 * file are updated to match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3507056.CheckNewService;
import cn.zhui.client3507056.LocalSettingsActivity;
import cn.zhui.client3507056.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public BackgroundNotifyListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The editor is opened before the branch so both paths write to the same preferences file,
        // and commit writes synchronously.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("cn.zhui.client3507056_preferences", Context.MODE_PRIVATE).edit();
        if (((Boolean) newValue).booleanValue()) {
            // pushMode is tested against http and socket separately. A value matching neither
            // starts no service but still stores the flag and summary.
            if (this.activity.getString(R.string.pushMode).equals("http")) {
                this.activity.startService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.pushMode).equals("socket")) {
                this.activity.startService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(R.string.setval1));
            editor.putBoolean("bgnotification", true);
            editor.commit();
        } else {
            if (this.activity.getString(R.string.pushMode).equals("http")) {
                this.activity.stopService(new Intent(this.activity, CheckNewService.class));
            }
            if (this.activity.getString(R.string.pushMode).equals("socket")) {
                this.activity.stopService(new Intent(this.activity, TuisongService.class));
            }
            this.preference.setSummary(this.activity.getString(R.string.setval2));
            editor.putBoolean("bgnotification", false);
            editor.commit();
        }
        // Returning true lets the checkbox keep the new value as well.
        return true;
    }
}
