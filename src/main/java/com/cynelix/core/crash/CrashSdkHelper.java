/*
 * Starts the crash report library and attaches the user id to its reports. init chains handlers: a
 * CrashUncaughtHandler wraps whatever default handler exists, then the library is configured with
 * upload endpoints, the channel, the device id from HiidoStatisticCore and a CrashLogBridge
 * logger. After that, an IgnoreCrashHandler wraps the default handler current at that point.
 * setUid adds a uid entry to the reports' extra info.
 */
package com.cynelix.core.crash;

import android.content.Context;

import com.cynelix.core.statistic.HiidoStatisticCore;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ChannelUtil;
import com.yy.sdk.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Crash sdk 初始化及 uid 设置
 */
public class CrashSdkHelper {

    private static CrashSdkHelper instance;

    private static int[] crashCounts = new int[4];

    private static String cachedText = "";

    public static synchronized CrashSdkHelper getInstance() {
        if (instance == null) {
            instance = new CrashSdkHelper();
        }
        return instance;
    }

    private CrashSdkHelper() {
    }

    public void init(Context context, Map<String, String> extraInfo) {
        // Any failure in this block is caught and logged, so setup errors never propagate to the
        // caller.
        try {
            // 安装自定义的 UncaughtHandler
            new CrashUncaughtHandler(Thread.getDefaultUncaughtExceptionHandler());
            // 设置 crash 上传服务器地址
            CrashReport.init(new CrashReport.CrashReportBuilder()
                    .setCrashServerUrl("https://reports.example/crash/reporting")
                    .setAnrServerUrl("https://reports.example/anr/reporting")
                    .setFeedbackServerUrl("https://reports.example/feedback/reporting")
                    .setDauServerUrl("https://reports.example/dau/reporting")
                    .setContext(context)
                    .setAppId("YOUR_CRASH_APP_ID")
                    .setAppMarket(ChannelUtil.getChannel(context))
                    .setGuid(HiidoStatisticCore.getInstance().getHdid())
                    .setLogger(new CrashLogBridge()));

            // 再包装一层当前的 uncaughtExceptionHandler
            new IgnoreCrashHandler(Thread.getDefaultUncaughtExceptionHandler());
            CrashReport.startANRDetecting(context, 300L);

            // Null is allowed and skips the extra info; CrashSdk passes its merged version map
            // here.
            if (extraInfo!=null) {
                CrashReport.setExtInfo(extraInfo);
            }
        } catch (Throwable t) {
            LogHelper.logError("CrashSdkHelper", t);
        }
    }

    public void setUid(long uid) {
        LogHelper.logVerbose("CrashSdkHelper", "setUid:" + uid);
        try {
            Map<String, String> extInfo = new HashMap<>();
            // CrashSdk passes 0 here on logout and on its onAuthBytes event.
            extInfo.put("uid", String.valueOf(uid));
            CrashReport.addExtInfo(extInfo);
        } catch (Exception e) {
            LogHelper.logError("CrashSdkHelper", e);
        }
    }

}
