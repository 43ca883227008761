/*
 * Lazily creates one shared wrapper over the private "CommonPref" SharedPreferences file, using
 * the application context from BasicConfig; getInstance is synchronized so only one instance is
 * built.
 */
package com.yy.common.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.yy.common.util.BasicConfig;

public class CommonPreferences extends PreferencesBase {

	private static CommonPreferences instance;

	private CommonPreferences(SharedPreferences preferences) {
		super(preferences);
	}

	public static synchronized CommonPreferences getInstance() {
		if (instance == null) {
			SharedPreferences sp = BasicConfig.getInstance().getAppContext()
					.getSharedPreferences("CommonPref", Context.MODE_PRIVATE);
			instance = new CommonPreferences(sp);
		}
		return instance;
	}
}
