/*
 * Wires crash and ANR reporting for the app. init merges fixed SDK version entries with any info
 * added through putExtraInfo, hands them to CrashSdkHelper, then registers callbacks with the
 * crash report library. Before a crash, or on an ANR, a list of log file paths is built for
 * upload. On a crash, the counter is bumped, native crashes are noted in uncaught_exception.txt,
 * recent logcat is saved and each registered OnCrashListener is told. The constructor registers
 * the instance with NotificationCenter, so its @Observe methods keep the reported uid in step with
 * login state.
 */
package com.cynelix.core.crash;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.IAuthNotify;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.DateFormatCache;
import com.yy.common.util.FP;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.StatusBarUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.sdk.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.klog.api.ILogService;

public class CrashSdk {

    public interface OnCrashListener {
        void onCrash(CrashEvent event);
    }

    /**
     * Built fresh for each listener on every crash, so a listener that changes the fields does not
     * affect the others.
     */
    public static class CrashEvent {
        public String crashId;
        public boolean nativeCrash;

        public CrashEvent(String crashId, boolean nativeCrash) {
            this.crashId = crashId;
            this.nativeCrash = nativeCrash;
        }
    }

    private static CrashSdk instance;
    /**
     * Read only once, when init copies it, so entries added after init are never reported.
     */
    private Map<String, String> extraInfo = new HashMap<>();
    /**
     * Called in registration order from crashCallback; no method here removes a listener.
     */
    private List<OnCrashListener> crashListeners = new ArrayList<>();

    public CrashSdk() {
        // Registration lets NotificationCenter deliver the IAuthNotify events to the @Observe
        // methods below.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static synchronized CrashSdk getInstance() {
        if (instance == null) {
            instance = new CrashSdk();
        }
        return instance;
    }

    /**
     * Must be called before init to take effect; on a key clash these values replace the built-in
     * version entries, because they are merged after them.
     */
    public void putExtraInfo(@NonNull Map<String, String> infos) {
        this.extraInfo.putAll(infos);
    }

    public void addCrashListener(OnCrashListener listener) {
        this.crashListeners.add(listener);
    }

    public void init(Context context) {
        // 附带各 sdk 版本信息并初始化 crash sdk
        Map<String, String> submitExtraInfo = new HashMap<>();
        submitExtraInfo.put("athlive_channel", "0.5.8");
        submitExtraInfo.put("elretec", "1.10.2");
        submitExtraInfo.put("athlive_hummer", "0.5.8");
        submitExtraInfo.put("athlive_maixu", "1.0.3");
        submitExtraInfo.put("athlive_thunder", "0.7.2");
        submitExtraInfo.put("thunder", "3.4.391");
        submitExtraInfo.put("transvod", "11.1.23.sky");
        submitExtraInfo.put("crashreportsdk", "2.3.45");
        submitExtraInfo.put("hiido_statis", "3.5.33-example");
        submitExtraInfo.put("udbauth", "2.12.0.6-cn");
        submitExtraInfo.put("pushsdk", "214.1.748-game");
        if (extraInfo.size() > 0) {
            submitExtraInfo.putAll(extraInfo);
        }
        // CrashSdkHelper installs the uncaught handlers and starts the library, so the callbacks
        // below are set only after the library is initialized.
        CrashSdkHelper.getInstance().init(context, submitExtraInfo);

        CrashReport.setCrashCallback(new CrashReport.CrashCallback() {
            @Override
            public void preCrashCallback(boolean nativeCrash, String crashId, String crashFilePath, String exceptionMessage) {
                LogHelper.logInfo("CrashSdk", "preCrashCallback isNativeCrash:" + nativeCrash + " dumpFile:" + crashId + " dumpSymbolFile:" + crashFilePath);
                List<String> logList = new ArrayList<>();
                try {
                    // When the log service is present, its buffers are flushed with a blocking
                    // call first so the listed files hold the latest lines; otherwise
                    // CrashFileFinder lists the files from the log directory.
                    ILogService logService2 = AxisServiceLocator.instance.getService(ILogService.class);
                    File[] listingFiles;
                    if (logService2 != null) {
                        logService2.flushBlocking(1000);
                        listingFiles = logService2.fileLogList(LogHelper.getConfig().processTag);
                    } else {
                        listingFiles = CrashFileFinder.INSTANCE.listLogFiles(BasicConfig.getInstance().getLogDir().getAbsolutePath(), LogHelper.getConfig().processTag, "__");
                    }
                    // Files whose names contain restart are dropped, then at most 4 are kept in
                    // listed order; for example, 6 files with one restart file leave 5, and the
                    // first 4 of those are attached.
                    File[] fileList = filterFileName("restart", listingFiles);
                    int importMaxSize = 4;
                    int size = Math.min(FP.length(fileList), importMaxSize);
                    for (int i = 0; i < size; ++i) {
                        File file = fileList[i];
                        logList.add(file.getAbsolutePath());
                    }
                    // At most 2 logcat files are added after the process logs.
                    listingFiles = CrashFileFinder.INSTANCE.listLogFiles(BasicConfig.getInstance().getLogDir().getAbsolutePath(), "logcat", "-");
                    importMaxSize = 2;
                    size = Math.min(FP.length(listingFiles), importMaxSize);
                    for (int i = 0; i < size; ++i) {
                        File file = listingFiles[i];
                        logList.add(file.getAbsolutePath());
                    }
                } catch (Throwable t) {
                    LogHelper.logError("CrashSdk", "preCrashCallback 1", t);
                }
                // The four fixed paths are added without checking that the files exist;
                // logcat_before_crash.txt is the file uploadLogcatOnCrash writes.
                try {
                    // 附加 crash 前的 logcat、未捕获异常及 native 日志文件
                    logList.add(BasicConfig.getInstance().getLogDir().getAbsolutePath() + File.separator + "logcat_before_crash.txt");
                    logList.add(BasicConfig.getInstance().getLogDir().getAbsolutePath() + File.separator + "uncaught_exception.txt");

                    logList.add(BasicConfig.getInstance().getNativeLogDir().getAbsolutePath() + File.separator + "push_jni_log.txt");
                    logList.add(BasicConfig.getInstance().getNativeLogDir().getAbsolutePath() + File.separator + "yysdk-yym101and.txt");
                } catch (Throwable t) {
                    LogHelper.logError("CrashSdk", t);
                }
                // The library receives the combined list: up to 6 listed files followed by the 4
                // fixed paths.
                CrashReport.setUserLogList(logList);
                LogHelper.logInfo("CrashSdk", "preCrashCallback over logList " + logList);
            }

            @Override
            public void afterCrashCallback(String nativeCrash, boolean isNative, String crashId, String stackTrace, String extra) {

            }

            @Override
            public void crashCallback(String crashId, boolean isNativeCrash, String dumpFile, String dumpSymbolFile, String extra) {
                LogHelper.logInfo("CrashSdk", "crashCallback start crashId:" + crashId + " isNativeCrash:" + isNativeCrash + " dumpFile:" + dumpFile + " dumpSymbolFile:" + dumpSymbolFile);
                // Bumps the persisted count, which is read back below after the increment, so the
                // fifth crash is the first to reach the threshold.
                CrashCountRecorder.getInstance().recordCrash();

                if (isNativeCrash) {
                    // Only native crashes get an entry here; Java exceptions reach the same file
                    // through CrashUncaughtHandler.
                    writeNativeCrashLog(crashId, dumpFile);
                }
                uploadLogcatOnCrash();

                int crashTimes = CrashRecordStore.getInstance().getCrashTimes();
                // Example: after the fifth crash the stored count is 5, so a non-debuggable build
                // logs the data directory description here, and debuggable builds skip it.
                if (crashTimes >= 5 && !BasicConfig.getInstance().isDebuggable()) {
                    LogHelper.logVerbose("CrashSdk", "getCrashTimes = " + crashTimes + ", clearApplicationUserData");
                    LogHelper.logVerbose("CrashSdk", "clearApplicationUserData " + StatusBarUtil.describe(BasicConfig.getInstance().getAppDataDir()));
                }
                // Each listener gets its own CrashEvent; a listener that throws stops the ones
                // registered after it.
                for (OnCrashListener onCrashListener : crashListeners) {
                    onCrashListener.onCrash(new CrashEvent(crashId, isNativeCrash));
                }
            }
        });

        // 监听 ANR 事件
        CrashReport.setANRListener(processErrorStateInfo -> {
            // ANR reports reuse the same log collection steps as preCrashCallback.
            handleAnr(processErrorStateInfo);
        });
    }

    /**
     * Builds the same list as preCrashCallback under its own log tags and hands it to the library;
     * it saves no logcat and does not touch the crash counter.
     */
    private static void handleAnr(ActivityManager.ProcessErrorStateInfo processErrorStateInfo) {
        LogHelper.logInfo("CrashSdk", "onANRDetected start");
        List<String> logList = new ArrayList<>();
        try {
            ILogService logService = AxisServiceLocator.instance.getService(ILogService.class);
            File[] listingFiles;
            if (logService != null) {
                logService.flushBlocking(1000);
                listingFiles = logService.fileLogList(LogHelper.getConfig().processTag);
            } else {
                listingFiles = CrashFileFinder.INSTANCE.listLogFiles(BasicConfig.getInstance().getLogDir().getAbsolutePath(), LogHelper.getConfig().processTag, "__");
            }
            // Same filtering and caps: restart files are excluded, at most 4 process logs are
            // kept, then at most 2 logcat files.
            File[] fileList = filterFileName("restart", listingFiles);
            int importMaxSize = 4;
            int size = Math.min(FP.length(fileList), importMaxSize);
            for (int i = 0; i < size; ++i) {
                File file = fileList[i];
                logList.add(file.getAbsolutePath());
            }
            listingFiles = CrashFileFinder.INSTANCE.listLogFiles(BasicConfig.getInstance().getLogDir().getAbsolutePath(), "logcat", "-");
            importMaxSize = 2;
            size = Math.min(FP.length(listingFiles), importMaxSize);
            for (int i = 0; i < size; ++i) {
                File file = listingFiles[i];
                logList.add(file.getAbsolutePath());
            }
        } catch (Throwable t) {
            LogHelper.logError("CrashSdk", "onANRDetected 1 ", t);
        }
        // Kept in a separate try so the fixed paths are added even if listing failed.
        try {
            // 附加 crash 前的 logcat、未捕获异常及 native 日志文件
            logList.add(BasicConfig.getInstance().getLogDir().getAbsolutePath() + File.separator + "logcat_before_crash.txt");
            logList.add(BasicConfig.getInstance().getLogDir().getAbsolutePath() + File.separator + "uncaught_exception.txt");

            logList.add(BasicConfig.getInstance().getNativeLogDir().getAbsolutePath() + File.separator + "push_jni_log.txt");
            logList.add(BasicConfig.getInstance().getNativeLogDir().getAbsolutePath() + File.separator + "yysdk-yym101and.txt");
        } catch (Throwable t) {
            LogHelper.logError("CrashSdk", "onANRDetected 2 ", t);
        }
        CrashReport.setUserLogList(logList);
        LogHelper.logInfo("CrashSdk", "onANRDetected over logList " + logList);
    }

    @SuppressLint("CheckResult")
    private static void uploadLogcatOnCrash() {
        try {
            // Writes the logcat_before_crash.txt path named in the upload lists; any failure is
            // only logged, so the crash callback carries on to notify listeners.
            LogcatCollector.collectLogcatToFile(BasicConfig.getInstance().getLogDir().getAbsolutePath() + File.separator + "logcat_before_crash.txt", 20000L);
        } catch (Throwable t) {
            LogHelper.logError("CrashSdk", "uploadLogcatOnCrash", t);
        }
    }

    /**
     * Appends a timestamped pseudo-exception block naming the crash id and dump file to
     * uncaught_exception.txt, the file CrashUncaughtHandler writes for Java crashes, so both kinds
     * appear in one file.
     */
    private static void writeNativeCrashLog(String crashId, String dumpFile) {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // kk gives hours 1 to 24; if formatting throws or returns null, the entry is written
            // with an empty date.
            date = DateFormatCache.get("yyyy-MM-dd kk:mm:ss.SSS").format(calendar.getTime());
        } catch (Throwable t) {
            LogHelper.logError("CrashSdk", "writeNativeCrashToLog", t);
        }
        if (date == null) {
            date = "";
        }
        try {
            String stackTrace = " Exception occurs at java.lang.Throwable: NativeCrashException : "
                    + "\ncrashId:" + crashId + "\ndumpFile:" + dumpFile;
            File output = new File(LogHelper.getLogPath(), "uncaught_exception.txt");
            // A file over 2 MiB is deleted first, so the append starts a fresh file; a failed
            // delete is logged and the append still goes ahead.
            if (output.exists() && output.length() > 2 * 1024 * 1024) {
                // 2M
                try {
                    output.delete();
                    output = new File(LogHelper.getLogPath(), "uncaught_exception.txt");
                } catch (Throwable t) {
                    LogHelper.logError("CrashSdk", "writeNativeCrashToLog delete", t);
                }
            }
            // Appended as default-charset bytes after two newlines.
            CommonFileUtils.writeBytes(output, ("\n\n" + date + " " + stackTrace).getBytes(), true, true);
        } catch (Throwable e) {
            LogHelper.logError("CrashSdk", "writeNativeCrashToLog", e);
        }
    }

    /**
     * Returns a new array without the files whose names contain tag, keeping their order; null or
     * empty input, an empty tag or any error returns the input array itself.
     */
    private static File[] filterFileName(String tag, File[] listingFiles) {
        try {
            if (FP.isEmpty(listingFiles) || TextUtils.isEmpty(tag)) {
                return listingFiles;
            }
            LogHelper.logInfo("CrashSdk", "filterFileName files length " + listingFiles.length);
            // Copied into an ArrayList because the list from Arrays.asList cannot remove elements
            // through its iterator.
            List<File> fileList = new ArrayList<>(Arrays.asList(listingFiles));
            Iterator<File> iterator = fileList.iterator();
            while (iterator.hasNext()) {
                File file = iterator.next();
                if (file.getName().contains(tag)) {
                    iterator.remove();
                }
            }
            LogHelper.logInfo("CrashSdk", "filterFileName fileList length " + fileList.size());
            return fileList.toArray(new File[fileList.size()]);
        } catch (Throwable t) {
            LogHelper.logError("CrashSdk", "filterFileName", t);
            return listingFiles;
        }
    }

    /**
     * Each uid change is pushed to the crash library so later reports carry the current user.
     */
    @Observe(cls = IAuthNotify.class)
    public void onUidChanged(long uid) {
        CrashSdkHelper.getInstance().setUid(uid);
    }

    /**
     * Logout resets the reported uid to 0.
     */
    @Observe(cls = IAuthNotify.class)
    public void onLogout() {
        CrashSdkHelper.getInstance().setUid(0L);
    }

    /**
     * This event also resets the uid to 0; its arguments are ignored.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthBytes(byte[] userName, int errCode) {
        CrashSdkHelper.getInstance().setUid(0L);
    }
}
