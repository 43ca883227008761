/*
 * Starts the app's third-party SDKs in two phases and routes their logging into LogHelper. Loading
 * the class registers the log adapters and installs a task executor. initSdk then sets the log
 * path and level, runs initHiido at once, and hands delayedInit to StartUpJobs. delayedInit runs
 * media, crash, DNS, face detection and preference setup in that order, and times each step with
 * the shared StartUpWatcher. All state lives in static fields.
 */
package com.cynelix.core.log;

import android.content.Context;

import com.dw.mobile.YYHandlerMgr;
import com.elretec.outlet.OutletFacade;
import com.elretec.utils.Logger;
import com.cynelix.core.crash.CrashSdk;
import com.cynelix.core.http.dns.GslbDnsManager;
import com.cynelix.core.hiido.HiidoStatisticHelper;
import com.cynelix.core.log.task.TaskExecutors;
import com.cynelix.core.media.MediaBasicCore;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.smallvideo.SmallVideoCore;
import com.cynelix.core.smallvideo.bean.VideoEffectInfo;
import com.venus.Venus;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StartUpWatcher;
import com.yy.common.util.XposedChecker;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.soloader.so.VenusSoConfig;
import com.yy.transvod.player.log.TLog;
import com.yy.transvod.preference.Preference;
import com.yy.videoplayer.utils.YMFLog;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class SdkInitializer {
    private static ReportLogAdapter reportLogger = new ReportLogAdapter();
    private static VideoPlayerLogAdapter videoPlayerLogger = new VideoPlayerLogAdapter();
    /**
     * A single watcher serves both phases. initSdk restarts it and logs its total, and delayedInit
     * keeps logging laps on it afterwards.
     */
    private static StartUpWatcher sdkLogger = new StartUpWatcher("YYSdkAdapter");

    static {
        // Runs once when the class loads, before any initSdk call, so the adapters are already in
        // place before configureLogging sets the level.
        TLog.registerLogger(new MLogCallback());
        Logger.setLogger(reportLogger);
        YMFLog.registerLogger(videoPlayerLogger);
        TaskExecutors.INSTANCE.installAthenaExecutor();
    }

    public static void initSdk(final Context context) {
        LogHelper.logVerbose("YYSdkAdapter", "initSdk");

        // Logging is configured first, so the log path and level are set before any other init
        // step writes.
        configureLogging();

        sdkLogger.restart();

        initHiido(context);
        sdkLogger.logLap("initHiidoSdk");
        // StartUpJobs decides when delayedInit runs, so code after this call cannot assume that
        // media, crash or DNS setup has happened yet.
        StartUpJobs.runOrQueue(new Runnable() {
            @Override
            public void run() {
                delayedInit(context);
            }
        });
        sdkLogger.logLap("post delay sdk init");
        sdkLogger.logTotal();
    }

    private static void delayedInit(Context context) {
        sdkLogger.logLap("delayed initSdk start");

        initMedia(context);
        sdkLogger.logLap("initYYLiveKit");

        initCrash(context);
        sdkLogger.logLap("initCrashSdk");

        initDns(context);
        sdkLogger.logLap("initGslbSdk");

        initVenus();
        sdkLogger.logLap("initFaceDetection");

        initPreferencesAndSmallVideo();
    }

    public static void flushOutlet() {
        // The release runs through TaskRunner with a delay of 0, not on the calling thread.
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                OutletFacade.getInstance().release();
            }
        }, 0);
    }

    public static YYHandlerMgr getHandlerMgr() {
        return YYHandlerMgr.instance();
    }

    private static void initMedia(Context context) {
        // The library path comes from getLibPathBytes and is turned back into a String with the
        // platform charset.
        MediaBasicCore.initLive(context, "", new String(getLibPathBytes()));
    }

    private static void initVenus() {
        try {
            // The log callback is only set when the native library config reports ready. Any
            // Throwable from this check or the call is logged, and the core's initVenus still runs
            // afterwards.
            if (VenusSoConfig.Companion.getConfigInfo().isReady()) {
                Venus.setLogCallback(s -> logVenus(s));
            }
        } catch (Throwable t) {
            LogHelper.logInfo("YYSdkAdapter", "Venus.setLogCallback error! " + t);
        }
        MediaWatchVideoCoreHolder.getCore().initVenus();
    }

    private static void logVenus(final String s) {
        LogHelper.logVerbose("Venus", s);
    }

    private static void initPreferencesAndSmallVideo() {
        HashMap<String, String> extra = new HashMap<>();
        extra.put("MC_MIN_JIT_BUF_GATE", "2000");
        extra.put("MC_MAX_JIT_BUF_GATE", "8000");
        Preference.setMediaConfig(extra);

        // Subscribing only triggers loading of the effect list; the returned Disposable is not
        // kept.
        SmallVideoCore.Companion.getInstance()
                .loadEffectInfos()
                .subscribe(new Consumer<ArrayList<VideoEffectInfo>>() {
                    @Override
                    public void accept(ArrayList<VideoEffectInfo> videoEffectInfos) throws Exception {
                        // the loaded list is not used here
                    }
                });
    }

    private static void initCrash(Context context) {
        // Crash reporting is skipped when either XposedChecker check reports a hit, and only a
        // debug line records the skip.
        if (!XposedChecker.isXposedPresent() && !XposedChecker.isXposedInStack()) {
            CrashSdk.getInstance().init(context);
        } else {
            LogHelper.logDebug("YYSdkAdapter", "initCrashSdk skip for Xposed exist!");
        }
    }

    private static void initHiido(Context context) {
        HiidoStatisticHelper.initHiido(context);
    }

    private static void initDns(Context context) {
        GslbDnsManager.getInstance().init(context);
    }

    private static byte[] getLibPathBytes() {
        // Returns the SDK directory path as bytes in the platform default charset, or null when
        // getSdkDir returns null.
        File libDir = BasicConfig.getInstance().getSdkDir();
        if (libDir != null) {
            // Not null
            return libDir.getAbsolutePath().getBytes();
        } else {
            return null;
        }
    }

    public static void configureLogging() {
        // Each case maps a level to itself, so Logger always receives the LogHelper level
        // unchanged. For example, 3 stays 3, and an unlisted 7 passes through the default branch
        // as 7.
        int logLevel = LogHelper.getConfig().logLevel;
        // the SDK uses the same level values
        switch (logLevel) {
            case 2:
                logLevel = 2;
                break;
            case 1:
                logLevel = 1;
                break;
            case 3:
                logLevel = 3;
                break;
            case 4:
                logLevel = 4;
                break;
            case 5:
                logLevel = 5;
                break;
            default:
                break;
        }
        // The SDK log path is the same directory that initMedia passes as its library path.
        Logger.setLogPath(new String(getLibPathBytes()));
        Logger.setLogLevel(logLevel);
    }

}
