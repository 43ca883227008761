/*
 * Keeps a persistent crash counter in CrashRecordStore. recordCrash reads the stored count, saves
 * the current time as the first crash time when the count is zero, then stores the count plus one.
 * One lazily created instance is shared.
 */
package com.cynelix.core.crash;

import com.yy.common.mLog.LogHelper;

/**
 * Crash 计数记录
 */
public class CrashCountRecorder {

    private static CrashCountRecorder instance;

    public static synchronized CrashCountRecorder getInstance() {
        if (instance == null) {
            instance = new CrashCountRecorder();
        }
        return instance;
    }

    public void recordCrash() {
        LogHelper.logDebug(this, "addCrashCountRecord()");
        int crashTimes = getCrashTimes();
        if (crashTimes == 0) {
            LogHelper.logDebug(this, "first crash happens.");
            CrashRecordStore.getInstance().saveFirstCrashTime(System.currentTimeMillis());
        }
        crashTimes++;
        CrashRecordStore.getInstance().saveCrashTimes(crashTimes);
        // Flushed because CrashSdk calls this from inside its crash callback, before the rest of
        // the crash handling continues.
        LogHelper.flushLogs();
    }

    private int getCrashTimes() {
        int crashTimes = CrashRecordStore.getInstance().getCrashTimes();
        LogHelper.logDebug(this, "getCrashTimesRecord : " + crashTimes);
        return crashTimes;
    }

}
