/*
 * Queries device and app runtime facts: total RAM, CPU0's current frequency read from sysfs, the
 * app's version name and package name from PackageManager, and a per-install unique ID kept in
 * SharedPreferences through PrefStorage. Failures are caught and turned into 0 or null rather than
 * thrown. The version and the unique ID are cached in volatile static fields, so only the first
 * successful call does the lookup.
 */
package com.yy.yylivekit.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.yy.yylivekit.log.YLKLog;
import com.bratevik.utils.FP;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.UUID;

public final class RuntimeKit {
    private static final String TAG = "RuntimeKit";
    private RuntimeKit() {}

    /**
     * Returns MemoryInfo.totalMem in bytes, or 0 if the system service can't be reached.
     */
    public static long getTotalRam(Context context) {
        try {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);

            return info.totalMem;
        } catch (Throwable throwable) {
            YLKLog.i(TAG, "getTotalRam failed!");
            return 0;
        }
    }

    /**
     * Reads the first line of cpufreq's scaling_cur_freq, a kHz value, and parses it; for example,
     * "1804800" gives 1804800. A missing file, empty file (readLine gives null) or non-numeric
     * text falls through to return 0.
     */
    public static int getCurCPU() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            br = new BufferedReader(fr);
            String text = br.readLine().trim();
            int freq = Integer.parseInt(text);
            return freq;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            if (br != null) {
                try {
                    br.close();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }

        return 0;
    }

    /**
     * Cached after the first successful lookup. An empty or null value is treated as not cached,
     * so a failed lookup is retried on the next call.
     */
    private static volatile String appVersion;
    public static String appVersion(final Context context) {
        if (!FP.isEmpty(appVersion)) {
            return appVersion;
        }

        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return appVersion;
    }

    /**
     * Not cached; returns null when PackageManager lookup fails.
     */
    public static String appPackageName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (Throwable ignore) {
            // ignore
        }
        return null;
    }

    private static volatile String uniqueID;
    /**
     * Lookup order: the in-memory field, then storage under "Unique ID", then a freshly generated
     * UUID that is written back. Once stored, the same ID is returned across process restarts.
     */
    public static String uniqueID(Context context) {
        // uniqueID persisted in storage, if uniqueID == null, check in storage
        if (uniqueID != null) {
            return uniqueID;
        }

        // The application context is used so that no caller's Activity context is retained by the
        // preferences object.
        final PrefStorage storage = new PrefStorage(context.getApplicationContext(), "RuntimeKit");
        storage.load(new PrefStorage.Load() {
            @Override public String key() {
                return "Unique ID";
            }
            @Override public boolean decode(String encoded) {
                // Copies whatever was read into the field. guard() returns null, so a missing
                // entry leaves uniqueID null and triggers generation below.
                uniqueID = encoded;
                return true;
            }
            @Override public String guard() {
                return null;
            }
        });

        // Reached only when nothing was stored. The new random UUID is saved with apply(), so the
        // write completes asynchronously.
        if (uniqueID == null) {
            // not found in storage, generate and store
            uniqueID = UUID.randomUUID().toString();
            storage.store(new PrefStorage.Store() {
                @Override public String key() {
                    return "Unique ID";
                }
                @Override public String encoded() {
                    return uniqueID;
                }
            });
        }

        return uniqueID;
    }
}
