/*
 * Delegate created by the Tinker loader to run the real application lifecycle.
 * onBaseContextAttached installs MultiDex and the beta patch. onCreate configures BasicConfig and
 * runs init only when the privacy check reports the core is ready; otherwise the public init and
 * the static sInstance let it run later. init does its work at most once. In every process it sets
 * up the context provider, storage directories and logging, fixes the WebView data directory and
 * starts push. In the main process only, it also runs a timed chain of crash, patch, SDK and
 * module initializers, queues lighter SDK setup through StartUpJobs and hooks ActivityThread's
 * handler. Debug tools start only when the app is debuggable and their preference switch is on.
 */
package com.yy.onepiece;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.didichuxing.doraemonkit.DoraemonKit;
import com.iflytek.cloud.SpeechUtility;
import com.cynelix.core.CoreModuleManager;
import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.crash.CrashSdk;
import com.cynelix.core.log.SdkInitializer;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.beta.tinker.TinkerManager;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.yy.android.ShareSDKModel;
import com.yy.common.CommonInitializer;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.AndroidPCompat;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.LaunchTimeWatcher;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StartUpWatcher;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.home.HomeCacheHelper;
import com.yy.onepiece.patch.PatchManager;
import com.yy.onepiece.push.PushManager;
import com.yy.onepiece.soloader.SoLoaderManager;
import com.yy.onepiece.splash.PrivacyAgreementManager;
import com.yy.onepiece.stream.StreamBootstrap;
import com.yy.onepiece.utils.LogUploadHelper;

import java.util.HashMap;

import tv.athena.util.ContextProvider;

public class TinkerApplicationLike extends DefaultApplicationLike {
  /**
   * Becomes true only when DoraemonKit was actually installed by iniDoraemonKit.
   */
  public static boolean isDoraemonKitInit;

  public TinkerApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
    super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    // Set in the constructor so the instance is reachable before onCreate, e.g. to call init
    // later.
    TinkerApplicationLike.sInstance = this;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Runs before the privacy check so BasicConfig has the application even when init is
    // postponed; initBasicConfig repeats this init and then fills in the rest.
    BasicConfig.getInstance().init(getApplication());
    if (PrivacyAgreementManager.isCoreReady())
      init();
  }

  public static TinkerApplicationLike sInstance;

  /**
   * Set before any work, so a second call returns at once even if a later step threw during the
   * first call.
   */
  private static volatile boolean initialized = false;
  public void init() {
    if (initialized)
      return;
    initialized = true;

    Application app = getApplication();
    // Computed once and used both for ContextProvider and to decide which steps run.
    boolean isMainProcess = isMainProcess();
    ContextProvider.instance.init(app)
      .setDebuggable(false)
      .setMainProcess(isMainProcess)
      .setPackageName(app.getPackageName())
      .setProcessName(WebViewDataFixer.INSTANCE.getCurrentProcessName(app));

    initBasicConfig();

    // Must follow initBasicConfig, because the log directory comes from the configuration set
    // there.
    LogHelper.initialize(BasicConfig.getInstance().getLogDir().getAbsolutePath());
    LogHelper.logVerbose("MyApplication", "init MLog");

    if (isMainProcess) {
      LaunchTimeWatcher.INSTANCE.prepare();
      // Final so the deferred lambda below can keep logging laps on the same watcher.
      final StartUpWatcher startUpWatcher = new StartUpWatcher("MyApplication");
      startUpWatcher.restart();
      startUpWatcher.logLap("onCreate()");

      LogUploadHelper.INSTANCE.registerLogProvider();


      startUpWatcher.logLap("LogProvider.init()");

      // Anonymous HashMap subclass whose initializer block fills the extra key-value pairs
      // attached to crash reports, including the current and new patch ids.
      CrashSdk.getInstance().putExtraInfo(new HashMap<String, String>() {{
        put("market", ChannelUtil.getChannel(getApplication()));
        put("tinkerId", TinkerManager.getTinkerId());
        put("tinkerNewId", TinkerManager.getNewTinkerId());
        put("branchName", "");
        put("branchVersion", "a79c11b");
        put("isLocalBuild", "false");
      }});
      startUpWatcher.logLap("CrashSdk.addExtendInfo()");

      SoLoaderManager.Companion.getInstance().injectPrivateLibPath();
      startUpWatcher.logLap("initSoLoaderInfoManager()");

      PatchManager.initBugly(this);
      startUpWatcher.logLap("initBugly()");

      // A missing or failing native library is only logged, and startup continues without it.
      try {
        System.loadLibrary("yyshellv2");
        startUpWatcher.logLap("load yyshellv2 success");
      } catch (Throwable e){
        LogHelper.logError("MyApplication",  "loadLibrary yyshellv2 error ", e);
      }

      CommonInitializer.initialize(app);
      startUpWatcher.logLap("CommonModuleManager.init()");

      //sdk的初始化，主过程
      SdkInitializer.initSdk(app);
      startUpWatcher.logLap("YYSdkAdapter.initSdk()");

      AndroidPCompat.unlockHiddenApi();

      HomeCacheHelper.getInstance().loadCache();
      startUpWatcher.logLap("HomeCacheHelper.asyncPreloadCache()");

      CoreModuleManager.init(app);
      startUpWatcher.logLap("CoreModuleManager.init()");

      AppModuleManager.init(app);
      startUpWatcher.logLap("AppModuleManager.init()");

      StreamBootstrap.INSTANCE.initialize();

      initLeakCanary();
      startUpWatcher.logLap("initLeakCanary()");

      iniDoraemonKit();
      startUpWatcher.logLap("iniDoraemonKit()");
      initStrictMode();
      startUpWatcher.logLap("initStrictMode()");
      LogHelper.logVerbose("MyApplication", "init version:" + VersionInfoUtil.getInstance(app).getVersion(app) + ", market:" + ChannelUtil.getChannel(getApplication()) + ", debug:false");
      LogHelper.logVerbose("MyApplication", "branchName:, branchVersion:a79c11b, isLocalBuild:false");
      LogHelper.logVerbose("MyApplication", "tinker id:"+TinkerManager.getTinkerId() + ", newId:" + TinkerManager.getNewTinkerId());
      startUpWatcher.logLap("log version");

      // If StartUpJobs queues this block, its laps are logged after logTotal below, and their
      // times include the wait.
      StartUpJobs.runOrQueue(() -> {
        startUpWatcher.logLap("delayed Application onCreate");
        initSpeech();
        startUpWatcher.logLap("initSpeech()");
        ShareSDKModel.getInstance().init(app);
        startUpWatcher.logLap("initShareSDKModel()");
        startUpWatcher.logLap("initVoiceTranslateSDK()");
        TraceConfigManager.INSTANCE.init();
        startUpWatcher.logLap("initTraceModuleManager()");
      });
      // Has an effect only on API 25 and below, as the helper returns early otherwise.
      FixSpAnrHelper.hookActivityThreadHandler();
      startUpWatcher.logLap("post delay Application onCreate");
      startUpWatcher.logTotal();
    }

    // Runs in every process, after the main-process-only block.
    WebViewDataFixer.INSTANCE.fixDataDirectory(getApplication());

    PushManager.getInstance().init4(getApplication());

    // LaunchTimeWatcher was prepared only in the main process, so the elapsed time is logged only
    // there.
    if (isMainProcess) {
      LaunchTimeWatcher.INSTANCE.logSince("TinkerApplicationLike init over.");
    }
  }

  @Override
  public void onBaseContextAttached(Context base) {
    super.onBaseContextAttached(base);
    // MultiDex is installed before the patch setup, so classes in secondary dex files can be
    // loaded from then on.
    MultiDex.install(base);
    PatchManager.initBetaPatch(this);
  }


  /**
   * The main process is the one whose process name equals the package name; false when
   * ActivityManager is unavailable or no running entry matches this pid.
   */
  private boolean isMainProcess() {
    ActivityManager am = ((ActivityManager) getApplication().getSystemService(
        Context.ACTIVITY_SERVICE));
    if (am != null) {
      int myPid = android.os.Process.myPid();
      String myPkg = getApplication().getPackageName();
      for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
        if (info.pid == myPid && myPkg.equals(info.processName)) {
          return true;
        }
      }
    }

    return false;
  }

  private void initBasicConfig() {
    BasicConfig.getInstance().init(getApplication());
    BasicConfig.getInstance().setupDefaults();

    BasicConfig.getInstance().setAppName("onepiece");
    BasicConfig.getInstance().setLogsDir(StorageDirs.logsDir);
    BasicConfig.getInstance().setSdkLogDir(StorageDirs.sdkLogDir);
    BasicConfig.getInstance().setExternalSoDir(StorageDirs.externalSoDir);
    BasicConfig.getInstance().setConfigDir(StorageDirs.configDir);
    BasicConfig.getInstance().setImageDir(StorageDirs.imageDir);
    BasicConfig.getInstance().setVideoDir(StorageDirs.videoDir);
    BasicConfig.getInstance().setMusicDir(StorageDirs.musicDir);
    BasicConfig.getInstance().setSavedDir(StorageDirs.savedDir);
    BasicConfig.getInstance().setDownloadDir(StorageDirs.downloadDir);
    BasicConfig.getInstance().setHttpDir(StorageDirs.httpDir);
    BasicConfig.getInstance().setImDir(StorageDirs.imDir);
    AppUtils.init(getApplication());
  }

  private void initLeakCanary() {
    // Both conditions must hold, and the preference defaults to false, so release builds and unset
    // preferences skip it.
    if (BasicConfig.getInstance().isDebuggable() && CommonPreferences.getInstance().getBoolean("prf_open_leakcannery", false)) {
      // Returns before installing when the check reports the analyzer process.
      if (LeakCanary.isInAnalyzerProcess(getApplication())) {
        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        return;
      }
      LeakCanary.install(getApplication());
    }
  }

  private void iniDoraemonKit(){
    // Same gate as LeakCanary, using its own preference key.
    if (BasicConfig.getInstance().isDebuggable() && CommonPreferences.getInstance().getBoolean("prf_open_doraemonkit", false)){
      DoraemonKit.install(getApplication()); // 悬浮图标
      DoraemonKit.disableUpload(); // 关闭上传
      isDoraemonKitInit = true;
    }
  }

  private void initStrictMode(){
    if (BasicConfig.getInstance().isDebuggable() && CommonPreferences.getInstance().getBoolean("prf_open_strictmode", false)){
      // A thread policy applies only to the calling thread, so only the thread running init is
      // checked, and violations are only logged.
      StrictMode.setThreadPolicy(
          new StrictMode.ThreadPolicy.Builder()
              .detectDiskReads()
              .detectDiskWrites()
              .detectNetwork()   // or .detectAll() for all detectable problems
              .penaltyLog()      //使用日志方式记录
              .build()
      );
    }
  }

  private void initSpeech() {
    // Called only from the deferred startup block, with the application context.
    SpeechUtility.createUtility(getApplication(), "appid=YOUR_IFLYTEK_APP_ID");
  }

}
