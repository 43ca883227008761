/*
 * Sets up Bugly crash reporting, app upgrades and Tinker hot patching. initBetaPatch installs a
 * patch listener, which reports apply results on RxBus as PatchApplyResult, and then installs
 * Tinker. initBugly routes Tinker's log to LogHelper and configures and starts Bugly for the app's
 * channel. It then logs upgrade states, schedules an upgrade check every ten minutes and finally
 * preloads patched native libraries. preloadSoLibs gives SoLoaderManager only the patched .so
 * files whose MD5 matches the expected value and whose path matches the device ABI, or null when
 * no patch with native libraries is loaded.
 */
package com.yy.onepiece.patch;

import android.app.Application;
import android.text.TextUtils;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;
import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerLog;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.Md5Utils;
import com.yy.onepiece.soloader.SoLoaderManager;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class PatchManager {

    public static void initBetaPatch(ApplicationLike app) {
        // The listener is assigned before installTinker, so patch callbacks fired during or after
        // install reach it. Only apply success and apply failure are forwarded, as
        // PatchApplyResult; the other callbacks only log.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                LogHelper.logVerbose("PatchManager", "onPatchReceived " + patchFile);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                LogHelper.logVerbose("PatchManager", "onDownloadReceived " + savedLength + "/" + totalLength);
            }

            @Override
            public void onDownloadSuccess(String msg) {
                LogHelper.logVerbose("PatchManager", "onDownloadSuccess " + msg);
            }

            @Override
            public void onDownloadFailure(String msg) {
                LogHelper.logVerbose("PatchManager", "onDownloadFailure " + msg);
            }

            @Override
            public void onApplySuccess(String msg) {
                LogHelper.logVerbose("PatchManager", "onApplySuccess " + msg);
                // RxBus subscribers get the outcome as a PatchApplyResult holding a success flag
                // and the callback's message.
                RxBus.getInstance().post(new PatchApplyResult(true, msg));
            }

            @Override
            public void onApplyFailure(String msg) {
                LogHelper.logVerbose("PatchManager", "onApplyFailure " + msg);
                RxBus.getInstance().post(new PatchApplyResult(false, msg));
            }

            @Override
            public void onPatchRollback() {
                LogHelper.logVerbose("PatchManager", "onPatchRollback");
            }
        };
        Beta.installTinker(app);
    }

    public static void initBugly(ApplicationLike app) {
        Application context = app.getApplication();
        // The channel drives three choices below: the Bugly app id, the strategy's channel, and
        // whether the device counts as a development device.
        String channel = ChannelUtil.getChannel(context);
        // Only the channel "360" gets its own app id. Every other channel, including a null one,
        // uses the default.
        String appId = "360".equals(channel) ? "YOUR_BUGLY_APP_ID_360" : "YOUR_BUGLY_APP_ID";
        // Tinker's log levels are remapped: v and i go to debug, w to verbose, e to warn and stack
        // traces to error, while d is dropped.
        TinkerLog.setTinkerLogImp(new TinkerLog.TinkerLogImp() {
            @Override
            public void v(String tag, String msg, Object... objects) {
                LogHelper.logDebug(tag, msg, objects);
            }

            @Override
            public void i(String tag, String msg, Object... objects) {
                LogHelper.logDebug(tag, msg, objects);
            }

            @Override
            public void w(String tag, String msg, Object... objects) {
                LogHelper.logVerbose(tag, msg, objects);
            }

            @Override
            public void d(String tag, String msg, Object... objects) {

            }

            @Override
            public void e(String tag, String msg, Object... objects) {
                LogHelper.logWarn(tag, msg, objects);
            }

            @Override
            public void printErrStackTrace(String tag, Throwable throwable, String msg, Object... objects) {
                LogHelper.logError(tag, msg, throwable, objects);
            }
        });
        // 初始化Bugly
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(channel);
        // Version and package name are fixed strings here rather than read from the installed
        // package.
        strategy.setAppVersion("5.8.0");
        strategy.setAppPackageName("com.yy.onepiece");
        // Native crashes are monitored, while ANR reporting stays off.
        strategy.setEnableNativeCrashMonitor(true);
        strategy.setEnableANRCrashMonitor(false);
        // The debug flag from BasicConfig switches Bugly's debug mode.
        Bugly.init(context, appId, BasicConfig.getInstance().isDebug(), strategy);
        // Debug builds and the "testtinker" channel are flagged as development devices.
        Bugly.setIsDevelopmentDevice(context, BasicConfig.getInstance().isDebug() || "testtinker".equals(channel));
        Bugly.setAppChannel(context, channel);

        // Upgrade state callbacks only log; nothing is posted.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            @Override
            public void onUpgradeFailed(boolean b) {
                LogHelper.logVerbose("PatchManager", "onUpgradeFailed: " + b);
            }

            @Override
            public void onUpgradeSuccess(boolean b) {
                LogHelper.logVerbose("PatchManager", "onUpgradeSuccess: " + b);
            }

            @Override
            public void onUpgradeNoVersion(boolean b) {
                LogHelper.logVerbose("PatchManager", "onUpgradeNoVersion: " + b);
            }

            @Override
            public void onUpgrading(boolean b) {
                LogHelper.logVerbose("PatchManager", "onUpgrading: " + b);
            }

            @Override
            public void onDownloadCompleted(boolean b) {
                LogHelper.logVerbose("PatchManager", "onDownloadCompleted: " + b);
            }
        };

        // check for upgrades every 10 minutes
        Flowable.interval(10L, TimeUnit.MINUTES).subscribe(
                duration -> checkUpgrade(duration),
                RxUtils.errorConsumer());

        // Called once from here. The interval above first fires after ten minutes, so this preload
        // runs before any upgrade check.
        preloadSoLibs(app);
    }

    /**
     * Invoked on every interval tick, on RxJava's computation scheduler by default, and the tick
     * count is unused. The subscription is not kept, so the checks go on for the life of the
     * process. An error goes to RxUtils.errorConsumer and ends the interval.
     */
    private static void checkUpgrade(Long duration) throws Exception {
        LogHelper.logVerbose("PatchManager", "checkUpgrade");
        Beta.checkUpgrade(true, true);
    }

    private static void preloadSoLibs(ApplicationLike app) {
        Tinker tinker = Tinker.with(app.getApplication());
        // hand the patched native libraries matching the device ABI to the so loader
        if (!TextUtils.isEmpty(TinkerManager.getNewTinkerId()) && Tinker.isTinkerInstalled() &&
                tinker.isTinkerLoaded() && tinker.isEnabledForNativeLib() && tinker.isTinkerLoaded() &&
                tinker.getTinkerLoadResultIfPresent().libraryDirectory != null &&
                tinker.getTinkerLoadResultIfPresent().libs != null && tinker.getTinkerLoadResultIfPresent().libs.size() > 0) {
            // Reached only when Tinker has a new id, is installed and loaded with native libraries
            // enabled, and its load result has a library directory and a non-empty libs map. Each
            // libs key is a path relative to that directory, and its value is the expected MD5.
            String dir = tinker.getTinkerLoadResultIfPresent().libraryDirectory.getAbsolutePath();
            ArrayList<String> paths = new ArrayList<String>();
            for (String key : tinker.getTinkerLoadResultIfPresent().libs.keySet()) {
                try {
                    String md5Shouldbe = tinker.getTinkerLoadResultIfPresent().libs.get(key);
                    String path = dir + "/" + key;
                    String md5 = Md5Utils.digestPath(path);
                    LogHelper.logVerbose("PatchManager", "check so:" + path + " md5 real:" + md5 + " should:" + md5Shouldbe);
                    // A file whose digest is null or whose expected MD5 is missing is skipped like
                    // a mismatch. The comparison ignores hex case.
                    if (md5 == null || md5Shouldbe == null || !md5Shouldbe.equalsIgnoreCase(md5)) {
                        LogHelper.logError("PatchManager", "md5 mismatch, ignore path is " + path);
                        continue;
                    }
                    // The ABI is picked by substring. On a 64-bit device a path containing
                    // arm64-v8a is added and one containing armeabi-v7a is ignored, and the
                    // reverse holds on 32-bit. Paths for any other ABI are always ignored.
                    if (SoLoaderManager.Companion.getInstance().is64Bit()) {
                        if (path.contains("arm64-v8a")) {
                            paths.add(path);
                            LogHelper.logVerbose("PatchManager", "add path is " + path);
                        } else {
                            LogHelper.logVerbose("PatchManager", "ignore path is " + path);
                        }
                    } else {
                        if (path.contains("armeabi-v7a")) {
                            paths.add(path);
                            LogHelper.logVerbose("PatchManager", "add path is " + path);
                        } else {
                            LogHelper.logVerbose("PatchManager", "ignore path is " + path);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from digesting drops only that library, and the loop
                    // continues with the rest.
                    LogHelper.logError("PatchManager", "getRealMd5 error", e);
                }
            }
            // Passed even when every library was rejected, as an empty list rather than null.
            SoLoaderManager.Companion.getInstance().loadExtraSos(paths);
        } else {
            LogHelper.logVerbose("PatchManager", "not load tinker clear pre load so");
            // Without a loaded patch carrying native libraries, null is passed instead of a list.
            SoLoaderManager.Companion.getInstance().loadExtraSos((ArrayList<String>) null);
        }
    }
}
