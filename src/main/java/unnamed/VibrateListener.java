/*
 * Handles the vibrate checkbox in LocalSettingsActivity. It sets the summary to the setval1 or
 * setval2 string for on or off, and saves the boolean under vibrate in the same private
 * preferences file the other settings listeners write.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3507056.LocalSettingsActivity;
import cn.zhui.client3507056.R;

public final class VibrateListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private CheckBoxPreference preference;

    public VibrateListener(LocalSettingsActivity activity, CheckBoxPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        Boolean newVal = (Boolean) newValue;
        if (newVal.booleanValue()) {
            this.preference.setSummary(this.activity.getString(R.string.setval1));
        } else {
            this.preference.setSummary(this.activity.getString(R.string.setval2));
        }
        SharedPreferences preferences = this.activity.getSharedPreferences("cn.zhui.client3507056_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The stored value is taken straight from newValue, so one put covers both branches.
        editor.putBoolean("vibrate", newVal.booleanValue());
        editor.commit();
        // Returning true lets the checkbox itself take the new state as well.
        return true;
    }
}
