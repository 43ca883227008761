package com.cynelix.core.crash;

import com.yy.common.util.prefs.CommonPreferences;

/**
 * Keeps the crash count and the time of the first crash in the app's preferences, so that they
 * last across restarts.
 */
public class CrashRecordStore {

    private static final String KEY_CRASH_TIMES = "PREF_CRASH_TIMES";
    private static final String KEY_FIRST_CRASH_TIME = "PREF_FIRST_CRASH_TIME";

    private static CrashRecordStore instance;

    public static synchronized CrashRecordStore getInstance() {
        if (instance == null) {
            instance = new CrashRecordStore();
        }
        return instance;
    }

    public int getCrashTimes() {
        return CommonPreferences.getInstance().getInt(KEY_CRASH_TIMES, 0);
    }

    public void saveCrashTimes(int crashTimes) {
        CommonPreferences.getInstance().putInt(KEY_CRASH_TIMES, crashTimes);
    }

    public void saveFirstCrashTime(long time) {
        CommonPreferences.getInstance().putLong(KEY_FIRST_CRASH_TIME, time);
    }
}
