// Stand-in for the crash reporter: keeps its settings and extra info, tells the callback of an uncaught crash on the way to the previous handler, uploads nothing.
package com.yy.sdk.crashreport;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class CrashReport {
    private static final String TAG = "CrashReport";

    private static CrashReportBuilder settings;
    private static CrashCallback crashCallback;
    private static ANRListener anrListener;
    private static long anrCheckIntervalMillis;
    private static final List<String> userLogList = new ArrayList<>();
    private static final Map<String, String> extInfo = new HashMap<>();

    private CrashReport() {
    }

    /** Told of a crash before it is recorded, while it is recorded, and after. */
    public interface CrashCallback {
        void preCrashCallback(boolean nativeCrash, String crashId, String crashFilePath, String exceptionMessage);

        void crashCallback(String crashId, boolean nativeCrash, String dumpFile, String dumpSymbolFile, String extra);

        void afterCrashCallback(String crashInfo, boolean nativeCrash, String crashId, String stackTrace, String extra);
    }

    public interface ANRListener {
        void onANRDetected(ActivityManager.ProcessErrorStateInfo info);
    }

    /** The reporter's settings, set in a chain. */
    public static class CrashReportBuilder {
        Context context;
        String appId;
        String appMarket;
        String guid;
        String crashServerUrl;
        String anrServerUrl;
        String feedbackServerUrl;
        String dauServerUrl;
        ILog log;

        public CrashReportBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CrashReportBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public CrashReportBuilder setAppMarket(String appMarket) {
            this.appMarket = appMarket;
            return this;
        }

        public CrashReportBuilder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public CrashReportBuilder setCrashServerUrl(String url) {
            this.crashServerUrl = url;
            return this;
        }

        public CrashReportBuilder setAnrServerUrl(String url) {
            this.anrServerUrl = url;
            return this;
        }

        public CrashReportBuilder setFeedbackServerUrl(String url) {
            this.feedbackServerUrl = url;
            return this;
        }

        public CrashReportBuilder setDauServerUrl(String url) {
            this.dauServerUrl = url;
            return this;
        }

        public CrashReportBuilder setLogger(ILog log) {
            this.log = log;
            return this;
        }
    }

    /** Keeps the settings and puts itself in front of the current uncaught exception handler. */
    public static synchronized void init(CrashReportBuilder builder) {
        settings = builder;
        if (builder.context != null && builder.context.getApplicationContext() instanceof Application) {
            ActivityHistory.start((Application) builder.context.getApplicationContext());
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            onJavaCrash(error);
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        });
        log("init appId:" + builder.appId);
    }

    public static synchronized void setCrashCallback(CrashCallback callback) {
        crashCallback = callback;
    }

    public static synchronized void setANRListener(ANRListener listener) {
        anrListener = listener;
    }

    /** Keeps the interval; the stand-in watches no main thread, so no ANR is reported. */
    public static synchronized void startANRDetecting(Context context, long intervalMillis) {
        anrCheckIntervalMillis = intervalMillis;
    }

    /** Files to attach to the crash being recorded. */
    public static synchronized void setUserLogList(List<String> files) {
        userLogList.clear();
        userLogList.addAll(files);
    }

    public static synchronized void setExtInfo(Map<String, String> info) {
        extInfo.clear();
        extInfo.putAll(info);
    }

    public static synchronized void addExtInfo(Map<String, String> info) {
        extInfo.putAll(info);
    }

    public static void testJavaCrash() {
        throw new RuntimeException("test java crash");
    }

    /** No native part stands behind the stand-in, so this crashes in Java too. */
    public static void testNativeCrash() {
        throw new RuntimeException("test native crash");
    }

    private static void onJavaCrash(Throwable error) {
        CrashCallback callback;
        synchronized (CrashReport.class) {
            callback = crashCallback;
        }
        if (callback == null) {
            return;
        }
        String crashId = UUID.randomUUID().toString();
        String stack = android.util.Log.getStackTraceString(error);
        String extra;
        synchronized (CrashReport.class) {
            extra = extInfo.toString();
        }
        callback.preCrashCallback(false, crashId, null, String.valueOf(error.getMessage()));
        callback.crashCallback(crashId, false, null, null, extra);
        callback.afterCrashCallback(stack, false, crashId, stack, extra);
        log("crash " + crashId + " recorded with " + userLogList.size() + " files, not uploaded");
    }

    private static void log(String msg) {
        CrashReportBuilder s = settings;
        if (s != null && s.log != null) {
            s.log.i(TAG, msg);
        }
    }
}
