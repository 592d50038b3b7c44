/*
 * Wraps SharedPreferences for reading and writing strings by key.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Strings kept in preferences; a value put is saved at once.
 */
public final class PreferencesStore
{
	private final SharedPreferences preferences;

	public PreferencesStore( final SharedPreferences preferences )
	{
		this.preferences = preferences;
	}

	public String getString( final String key, final String otherwise )
	{
		// otherwise is returned when the key has no value.
		return this.preferences.getString( key, otherwise );
	}

	public void putString( final String key, final String value )
	{
		// commit writes synchronously on the calling thread; its success flag is ignored.
		this.preferences.edit( ).putString( key, value ).commit( );
	}
}
