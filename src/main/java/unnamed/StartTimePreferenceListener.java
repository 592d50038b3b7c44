/*
 * Handles a change to the start-time list preference in LocalSettingsActivity. The chosen value
 * with the time1 string appended becomes the summary, and the raw value is saved under starttime
 * in the app's private preferences file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3507056.LocalSettingsActivity;
import cn.zhui.client3507056.R;

public final class StartTimePreferenceListener implements Preference.OnPreferenceChangeListener {
    private LocalSettingsActivity activity;
    private ListPreference preference;

    public StartTimePreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        this.preference.setSummary((String) newValue + this.activity.getString(R.string.time1));
        SharedPreferences preferences = this.activity.getSharedPreferences("cn.zhui.client3507056_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("starttime", (String) newValue);
        editor.commit();
        // Returning true lets the list preference keep the new selection too.
        return true;
    }
}
