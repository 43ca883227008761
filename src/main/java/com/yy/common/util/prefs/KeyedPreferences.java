/*
 * Wraps a private SharedPreferences file named after a numeric key, caching only the wrapper for
 * the most recent key.
 */
package com.yy.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.common.util.BasicConfig;

public class KeyedPreferences extends PreferencesBase {

	private static KeyedPreferences cachedInstance;

	private final long key;

	private KeyedPreferences(SharedPreferences preferences, long key) {
		super(preferences);
		this.key = key;
	}

	public static synchronized KeyedPreferences getInstance(long key) {
		// Asking for 42, then 7, then 42 builds a new wrapper each time, since only the last key
		// is kept.
		if (cachedInstance != null && cachedInstance.key == key) {
			return cachedInstance;
		}

		SharedPreferences sp = BasicConfig.getInstance().getAppContext()
				.getSharedPreferences(String.valueOf(key), Context.MODE_PRIVATE);
		cachedInstance = new KeyedPreferences(sp, key);
		return cachedInstance;
	}
}
