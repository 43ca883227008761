/*
 * Implements HiidoApi as the SDK's working entry point: it builds an AppConfig from the given
 * option, manifest meta-data and the global HiidoSDK options, wires up the controllers, and then
 * forwards report calls to StatisReporter, MetricsHandler or SessionReportWrapper. A usage session
 * starts only once a page has been resumed, once appRun has been called when waitForAppRun is set,
 * and once the OAID is ready when OAID is enabled. startSession then reports start, run, heartbeat
 * and startup data and starts the heartbeat counters. Pausing a page arms QuitTimer, and if no
 * page resumes within backgroundQuitDelay, quitApp stops the counters, reports the quit and hands
 * off to SendScheduler. Most work is posted to ThreadPool, while counters and the quit timer run
 * on a main-looper Handler, so launchState, resumed and initialized are shared across threads.
 */
package com.yy.hiidostatis.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.Toast;

import com.yy.hiidostatis.defs.SdkConfigProvider;
import com.yy.hiidostatis.defs.StatisApiConfig;
import com.yy.hiidostatis.defs.StatisReporter;
import com.yy.hiidostatis.defs.controller.ActivityLifecycleController;
import com.yy.hiidostatis.defs.controller.ActivityController;
import com.yy.hiidostatis.defs.controller.AppListController;
import com.yy.hiidostatis.defs.controller.BehaviorCollector;
import com.yy.hiidostatis.defs.controller.CrashController;
import com.yy.hiidostatis.defs.controller.DeviceController;
import com.yy.hiidostatis.defs.controller.LaunchController;
import com.yy.hiidostatis.defs.controller.OaidController;
import com.yy.hiidostatis.defs.controller.OnlineConfigController;
import com.yy.hiidostatis.defs.controller.ProcessController;
import com.yy.hiidostatis.defs.controller.SessionController;
import com.yy.hiidostatis.defs.controller.StartupController;
import com.yy.hiidostatis.defs.controller.TestModeController;
import com.yy.hiidostatis.defs.handler.MetricsHandler;
import com.yy.hiidostatis.defs.listener.ActListener;
import com.yy.hiidostatis.defs.listener.HiidoSdkAdditionDelegate;
import com.yy.hiidostatis.defs.monitor.ScreenMonitor;
import com.yy.hiidostatis.defs.monitor.TrafficMonitor;
import com.yy.hiidostatis.defs.obj.Act;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.hiidostatis.defs.obj.ShareType;
import com.yy.hiidostatis.inner.SendScheduler;
import com.yy.hiidostatis.inner.util.ContextSettings;
import com.yy.hiidostatis.inner.util.Counter;
import com.yy.hiidostatis.inner.util.PrefStore;
import com.yy.hiidostatis.inner.util.StringUtil2;
import com.yy.hiidostatis.inner.util.ThreadPool;
import com.yy.hiidostatis.inner.util.crypto.Digest;
import com.yy.hiidostatis.inner.util.hdid.HdidHelper;
import com.yy.hiidostatis.inner.util.log.ActLog;
import com.yy.hiidostatis.inner.util.log.SdkLog;
import com.yy.hiidostatis.message.AppInfo;
import com.yy.hiidostatis.message.SessionReportWrapper;
import com.yy.hiidostatis.message.config.MessageConfig;
import com.yy.hiidostatis.message.module.sessionreport.CalAction;
import com.yy.hiidostatis.message.module.sessionreport.SessionEntry;
import com.yy.hiidostatis.message.util.AppHolder;
import com.yy.hiidostatis.message.util.TextUtil;
import com.yy.hiidostatis.provider.AppConfig;
import com.yy.hiidostatis.provider.AppConfigFactory;
import com.yy.hiidostatis.provider.GlobalProvider;
import com.yy.hiidostatis.provider.ProviderSetup;
import com.yy.hiidostatis.testui.FloatingService;
import com.yy.hiidostatis.track.DataTrack;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

public class HiidoSDKNew implements HiidoApi {

    /**
     * Delays the normal quit after a page pause, so a short trip to the background does not end
     * the usage session; onResumePage cancels it and onPausePage arms it again.
     */
    private class QuitTimer {

        /**
         * One Runnable instance is kept for the timer's life so that removeCallbacks in
         * cancelTimer matches and drops exactly the pending post.
         */
        private final Runnable quitRunnable = new Runnable() {
            @Override
            public void run() {
                quitApp(true);
            }
        };

        public void startTimer() {
            // The delay is read from the global options on every start, so a changed
            // backgroundQuitDelay applies from the next pause on.
            mainHandler.postDelayed(quitRunnable, HiidoSDK.instance().getOptions().backgroundQuitDelay);
        }

        public void cancelTimer() {
            mainHandler.removeCallbacks(quitRunnable);
        }
    }

    public interface HdidReceiver {
        void onHdidReceived(String hdid);
    }


    /**
     * 防止用户没有callback 提供默认的callback
     */
    private static OnStatisListener defaultListener = new OnStatisListener() {

        // Returning 0 gives every uid-based report a value when the caller supplies no listener.
        @Override
        public long getCurrentUid() {
            return 0;
        }

    };

    /**
     * 统计api配置。主要是初始化参数配置，以appKey为基准。
     */
    private volatile AppConfig appConfig = null;

    /**
     * Created once by startCrashMonitor; a non-null value also serves as that method's
     * already-started guard, and randomFlush flushes it when set.
     */
    private CrashController crashController;

    /**
     * Built in initWithConfig before initialized is set, so the guarded report methods can
     * dereference it once isInitialized returns true.
     */
    private StatisReporter reporter = null;
    /**
     * Obtained from GlobalProvider in initWithConfig; the beginSession, pushToSession, flush and
     * close methods use it without checking isInitialized, so they need initWithConfig to have run
     * first.
     */
    private SessionReportWrapper sessionReporter;

    /**
     * Static and shared: the startup, launch, online-config and app-list controllers read it, as
     * do the DataTrack and ActLog config callbacks.
     */
    private static SdkConfigProvider sdkConfig;

    /**
     * Static; it stays null until initWithConfig, which updateOnlineConfigs checks for before use.
     */
    private static OnlineConfigController onlineConfigController;

    /**
     * Created in initDeferred on the thread pool, not in initWithConfig; the activity start and
     * stop callbacks use it from tasks posted to the same pool.
     */
    private ActivityController activityController;

    /**
     * Lazily created by getBehaviorCollector under this object's lock; getBehaviorReporterIfAny
     * reads it without creating one.
     */
    private BehaviorCollector behaviorCollector;

    private AppListController appListController;

    private StartupController startupController;

    private LaunchController launchController;

    /**
     * Started by startSession and stopped by quitApp; it also holds the DEFAULT_METRICS worker
     * created on demand by the default report methods.
     */
    private MetricsHandler metricsHandler;

    /**
     * A fresh StatisOption, separate from the option passed to appStartLaunchWithAppKey; it is
     * handed to DataTrack and returned by getStatisOption.
     */
    private volatile StatisOption statisOption = new StatisOption();

    private DeviceController deviceController;

    private SessionController sessionController;

    /**
     * Created in initDeferred; reportAppStart and the activity stop callback call it, so both rely
     * on the deferred init having run.
     */
    private ProcessController processController;

    /**
     * True between a page resume and the next pause; onPausePage ignores a pause that had no
     * resume before it, and an abnormal quit clears it.
     */
    private static volatile boolean resumed = false;

    /**
     * Static, so a second instance also refuses to initialize; it is set at the end of
     * initWithConfig, which can be before initDeferred has finished.
     */
    private static volatile boolean initialized = false;

    /**
     * Set by appRun; when waitForAppRun is enabled, needsSessionStart stays false until this is
     * true.
     */
    private boolean appRunning;

    /**
     * Set on the first onResumePage and never cleared in this class; startSession and
     * reportMbsdkOddo do nothing until a page has been resumed at least once.
     */
    private boolean hasResumed;

    private volatile Context appContext;

    /**
     * Main-looper handler shared by QuitTimer, both heartbeat counters and the BehaviorCollector,
     * so their callbacks run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Long-period heartbeat counter; startMbsdkHeartbeat gives it a callback that calls reportDo
     * with the current uid on each tick, and quitCleanup stops it.
     */
    private final Counter heartbeatCounter = new Counter(mainHandler, 0, 900000L,
            true);

    /**
     * Short-period counter for the short heartbeat, the random flush and the DataTrack trigger;
     * setHeartbeatField can restart it with a 1000 ms delay.
     */
    private final Counter shortHeartbeatCounter = new Counter(mainHandler, 0, 60000L, true);

    /**
     * A non-null value means the long heartbeat is running; quitCleanup sets it back to null so
     * the next session can start the heartbeat again.
     */
    private volatile Counter.Callback mbHeartbeatCallback;

    /**
     * A non-null value means the short heartbeat is running; quitCleanup clears it so
     * startShortHeartbeat works again after a quit.
     */
    private volatile Counter.Callback shortHeartbeatCallback;

    /**
     * Starts as defaultListener and initWithConfig replaces a null listener with it, so within
     * this class it is never null.
     */
    private volatile OnStatisListener statisListener = defaultListener;


    private volatile QuitTimer quitTimer = new QuitTimer();

    /**
     * 当前状态的session
     * -1:未启动 1:已启动 2: 已退出
     *
     */
    private int launchState = -1;

    /**
     * Extra fields set through setHeartbeatField; only changes to sid, subsid or auid restart the
     * short heartbeat.
     */
    private Map<String, String> heartbeatProps = new HashMap<String, String>();


    private volatile boolean enabled = true;

    /**
     * Once register succeeds, resumes and pauses are reported from activity callbacks and the
     * manual onResume and onPause overloads return early.
     */
    private ActivityLifecycleController activityLifecycleController = new ActivityLifecycleController();

    /**
     * Package-private, so instances are only created from within this package.
     */
    HiidoSDKNew() {}

    /**
     * appkey 启动方式
     *
     * @param context 上下文
     * @param option 选项
     * @param listener 统计回调
     */
    @Override
    public void appStartLaunchWithAppKey(Context context, StatisOption option,
            OnStatisListener listener) {
        // The flag is static, so this guard holds across instances and the first successful init
        // wins.
        if(initialized) {
            SdkLog.warn(this, "sdk only be init once");
            return;
        }
        appConfig = createConfig(context, option, listener);
        // Without an app key the call returns silently; initialized stays false, so every guarded
        // report method drops its data.
        if (appConfig == null) {
            return;
        }
        initWithConfig(appConfig, listener);
    }

    /**
     * Takes the app key from the option, else from the HIIDO_APPKEY manifest meta-data, and
     * returns null when both are empty. Device id, version and channel come from the option; the
     * data server, debug, log, abroad and bdCuid settings are copied from the global HiidoSDK
     * options.
     */
    private AppConfig createConfig(Context context, StatisOption option, OnStatisListener listener) {

        String appKey = option.getAppKey();
        if(StringUtil2.isNullOrEmpty(appKey)) {
            appKey = ContextSettings.getMetaData(context, "HIIDO_APPKEY");
        }

        if (StringUtil2.isNullOrEmpty(appKey)) {
            return null;
        }
        AppConfig appConfig = AppConfigFactory.create(context, appKey);
        appConfig.setDeviceId(option.getDeviceId());
        appConfig.setAppVersion(option.getVersion());
        appConfig.setDeviceId(option.getDeviceId());
        appConfig.setChannel(option.getChannel());
        // copy from global
        appConfig.setDataServer(HiidoSDK.instance().getOptions().getDataServer());
        appConfig.setDebug(HiidoSDK.instance().getOptions().isDebug());
        appConfig.setLogOn(HiidoSDK.instance().getOptions().isLogOn);
        appConfig.setAbroad(HiidoSDK.instance().getOptions().useAbroad());
        appConfig.setDebug(HiidoSDK.instance().getOptions().isDebug());
        appConfig.setListener(listener);
        appConfig.setBdCuid(HiidoSDK.instance().getOptions().getBdCuid());

        return appConfig;
    }

    /**
     * Public, so a ready AppConfig can be passed in directly. Holders and providers are set up
     * first, then the listener, the reporter and the crash monitor that uses both, the lifecycle
     * callbacks, the controllers and metrics, the deferred init on the pool, and last the
     * initialized flag.
     */
    public void initWithConfig(AppConfig appConfig, OnStatisListener listener) {

        // The context's application context must be an Application instance, otherwise this cast
        // throws ClassCastException.
        Application application = (Application) appConfig.getContext().getApplicationContext();
        this.appContext = application;
        AppHolder.init(application);
        ProviderSetup.init();
        MessageConfig.init(appConfig.getContext());

        this.appConfig = appConfig;
        if (listener == null) {
            SdkLog.log("the Input listener is null ,so get the default listener instead");
            this.statisListener = defaultListener;
        } else {
            this.statisListener = listener;
        }

        this.reporter = new StatisReporter(appConfig);
        sessionReporter = (SessionReportWrapper) GlobalProvider.instance.get(SessionReportWrapper.class, appConfig);
        // Must run after reporter and statisListener are assigned, because CrashController is
        // constructed with both.
        startCrashMonitor();

        // These callbacks are always registered, apart from registerActivityLifecycleMonitor; they
        // feed start and stop to ActivityController, report deep-link URIs and can switch on test
        // mode.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(final Activity activity) {
                // The class name is read on the callback thread and only the controller work is
                // posted to the pool.
                final String pageName = activity.getClass().getName();
                ThreadPool.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        activityController.onStart(pageName);
                    }
                });

                // Two separate try blocks keep a failure in the URI report from skipping the
                // test-mode check.
                if (activity.getIntent() != null) {
                    try {
                        Uri uri =  activity.getIntent().getData();
                        reportSchemeUri(uri);
                    } catch (Throwable e){
                        SdkLog.error(this, e.getMessage());
                    }

                    try {
                        Uri uri =  activity.getIntent().getData();
                        // The scheme is lower-cased before the prefix check; a URI without a
                        // scheme makes getScheme return null, and the exception is caught below.
                        if(uri != null && uri.getScheme().toLowerCase().startsWith("hiidodct.")) {
                            HiidoSDK.testMode = true;
                            TestModeController.enable(uri.toString(), activity.getApplicationContext());
                            Toast.makeText(activity.getApplicationContext(), "可以测试了", Toast.LENGTH_LONG).show();
                        }
                    } catch (Throwable e){
                        SdkLog.error(this, e.getMessage());
                    }
                }

            }
            @Override
            public void onActivityResumed(final Activity activity) {
                    // In debug mode the floating window is shown on the first resumed activity and
                    // skipped once the service reports it is initialized.
                    if (FloatingService.INSTANCT.isDebug() && !FloatingService.INSTANCT.isInit()) {
                        FloatingService.INSTANCT.showFloatingWindow(activity);
                    }
            }
            @Override
            public void onActivityStopped(Activity activity) {

                final String pageName = activity.getClass().getName();
                final Context appContext = activity.getApplicationContext();
                ThreadPool.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        // Only when onStop returns true are the metrics handler moved to the
                        // background and the process controller told of the stop.
                        boolean b = activityController.onStop(pageName);
                        if (b) {
                            metricsHandler.onBackground();
                            processController.onStopped(appContext);
                        }
                    }
                });
            }
            @Override
            public void onActivityPaused(Activity activity) {}
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
            @Override
            public void onActivityDestroyed(Activity activity) {}
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
        });
        // All these controllers share one SdkConfigProvider keyed by the app key, and the
        // reporting ones share the same StatisReporter.
        sdkConfig = new SdkConfigProvider(appContext, this.appConfig.getAppKey());
        startupController = new StartupController(reporter, sdkConfig);
        launchController = new LaunchController(sdkConfig);
        deviceController = new DeviceController(reporter);
        onlineConfigController = new OnlineConfigController(sdkConfig);
        appListController = new AppListController(reporter, sdkConfig);

        // Built with the device id as it stands now, which may still be empty; initDeferred passes
        // a generated id to registerDevice later.
        metricsHandler = new MetricsHandler(appContext,
                appConfig.getAppKey(),
                appConfig.getDeviceId(),
                HiidoSDK.instance().getOptions().isDebug());

        // initialized is set right after this post, so guarded calls can reach the reporter before
        // initDeferred has finished.
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                initDeferred();
            }
        });

        initialized = true;
    }

    /**
     * Fills app info, builds the process and activity controllers, falls back to manifest values
     * for channel and device id, and starts the async OAID load. reporter.initReport sits in
     * finally, so it runs even when an earlier step throws; DataTrack, SessionController and log
     * settings follow after the try.
     */
    private void initDeferred() {
        try {
            AppInfo info = (AppInfo) GlobalProvider.instance.get(AppInfo.class, appConfig);
            info.updateAppInfo(appConfig);

            processController = new ProcessController(appContext, appConfig.getOsVersion(),
                    appConfig.getModel(), appConfig.getBrand(), appConfig.getManufacturer());
            FloatingService.INSTANCT.setFilterAppkey(appConfig.getAppKey());
            activityController = new ActivityController(reporter, appContext, statisListener);
            /**
             * init mAppInfo
             */
            com.yy.hiidostatis.inner.AppInfo.INSTANCE.init(appContext);
            SdkLog.init(appContext);

            // The HIIDO_CHANNEL meta-data is used only when the option supplied no channel.
            if (StringUtil2.isNullOrEmpty(appConfig.getChannel())) {
                String channel = ContextSettings.getMetaData(appContext, "HIIDO_CHANNEL");
                appConfig.setChannel(channel);
            }
            // The OAID listener ignores status, oaid and msg and always calls onOaidReady, which
            // then decides whether a session may start.
            if (HiidoSDK.instance().getOptions().isOaidEnabled()) {
                OaidController.INSTANCE.initOaidAsyn(appConfig.getContext(), new OaidController.OaidInitListener() {
                    @Override
                    public void initFinish(boolean status, String oaid, String msg) {
                        onOaidReady();
                    }
                });
            }
            // A device id is generated only when none was supplied, and it is passed to
            // registerDevice because metricsHandler was built with the empty value.
            if (StringUtil2.isNullOrEmpty(appConfig.getDeviceId())) {
                appConfig.setDeviceId(ContextSettings.getDeviceId(appContext));
                metricsHandler.registerDevice(appConfig.getDeviceId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            reporter.initReport();
        }

        DataTrack.instance.init(appContext, statisOption, new DataTrack.IDataTrackListener() {
            @Override
            public JSONObject getConfig(String name, long ts, String trackId) {
                return sdkConfig.getDataTrackConfig(appContext, name, trackId, ts, true);
            }
        });

        // reportAppStart calls sessionController, so a session start relies on this deferred step
        // having run.
        this.sessionController = new SessionController(reporter, appContext);
        ProcessController.attach(appContext);

        SdkLog.setLogOn(HiidoSDK.instance().getOptions().isLogOn);
        SdkLog.debug(this, "testServer = %s", HiidoSDK.instance().getOptions().testServer);
        SdkLog.debug(this, "isAbroad = %b", HiidoSDK.instance().getOptions().isAbroad);
        SdkLog.debug(this, "isLogOn = %b", HiidoSDK.instance().getOptions().isLogOn);
    }

    /**
     * Guard for the public report methods; when the SDK is not initialized it logs at verbose
     * level and the caller returns early.
     */
    private boolean isInitialized() {
        if (!initialized) {
            SdkLog.verbose(this, "The SDK is NOT init");
        }
        return initialized;
    }

    /**
     * Runs the start-of-session reports in a fixed order: monitors, launch record, new session id,
     * behavior reset, device info, heartbeat, run, session, process monitor, startup, heartbeat
     * counters, sending and tracking. A single catch means a throw at any step skips all later
     * steps.
     */
    private void reportAppStart(Context context, OnStatisListener listener) {
        try {
            TrafficMonitor.instance.init(appContext);
            TrafficMonitor.instance.start();
            ScreenMonitor.instance.reset();

            launchController.recordLaunch(context);

            reporter.generateSession();
            getBehaviorReporter().resetSession();

            startDeviceMonitor(context);
            // reportRun only fires while launchState is -1 or 2; startSession sets it to 1 only
            // after this method returns, so the run event is sent once per session.
            reportHeartbeat(context, listener.getCurrentUid());
            reportRun(context, listener.getCurrentUid());
            sessionController.reportSession(context, listener.getCurrentUid());
            processController.monitor(context);

            startupController.reportStartup(context, listener.getCurrentUid());

            startMbsdkHeartbeat();
            // The short heartbeat and its counter are started only when shortHeartbeatEnabled is
            // set in the global options.
            if (HiidoSDK.instance().getOptions().shortHeartbeatEnabled) {
                reportShortHeartbeat(context, listener.getCurrentUid());
                startShortHeartbeat();
            }
            SendScheduler.startSending(context);
            SendScheduler.sendCached(context);
            DataTrack.instance.triggerTrack(true);

            ActLog.init(appContext, new ActLog.ILogConfigListener() {
                @Override
                public JSONObject getLogConfig() {
                    return sdkConfig.getAppListConfig(appContext, true);
                }
            });
        } catch (Throwable e) {
            SdkLog.error(this, "reportOnAppStartLaunch exception =%s", e);
        }
    }

    /**
     * Acts only when launchState is 1 and then sets it to 2, so a quit that follows another quit
     * in sequence does nothing. isNormalQuit is true from QuitTimer and false from the crash
     * listener.
     */
    private void quitApp(final boolean isNormalQuit) {
        try {
            if (launchState == 1) {
                BehaviorCollector.PageReporter reporter = getPageReporter();

                if (reporter != null) {
                    // On an abnormal quit a pause with a null page marks the app as in the
                    // background, and resumed is cleared so a later pause does not count as valid.
                    if (!isNormalQuit) {
                        // Add a null page to represent that in background.
                        reporter.onPagePause(null, null);
                        resumed = false;
                    }
                    reporter.recordPage(statisListener == null ? 0 : statisListener.getCurrentUid(),
                            null, true);
                }
                // Metrics are stopped before the quit is reported, mirroring startSession, which
                // starts them after reportAppStart.
                metricsHandler.stop();
                quitCleanup(isNormalQuit);
                launchState = 2;
                SdkLog.debug(this, "app quit. it is one appa finish. isNormal quit is [%b]。", isNormalQuit);
            }
        } catch (Throwable e) {
            SdkLog.error(this, "quitApp exception =%s", e);
        }
    }

    @Override
    public void reportApplist() {
        // Posted to the pool and wrapped in a catch, so an app-list failure never reaches the
        // caller; it does not check isInitialized.
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    appListController.reportAppList(appContext, statisListener.getCurrentUid());
                } catch (Throwable e) {
                    SdkLog.error(this, e.getMessage());
                }
            }
        });
    }

    @Override
    public boolean registerActivityLifecycleMonitor(Context context) {
        // Automatic resume reads the uid from the current listener, falling back to 0, and
        // automatic pause always uses REPORT_ON_FUTURE_RESUME.
        activityLifecycleController.register(context, new ActivityLifecycleController.ActivityLifecycleCallback() {
            @Override
            public void onActivityResumed(Activity activity) {
                OnStatisListener statisListener = getOnStatisListener();
                long uid = null != statisListener ? statisListener.getCurrentUid() : 0;
                onResumePage(uid, getActivityName(activity));
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPausePage(getActivityName(activity), HiidoSDK.PageActionReportOption.REPORT_ON_FUTURE_RESUME);
            }
        });
        SdkLog.debug(this, "registerActivityLifecycleMonitor = %b", activityLifecycleController.isRegistered());
        return activityLifecycleController.isRegistered();
    }

    /**
     * Returns without reporting for a null URI or before init; Android's Uri.getPort returns -1
     * when the URI has no port, and that value is reported as is.
     */
    private void reportSchemeUri(Uri uri) {
        if (uri == null) {
            return;
        }
        if (!isInitialized()) {
            return;
        }
        try {
            String schema = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String query = uri.getQuery();

            SdkLog.info(this, "URL SCHEME:%s://%s:%d/%s?%s", schema, host, port, path, query);
            reporter.reportUrlScheme(schema, host, port, path, query);
        } catch (Throwable e) {
            SdkLog.error(this, e.getMessage());
        }
    }

    /**
     * True when OAID is disabled, when OaidController says this device can be ignored, or when the
     * OAID has loaded.
     */
    private boolean isOaidReady() {
        return !HiidoSDK.instance().getOptions().isOaidEnabled()
                || OaidController.ignore(appContext)
                || OaidController.INSTANCE.isLoaded();
    }

    /**
     * For example, with waitForAppRun set and appRun not yet called this returns false, so resumes
     * send only an oddo or heartbeat report and no session starts.
     */
    private boolean needsSessionStart() {
        return !HiidoSDK.instance().getOptions().waitForAppRun() || appRunning;
    }

    /**
     * hasResumed is set on the caller's thread before posting, so appRun and onOaidReady see it at
     * once. Ignored pages return before the quit timer is cancelled, so resuming one does not keep
     * the session alive.
     */
    private void onResumePage(final long uid, final String pageName) {
        hasResumed = true;
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!isInitialized()) {
                    return;
                }
                if (HiidoSDK.instance().getOptions().getIgnoredPages() != null
                        && HiidoSDK.instance().getOptions().getIgnoredPages().contains(pageName)) {
                    return;
                }
                try {
                    SdkLog.trace(this, "clearQuitTimer in onResume");
                    // Cancelling here means a pause followed by a resume within
                    // backgroundQuitDelay continues the same session.
                    quitTimer.cancelTimer();

                    resumed = true;

                    if (needsSessionStart() && isOaidReady()) {
                        startSession();
                    } else if (launchState == 2 || launchState == -1) {
                        reportMbsdkOddo(appContext,
                                getOnStatisListener() != null ? getOnStatisListener().getCurrentUid() : 0);
                    }
                    BehaviorCollector.PageReporter pageReporter = getPageReporter();

                    if (pageReporter != null) {
                        pageReporter.onPageResume(uid, pageName);
                    }
                    final String cpage = pageName;
                    try {
                        // The current page name is saved under PREF_CPAGE; a failure there is
                        // printed and does not stop the resume.
                        PrefStore.getInstance().putString(appContext, "PREF_CPAGE", cpage);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } catch (Throwable e) {
                    SdkLog.error(this, "onResume exception =%s", e);
                }
            }
        });
    }

    /**
     * Does nothing until a page has been resumed; HdidHelper.shouldReportOddo picks between a
     * high-priority MBSDK_ODDO event and a plain reportDo heartbeat.
     */
    private void reportMbsdkOddo(Context context, long uid) {
        try {
            if (hasResumed) {
                if (HdidHelper.shouldReportOddo(context)) {
                    StatisContent dontent = new StatisContent(Act.MBSDK_ODDO.toString());
                    dontent.setPriority(StatisContent.Priority.PRIORITY_HIGH);
                    reporter.reportStatisticContent(Act.MBSDK_ODDO.toString(), dontent, true,
                            true);
                    SdkLog.info(this, "report mbsdkoddo for %d", uid);
                } else {
                    reporter.reportDo(uid);
                    SdkLog.info(this, "report heart beat  for %d", uid);
                }
            }
        } catch (Throwable e) {
            SdkLog.error(this, "report mbsdkoddo for %d.exception=%s", uid, e);
        }
    }

    /**
     *  页面停止接口
     * @param pageName 页面的名字，用于标识
     * @param option 配置加上返回后是否直接重新开始否。
     */
    private void onPausePage(final String pageName, final HiidoSDK.PageActionReportOption option) {
        // The work runs only after a matching resume. DO_NOT_REPORT_ON_FUTURE_RESUME clears the
        // page, any other option records the pause, and either way the quit timer is armed and the
        // collector's time is updated.
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!isInitialized()) {
                    return;
                }
                if (HiidoSDK.instance().getOptions().getIgnoredPages() != null
                        && HiidoSDK.instance().getOptions().getIgnoredPages().contains(pageName)) {
                    return;
                }
                try {
                    if (resumed) {
                        if (option == HiidoSDK.PageActionReportOption.DO_NOT_REPORT_ON_FUTURE_RESUME) {
                            SdkLog.info(this,
                                    " DO_NOT_REPORT_ON_FUTURE_RESUME,Clear current page element on page %s", pageName);
                            getPageReporter().clearPage();
                        } else {
                            getPageReporter().onPagePause(pageName, null);
                        }

                        SdkLog.trace(this, "startQuitTimer in onPause");
                        // Arming the quit timer here is what ends the session if no page resumes
                        // within backgroundQuitDelay.
                        quitTimer.startTimer();

                        resumed = false;
                        getBehaviorCollector(resolveContext(null)).updateTime(StringUtil2.currentTime());
                    } else {
                        SdkLog.error(this, "call onPause() must call onResume() first");
                    }
                } catch (Throwable e) {
                    SdkLog.error(this, "onPause exception =%s", e);
                }
            }
        });
    }

    /**
     * Synchronized because onResumePage, appRun and onOaidReady all call it from pool tasks; the
     * launchState check lets only the first caller start a session, and only after a page has been
     * resumed.
     */
    private synchronized void startSession() {
        // start session need onresume is called, hasResumed means onresume has called before at least once.
        if (hasResumed && (launchState == 2 || launchState == -1)) {
            SdkLog.debug(this, "app enter. it is a new appa begin");
            reportAppStart(appContext, statisListener);
            BehaviorCollector.BehaviorReporter reporter = getBehaviorReporter();
            metricsHandler.start();
            if (null != reporter) {
                reporter.startNewSession();
            }
            // Set only after reportAppStart, so the run report inside it still sees the earlier
            // state.
            launchState = 1;
        }
    }

    @Override
    public synchronized void appRun() {
        appRunning = true;
        if (isOaidReady()) {
            ThreadPool.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    startSession();
                }
            });
        }
    }

    @Override
    public synchronized void setBdCuid(final String cuid) {
        appConfig.setBdCuid(cuid);
    }

    /**
     * Runs when the OAID load finishes. If a session may start, it posts startSession; otherwise,
     * while appRun is pending and an OAID string exists, it sends an oddo or heartbeat report.
     */
    private synchronized void onOaidReady() {
        if (needsSessionStart()) {
            ThreadPool.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    startSession();
                }
            });
        } else if (!appRunning &&!TextUtil.isEmpty(OaidController.INSTANCE.oaid())) {
            reportMbsdkOddo(appContext,
                    getOnStatisListener() != null ? getOnStatisListener().getCurrentUid() : 0);
        }
    }

    @Override
    public void onResume(long uid, String pageName) {
        // If activity life cycle controller is registered we will
        // report the visiting status automatically.
        if (activityLifecycleController.isRegistered()) {
            return;
        }
        onResumePage(uid, pageName);
    }

    @Override
    public void onPause(String pageName, HiidoSDK.PageActionReportOption option) {
        // If activity life cycle controller is registered we will
        // report the visiting status automatically.
        if (activityLifecycleController.isRegistered()) {
            return;
        }
        onPausePage(pageName, option);
    }

    @Override
    public void onResume(long uid, Activity activity) {
        // If activity life cycle controller is registered we will
        // report the visiting status automatically.
        if (activityLifecycleController.isRegistered()) {
            return;
        }
        // Delegates to the page-name overload by class name; a null activity becomes an empty page
        // name.
        onResume(uid, getActivityName(activity));
    }

    @Override
    public void onPause(Activity activity, HiidoSDK.PageActionReportOption option) {
        // If activity life cycle controller is registered we will
        // report the visiting status automatically.
        if (activityLifecycleController.isRegistered()) {
            return;
        }
        // Delegates by class name as well, so the page names match those recorded on resume.
        onPause(getActivityName(activity), option);
    }

    /**
     * Tracks a screen within the page reporter only; unlike onResumePage it neither cancels the
     * quit timer nor starts a session.
     */
    @Override
    public void onScreenResume(final String pageName) {
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (!isInitialized()) {
                    return;
                }
                try {
                    BehaviorCollector.PageReporter reporter = getPageReporter();
                    long uid = statisListener != null ? statisListener.getCurrentUid() : 0;
                    if (reporter != null) {
                        reporter.onPageResume(uid, pageName);
                    }
                    // The preference write is posted as a separate pool task, so disk work does
                    // not delay the page record.
                    ThreadPool.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                PrefStore.getInstance().putString(appContext, "PREF_CPAGE", pageName);
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                    SdkLog.error(this, "onScreenResume exception =%s", e);
                }
            }
        });
    }

    /**
     * Records a screen pause only; there is no resumed check and no quit timer, unlike
     * onPausePage.
     */
    @Override
    public void onScreenPause(final String pageName) {
        ThreadPool.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    getPageReporter().onPagePause(pageName, null);
                } catch (Throwable e) {
                    SdkLog.error(this, "onScreenPause exception =%s", e);
                }
            }
        });
    }

    /**
     * Runs on the caller's thread, not the pool, and does nothing when there is no page reporter.
     */
    @Override
    public void setCurPageParam(String params) {
        if (null != getPageReporter()) {
            getPageReporter().setPageParam(params);
        }
    }

    @Override
    public void onScreenMonitor(MotionEvent ev) {
        ScreenMonitor.instance.onTouchEvent(ev);
    }

    @Override
    public Context getContext() {
        return appConfig.getContext();
    }

    /**
     * Stops both counters and clears their callbacks so the next session can restart them, ends
     * traffic monitoring, reports the quit and closes the reporter. A normal quit also schedules
     * sending to stop and triggers tracking once more after a short wait.
     */
    private void quitCleanup(boolean isNormalQuit) {
        if (appContext == null) {
            SdkLog.error(this, "No context, cannot do quit things properly, data lost.");
            return;
        }
        Counter heartbeatCounter = this.heartbeatCounter;

        Counter shortHeartbeatCounter = this.shortHeartbeatCounter;

        if (null != heartbeatCounter) {
            heartbeatCounter.stop();
        }
        if (null != shortHeartbeatCounter) {
            shortHeartbeatCounter.stop();
        }
        mbHeartbeatCallback = null;
        shortHeartbeatCallback = null;

        TrafficMonitor.instance.end();

        BehaviorCollector.BehaviorReporter reporter = getBehaviorReporterIfAny();
        if (reporter != null) {
            reporter.reportQuit(false, isNormalQuit);
        } else {
            SdkLog.error(this, "No behavior reporter to report app action, sdk not initialized.");
        }
        this.reporter.exit();

        SendScheduler.onQuit(getContext(), isNormalQuit);

        if(isNormalQuit) {
            if (getContext() != null) {
                // 30L * 60 * 1000 is 1,800,000 ms, so sending is scheduled to stop 30 minutes
                // after a normal quit.
                SendScheduler.scheduleStop(getContext(), 30L * 60 * 1000);
            }

            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The one-second sleep runs on a pool thread, so the quit path itself is
                        // not blocked before the final tracking trigger.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    DataTrack.instance.triggerTrack(true);
                }
            });
        }

    }

    /**
     * Both this and getPageReporter resolve to the app context and may create the collector on
     * first use; they return null before init.
     */
    private BehaviorCollector.BehaviorReporter getBehaviorReporter() {
        BehaviorCollector collector = getBehaviorCollector(resolveContext(null));
        return collector == null ? null : collector.getReporter();
    }

    private BehaviorCollector.PageReporter getPageReporter() {
        BehaviorCollector collector = getBehaviorCollector(resolveContext(null));
        return collector == null ? null : collector.getPageReporter();
    }

    /**
     * Lazy creation with a second check under the lock, so concurrent first calls build one
     * collector. The context matters only for that first build, and the fixed 10 is passed through
     * unchanged.
     */
    private BehaviorCollector getBehaviorCollector(Context context) {
        Context c = resolveContext(context);
        if (c == null) {
            SdkLog.error(this, "Input context is null when getBehaviorCollector");
            return null;
        }

        BehaviorCollector collector = behaviorCollector;
        if (collector != null) {
            return collector;
        }
        synchronized (this) {
            collector = behaviorCollector;
            if (collector == null) {
                SdkLog.log("mOnStatisListener is %s", statisListener);
                collector = new BehaviorCollector(c, mainHandler, statisListener, reporter,
                        HiidoSDK.instance().getOptions().backgroundQuitDelay,
                        HiidoSDK.instance().getOptions().behaviorThreshold, 10);
                behaviorCollector = collector;
            }
            return collector;
        }

    }

    /**
     * Never creates a collector, so a quit before any session does not build one just to report;
     * it returns null in that case.
     */
    private BehaviorCollector.BehaviorReporter getBehaviorReporterIfAny() {
        BehaviorCollector collector = behaviorCollector;
        if (collector != null) {
            return collector.getReporter();
        }

        synchronized (this) {
            collector = behaviorCollector;
            return collector == null ? null : collector.getReporter();
        }
    }

    /**
     * A login during a running session also sends a heartbeat, so the new uid is reported at once.
     */
    @Override
    public void reportLogin(long uid) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportLogin(uid);

        if (launchState == 1) {
            reporter.reportDo(uid);
        }
    }

    /**
     * Like reportLogin, a running session also gets an immediate heartbeat with the listener's
     * current uid.
     */
    @Override
    public void reportAppsflyer(String attribute) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportAppsflyer(attribute);

        if (launchState == 1) {
            reportHeartbeat(appContext, statisListener == null ? 0 : statisListener.getCurrentUid());
        }
    }

    @Override
    public void reportShare(String sid, int duration, String owner, ShareType shareType,
            String shareChannel, String shareUid, String topsid) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportShare(sid, duration, owner, shareType, shareChannel, shareUid, topsid);
    }

    @Override
    public void reportIM(String toUid, String content, String type, Date sendTime, Date receiveTime,
            String fromAccount, int duration, String id) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportIM(toUid, content, type, sendTime, receiveTime, fromAccount, duration, id);
    }

    @Override
    public void reportReg(String uid, String account, String typ, Map<String, String> extension) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportReg(uid, account, typ, extension);
    }

    /**
     * The warning branch is taken when a session is already running; for example, with launchState
     * at 1 no second run event is sent.
     */
    private void reportRun(Context context, long uid) {
        try {

            if (launchState != -1 && launchState != 2) {
                SdkLog.warn(this, "reportRun has been called, one launch only one call!");
            } else {
                reporter.reportRun(uid);

                SdkLog.info(this, "reportRun call");
            }
        } catch (Throwable e) {
            SdkLog.error(this, "reportRun exception=%s", e);
        }
    }

    private void reportHeartbeat(Context context, long uid) {
        try {
            reporter.reportDo(uid);
            SdkLog.info(this, "report heart beat for %d", uid);
        } catch (Throwable e) {
            SdkLog.error(this, "report heart beat for %d.exception=%s", uid, e);
        }
    }

    /**
     * Returns early while no field has been set through setHeartbeatField.
     */
    private void reportShortHeartbeat(Context context, long uid) {
        try {
            if (heartbeatProps.size() == 0) {
                SdkLog.log("report heart beat short for %d do nothing , mDoShortProp size  = 0", uid);
                return;
            }
            SdkLog.info(this, "report heart beat short for %d", uid);
        } catch (Throwable e) {
            SdkLog.error(this, "report heart beat short for %d.exception=%s", uid, e);
        }
    }

    /**
     * nextInt(2) yields 0 or 1, so about half of the short-heartbeat ticks flush both the send
     * queue and the crash controller.
     */
    private void randomFlush(Context context) {
        if (new Random().nextInt(2) % 2 == 0) {
            if (context != null) {
                SendScheduler.flush(context);
            }

            CrashController controller = crashController;
            if (controller != null ) {
                controller.flush();
            }
        }
    }

    /**
     * A null value removes the key. For example, sid changing from "a" to "b" or to null restarts
     * the short heartbeat in 1000 ms, setting "a" again does not, and keys other than sid, subsid
     * and auid never do.
     */
    @Override
    public void setHeartbeatField(String key, String value) {
        String oldSid = heartbeatProps.get("sid");
        String oldSSid = heartbeatProps.get("subsid");
        String oldAuid = heartbeatProps.get("auid");

        if (value == null) {
            heartbeatProps.remove(key);
        } else {
            heartbeatProps.put(key, value);
        }

        boolean hasChange = false;
        // True when old and new differ, which includes either one being null while the other is
        // not.
        if ("sid".equals(key) && ((value != null && !value.equals(oldSid)) || (oldSid != null && !oldSid
                .equals(value)))) {
            hasChange = true;
        }

        if ("subsid".equals(key) && ((value != null && !value.equals(oldSSid)) || (oldSSid != null && !oldSSid
                .equals(value)))) {
            hasChange = true;
        }

        if ("auid".equals(key) && ((value != null && !value.equals(oldAuid)) || (oldAuid != null && !oldAuid
                .equals(value)))) {
            hasChange = true;
        }

        if (hasChange) {
            // resetShortHeartbeat acts only while the counter is running, so before a session
            // starts or after a quit the change only updates the map.
            resetShortHeartbeat(1000L);
        }
    }

    @Override
    public void reportErrorEvent(long time, String eventName, String description, String section) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportError(time, eventName, description, section);
    }

    @Override
    public void reportStatisticContentTemporary(String actionKey, StatisContent content) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportStatisticContentTemporary(actionKey, content, true, true);
    }

    @Override
    public void reportStatisticContent(String actionKey, StatisContent content) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportStatisticContent(actionKey, content, true, true);
    }

    @Override
    public void reportStatisticContent(String actionKey, StatisContent content, boolean b) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportStatisticContent(actionKey, content, true, true, b);
    }

    @Override
    public void reportStatisticContentWithNoComm(Context context, String actionKey, StatisContent content) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportStatisticContentWithNoComm(resolveContext(context), actionKey, content);
    }

    @Override
    public void reportStatisticContentWithNoComm(Context context, String actionKey, StatisContent content, boolean block) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportStatisticContentWithNoComm(resolveContext(context), actionKey, content, block);
    }

    @Override
    public void reportCustomContent(long time, String eventName, String content) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportCustomContent(time, eventName, content);
    }

    @Override
    public void reportCrash(long uid, String crashReportContent) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportCrash(uid, crashReportContent);
    }

    @Override
    public void reportCrash(long uid, Throwable e) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportCrash(uid, e);
    }

    @Override
    public void reportTimesEvent(long uid, String eventId) {
        if (!isInitialized()) {
            return;
        }
        // Each shorter overload fills in a null label and then a null Property before reaching the
        // reporter.
        reportTimesEvent(uid, eventId, null);
    }

    @Override
    public void reportTimesEvent(long uid, String eventId, String label) {
        if (!isInitialized()) {
            return;
        }
        reportTimesEvent(uid, eventId, label, (Property) null);
    }

    @Override
    public void reportTimesEvent(long uid, String eventId, String label, Property property) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportTimesEvent(uid, eventId, label, property);
    }

    @Override
    public void reportCountEvent(long uid, String eventId, double count) {
        if (!isInitialized()) {
            return;
        }
        reportCountEvent(uid, eventId, count, null);
    }

    @Override
    public void reportCountEvent(long uid, String eventId, double count, String label) {
        // This overload skips the init check because the overload it calls performs it.
        reportCountEvent(uid, eventId, count, label, null);
    }

    @Override
    public void reportCountEvent(long uid, String eventId, double count, String label,
            Property property) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportCountEvent(uid, eventId, count, label, property);
    }

    @Override
    public void reportSuccess(long uid, String method, String serviceName, long startTime,
            String dimension) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportSuccess(uid, method, serviceName, startTime, dimension);
    }

    @Override
    public void reportFailure(long uid, String method, String serviceName, String result,
            String reason, String dimension) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportFailure(uid, method, serviceName, result, reason, dimension);
    }

    /**
     * Null falls back to the application context, which itself stays null until initWithConfig.
     */
    private Context resolveContext(Context context) {
        if (context == null) {
            context = appContext;
        }
        return context;
    }

    /**
     * Returns without collecting when there is no context or controller, or before init.
     */
    private void startDeviceMonitor(Context context) {
        Context c = resolveContext(context);

        if (c == null || deviceController == null) {
            SdkLog.error(this, "Input context is null,sdk is not init?");
            return;
        }
        if (!isInitialized()) {
            return;
        }
        deviceController.collectDevice(c);
    }

    /**
     * The non-null callback is the guard against starting twice; the first tick comes after one
     * full interval, since start receives getInterval as its delay.
     */
    private void startMbsdkHeartbeat() {
        if (this.mbHeartbeatCallback != null) {
            SdkLog.warn(this, "heart beat as for mbsdkdo has been started.");
            return;
        }
        this.mbHeartbeatCallback = new Counter.Callback() {

            @Override
            public void onCount(int count) {
                long uid = statisListener.getCurrentUid();
                reportHeartbeat(appContext, uid);

            }
        };
        heartbeatCounter.setCallback(mbHeartbeatCallback);
        heartbeatCounter.start(heartbeatCounter.getInterval());

        SdkLog.info(this, "start heart beat invoker for mbsdkdo.");
    }

    /**
     * Same guard and scheduling as the long heartbeat; each tick also runs randomFlush and a
     * non-forced DataTrack trigger.
     */
    private void startShortHeartbeat() {
        if (this.shortHeartbeatCallback != null) {
            SdkLog.warn(this, "heart beat as for mbsdkdo short has been started.");
            return;
        }

        this.shortHeartbeatCallback = new Counter.Callback() {

            @Override
            public void onCount(int count) {
                long uid = statisListener.getCurrentUid();
                reportShortHeartbeat(appContext, uid);
                randomFlush(appContext);

                DataTrack.instance.triggerTrack(false);
            }
        };
        shortHeartbeatCounter.setCallback(shortHeartbeatCallback);
        shortHeartbeatCounter.start(shortHeartbeatCounter.getInterval());

        SdkLog.info(this, "start heart beat invoker for mbsdkdo short.");
    }

    /**
     * Only a running counter is restarted, with its next tick after delayInMillis; a stopped
     * counter stays stopped.
     */
    private void resetShortHeartbeat(long delayInMillis) {
        try {
            if (shortHeartbeatCounter != null && shortHeartbeatCounter.isRunning()) {
                shortHeartbeatCounter.stop();
                shortHeartbeatCounter.start(delayInMillis);
            }
        } catch (Throwable e) {
            SdkLog.error(this, "resetHeartbeatReportShort exception = %s", e);
        }
    }

    @Override
    public void updateOnlineConfigs(final Context context) {
        // Runs on the pool and falls back to the app context; before init the null controller
        // makes it only log a warning.
        ThreadPool.getInstance().post(new Runnable() {

            @Override
            public void run() {
                Context c = context;
                if (c == null) {
                    c = appContext;
                }
                if (c == null || onlineConfigController == null) {
                    SdkLog.warn(this, "updateOnlineConfigs error,Input context is null");
                    return;
                }
                onlineConfigController.update(c, getAppKey());
            }
        });
    }

    /**
     * Synchronous, unlike updateOnlineConfigs; it returns null when there is no context or the SDK
     * is not initialized.
     */
    @Override
    public String getOnlineConfigParams(Context context, String key) {
        if (context == null) {
            context = appContext;
        }
        if (context == null) {
            SdkLog.warn(this, "getOnlineConfigParams error,Input context is null");
            return null;
        }

        if (!initialized) {
            SdkLog.warn(this, "getOnlineConfigParams error,not init sdk?");
            return null;
        }
        return onlineConfigController.getParams(context, key);
    }

    @Override
    public void setOnLineConfigListener(final OnLineConfigListener listener) {
        ThreadPool.getInstance().post(new Runnable() {

            @Override
            public void run() {
                // The init check is made when the task runs on the pool, not at the time of the
                // call.
                if (!isInitialized()) {
                    return;
                }
                onlineConfigController.setListener(listener);
            }
        });
    }

    @Override
    public String getAppId() {
        // These getters read appConfig, so they need a created config; getFrom returns the
        // channel.
        return appConfig.getAppId();
    }

    @Override
    public String getAppKey() {
        return appConfig.getAppKey();
    }

    @Override
    public String getFrom() {
        return appConfig.getChannel();
    }

    private void startCrashMonitor() {
        // Nothing starts unless crash reporting is enabled in the config; the crash listener runs
        // quitApp(false) on the pool.
        if (appConfig.isCrashEnabled()) {
            if (crashController != null) {
                SdkLog.warn(this, "crash monitor has been started.");
                return;
            }
            crashController = new CrashController(getContext(), reporter, statisListener, new CrashController.OnCrashListener() {

                @Override
                public void handler(JSONObject message) {
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            quitApp(false);
                        }
                    });
                }
            });
            crashController.start();
        }
    }

    /**
     * A null activity yields an empty string, so callers always get a non-null page name.
     */
    private String getActivityName(final Activity activity) {
        String activityName = "";
        if (activity != null) {
            activityName = activity.getClass().getName();
        }
        return activityName;
    }

    /**
     * Each call builds a new StatisApiConfig from the current global options: the abroad flag,
     * test server and tracker.
     */
    @Override
    public StatisApiConfig createNewStatisApi() {
        StatisApiConfig config = new StatisApiConfig();
        config.setAbroad(HiidoSDK.instance().getOptions().isAbroad);
        config.setTestServer(HiidoSDK.instance().getOptions().testServer);
        config.setTracker(HiidoSDK.instance().getOptions().tracker);
        return config;
    }

    @Override
    public void addActAdditionListener(ActListener listener) {
        if (!isInitialized()) {
            return;
        }
        reporter.addActAdditionListener(listener);
    }

    @Override
    public void setAdditionParamsDelegate(HiidoSdkAdditionDelegate delegate) {
        if (!isInitialized()) {
            return;
        }
        reporter.setAdditionParamsDelegate(delegate);
    }

    @Override
    public void removeActAdditionListerner(ActListener listener) {
        if (!isInitialized()) {
            return;
        }
        reporter.removeActAdditionListener(listener);
    }

    @Override
    public StatisOption getStatisOption() {
        return statisOption;
    }

    @Override
    public OnStatisListener getOnStatisListener() {
        return statisListener;
    }

    @Override
    public String getDeviceId(Context context) {
        return com.yy.hiidostatis.inner.implementation.DeviceInfo.getDeviceId(context);
    }

    @Override
    public String getMac(Context context) {
        return com.yy.hiidostatis.inner.implementation.DeviceInfo.getMac(context);
    }

    @Override
    @Deprecated
    public String getHdid(Context context) {
        return HdidHelper.getHdid(context);
    }

    /**
     * HdidHelper runs on a pool thread and the receiver is called on that thread; with a null
     * receiver the value is computed and dropped.
     */
    @Override
    public void getHdid(final Context context, final HiidoSDK.HdidReceiver receiver) {
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String hdid = HdidHelper.getHdid(context);
                if (receiver != null) {
                    receiver.onHdidReceived(hdid);
                }
            }
        });
    }


    /**
     * The feedback id is a hash of a random UUID and stays null when hashing throws; the method
     * returns false without reporting before init.
     */
    @Override
    public boolean reportFeedBack(String feedbackType, String title, String email) {
        String id = null;
        try {
            id = Digest.hash(UUID.randomUUID().toString());
        } catch (Throwable tr) {
            SdkLog.error(this, tr.getMessage());
        }
        if (!isInitialized()) {
            return false;
        }
        reporter
                .reportFeedback(statisListener.getCurrentUid(), id, feedbackType, title, email, null);
        return true;
    }

    @Override
    public void reportLocation(double longitude, double latitude, double altitude) {
        if (!isInitialized()) {
            return;
        }
        // The uid always comes from the current listener, never from the caller.
        reporter.reportLocation(statisListener.getCurrentUid(), longitude, latitude, altitude, null);
    }

    @Override
    public void reportPushToken(String token) {
        if (!isInitialized()) {
            return;
        }
        reporter.reportPushToken(statisListener.getCurrentUid(), token);
    }

    /**
     * Returns null before init; otherwise it registers the worker with metricsHandler under the
     * module name.
     */
    @Override
    public MetricsWorker addMetricsWorker(String module, long registerId) {
        if (!isInitialized()) {
            return null;
        }
        return metricsHandler.addMetricsWorker(module, registerId);
    }

    @Override
    public void reportReturnCode(int code, String name, long duration, String host, Map<String, String> resultJson) {
        if (!isInitialized()) {
            return;
        }
        // The DEFAULT_METRICS worker is created on first use with the metricsInterval option;
        // later calls reuse it.
        if (!metricsHandler.hasMetrics("DEFAULT_METRICS")) {
            metricsHandler.addMetricsWorker("DEFAULT_METRICS", HiidoSDK.instance().getOptions().metricsInterval);
        }
        metricsHandler.reportReturnCode("DEFAULT_METRICS", code, name, duration, host, resultJson);
    }

    @Override
    public void reportCount(int high, String key, String subKey, long value) {
        if (!isInitialized()) {
            return;
        }
        if (!metricsHandler.hasMetrics("DEFAULT_METRICS")) {
            metricsHandler.addMetricsWorker("DEFAULT_METRICS", HiidoSDK.instance().getOptions().metricsInterval);
        }
        metricsHandler.reportCount("DEFAULT_METRICS", high, key, subKey, value);
    }

    @Override
    public void reportCount(int high, String key, String subKey, long sValue, int iValue) {
        if (!isInitialized()) {
            return;
        }
        if (!metricsHandler.hasMetrics("DEFAULT_METRICS")) {
            metricsHandler.addMetricsWorker("DEFAULT_METRICS", HiidoSDK.instance().getOptions().metricsInterval);
        }
        metricsHandler.reportCountWithLength("DEFAULT_METRICS", high, key, subKey, sValue, iValue);
    }

    /**
     * The named-metrics variants do not create a worker, so the caller must have added one through
     * addMetricsWorker.
     */
    @Override
    public void reportReturnCode(String metrics, int code, String name, long duration, String host, Map<String, String> resultJson) {
        if (!isInitialized()) {
            return;
        }
        metricsHandler.reportReturnCode(metrics, code, name, duration, host, resultJson);
    }

    @Override
    public void reportCount(String metrics, int high, String key, String subKey, long value, int len) {
        if (!isInitialized()) {
            return;
        }
        metricsHandler.reportCountWithLength(metrics, high, key, subKey, value, len);
    }

    @Override
    public void reportSrcData(int len, String key, String host, long time, Map<String, String> dims) {
        if (!isInitialized()) {
            return;
        }
        if (!metricsHandler.hasMetrics("DEFAULT_METRICS")) {
            metricsHandler.addMetricsWorker("DEFAULT_METRICS", HiidoSDK.instance().getOptions().metricsInterval);
        }
        metricsHandler.reportSrcData("DEFAULT_METRICS", len, key, host, time, dims);
    }

    @Override
    public void reportSrcData(String metricsName, int len, String key, String host, long time, Map<String, String> dims) {
        if (!isInitialized()) {
            return;
        }
        metricsHandler.reportSrcData(metricsName, len, key, host, time, dims);
    }


    @Override
    public void beginSession(String name, String id, long timeout, Map<String, Long> durationLessThan) {
        // Forwarded straight to the session reporter with no init check, so this needs
        // initWithConfig to have run.
        sessionReporter.beginSession(name, id, timeout, durationLessThan);
    }

    @Override
    public boolean pushToSession(String name, String id, List<SessionEntry> interfaces, Map<String, String> values,
            Map<String, String> counterDimensions) {
        return sessionReporter.pushToSession(name, id, interfaces, values, counterDimensions);
    }

    @Override
    public boolean pushToSession(String name, String id, CalAction calAction, String counter,
            Number number, Map<String, String> values, Map<String, String> counterDimensions) {
        return sessionReporter.pushToSession(name, id, calAction, counter, number, values, counterDimensions);
    }

    @Override
    public boolean flushSession(String name, String id) {
        // Returns whatever the session reporter returns for that name and id; flushSessionAll does
        // the same for a set of tags.
        return sessionReporter.flushSession(name, id);
    }

    @Override
    public boolean flushSessionAll(String name, Set<String> tags) {
        return sessionReporter.flushSessionAll(name, tags);
    }

    @Override
    public void closeSession(String id) {
        sessionReporter.closeSession(id);
    }

}
