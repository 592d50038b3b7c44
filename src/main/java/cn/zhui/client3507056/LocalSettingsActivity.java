/*
 * Binds the preference screen to the named preferences file, then gives each of the five
 * preferences a summary of its stored value and a change listener. The listener receives the
 * activity and the preference. The interval value and entry arrays are loaded into public fields
 * before the listeners are attached, so they are ready when a listener first runs.
 */
package cn.zhui.client3507056;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyListener;
import unnamed.EndTimePreferenceListener;
import unnamed.IntervalChangeListener;
import unnamed.StartTimePreferenceListener;
import unnamed.VibrateListener;

/**
 * The local settings of the background check for new content, in the preferences file
 * cn.zhui.client3507056_preferences: whether it runs, its interval, the quiet hours and whether the
 * alarm vibrates. Each summary shows the value.
 */
public class LocalSettingsActivity extends PreferenceActivity
{
	public String[ ] intervalValues;

	public String[ ] intervalEntries;

	@Override
	protected void onCreate( final Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Must come before addPreferencesFromResource. Otherwise the preferences read and write
		// the default file instead of this one.
		this.getPreferenceManager( ).setSharedPreferencesName( "cn.zhui.client3507056_preferences" );
		this.addPreferencesFromResource( R.xml.local_settings );
		// The values and entries arrays are matched by index.
		this.intervalValues = this.getResources( ).getStringArray( R.array.settings_interval_values );
		this.intervalEntries = this.getResources( ).getStringArray( R.array.settings_interval_entries );

		final CheckBoxPreference notify = ( CheckBoxPreference ) this.findPreference( "bgnotification" );
		notify.setSummary( notify.isChecked( ) ? R.string.setval1 : R.string.setval2 );
		notify.setOnPreferenceChangeListener( new BackgroundNotifyListener( this, notify ) );
		final ListPreference interval = ( ListPreference ) this.findPreference( "interval" );
		// getEntry gives the label that belongs to the stored value, or null when none matches,
		// which leaves the summary empty.
		interval.setSummary( interval.getEntry( ) );
		interval.setOnPreferenceChangeListener( new IntervalChangeListener( this, interval ) );
		final ListPreference start = ( ListPreference ) this.findPreference( "starttime" );
		// The summary is the stored value followed by the R.string.time1 text. The end time below
		// is built the same way.
		start.setSummary( start.getValue( ) + this.getString( R.string.time1 ) );
		start.setOnPreferenceChangeListener( new StartTimePreferenceListener( this, start ) );
		final ListPreference end = ( ListPreference ) this.findPreference( "endtime" );
		end.setSummary( end.getValue( ) + this.getString( R.string.time1 ) );
		end.setOnPreferenceChangeListener( new EndTimePreferenceListener( this, end ) );
		final CheckBoxPreference vibrate = ( CheckBoxPreference ) this.findPreference( "vibrate" );
		vibrate.setSummary( vibrate.isChecked( ) ? R.string.setval1 : R.string.setval2 );
		vibrate.setOnPreferenceChangeListener( new VibrateListener( this, vibrate ) );
	}
}
