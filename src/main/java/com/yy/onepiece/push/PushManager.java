/*
 * Binds and unbinds the signed-in account id with the push service and passes on the push token it
 * receives. init4 configures PushMgr and starts it with a token callback that stores tokens with
 * the "jpush:" prefix in preferences and reports every token through StartUpJobs.runOrQueue.
 * onLoginAccountChanged posts appBind or appUnbind to a dedicated handler thread, and a failed
 * call reschedules itself there after 5 seconds. Both operations share one retryTask field, so any
 * new bind or unbind cancels whatever retry is pending.
 */
package com.yy.onepiece.push;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.EnvUriSetting;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StatusBarUtil;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.reflect.ReflectWrapper;
import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.splash.PrivacyAgreementManager;
import com.yy.push.option.OptionConfigBuilder;
import com.yy.pushsvc.PushMgr;
import com.yy.pushsvc.YYPushKitErrorCodes;
import com.yy.pushsvc.YYPushToken;
import com.yy.pushsvc.util.AppPackageUtil;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class PushManager {
    /** The ordered broadcast of a push message within the app, as PushMsgBroadcastReceiver sends it. */
    public static final String ACTION_PUSH_MESSAGE = "com.yy.onepiece.push.receiver.msg";
    public static final String ACTION_PUSH_TOKEN = "com.yy.onepiece.push.receiver.token";
    /**
     * Reading PushConfig2's static field while this class initialises runs PushConfig2's static
     * block first, so this holds the clear-IM action string rather than null.
     */
    public static final String SYS_ONIMCLOSE = PushConfig2.clearImMsgAction;
    public static final String EXTRA_FORCE_SHOW = "FORCE_SHOW";
    public int imCount;
    public boolean imCountUpdated;
    public boolean ifRevertCount;
    private Disposable retryTask;
    private YYPushToken.IYYPushTokenCallback tokenCallback;
    private Scheduler scheduler;

    private PushManager() {
        // Every token, empty or not, is passed on to reportPushToken through
        // StartUpJobs.runOrQueue; only tokens starting with "jpush:" are also kept under
        // PRE_JPUSH_TOKEN.
        tokenCallback = new YYPushToken.IYYPushTokenCallback() {
            public void onSuccess(String pushToken) {
                LogHelper.logVerbose("PushManager", "IYYPushTokenCallback onSuccess: "
                        + pushToken);
                if ((!TextUtils.isEmpty(pushToken))
                        && (pushToken.startsWith("jpush:"))) {
                    CommonPreferences.getInstance()
                            .putString("PRE_JPUSH_TOKEN",
                                    pushToken);
                }
                StartUpJobs.runOrQueue(new Runnable() {
                    public void run() {
                        PushManager.reportPushToken(pushToken);
                    }
                });
            }

            public void onFailed(YYPushKitErrorCodes errorCode) {
                LogHelper.logInfo("PushManager",
                        "IYYPushTokenCallback onFailed: " + errorCode);
            }
        };

        NotificationCenter.INSTANCE.addObserver(this);

        // A single handler thread runs every bind, unbind and retry, so retryTask is only read and
        // written on that thread and the operations never overlap.
        HandlerThread handlerThread = new ShadowHandlerThread("PushManager", "\u200bcom.yy.onepiece.push.PushManager");
        handlerThread.start();
        this.scheduler = AndroidSchedulers.from(handlerThread.getLooper(), true);
    }

    public static PushManager getInstance() {
        return PushManagerHolder.instance;
    }

    public void init4(Context context) {
        LogHelper.logVerbose("PushManager", "init");
        // Only a debuggable build pointed at a non-product environment sets the test option on
        // PushMgr before init.
        if ((BasicConfig.getInstance().isDebuggable()) && (EnvSettings
                .getEnvUri() != EnvUriSetting.Product)) {
            PushMgr.getInstace()
                    .setOptionConfig(new OptionConfigBuilder().withOptTestModle(2).build());
        }
        PushMgr.getInstace()
                .setPushLogDir(BasicConfig.getInstance().getLogDir().getAbsolutePath(), true);
        setXiaomiCredentials();
        PushMgr.getInstace()
                .init(context, this.tokenCallback, VersionInfoUtil.getInstance(context).getVersionName());


        LogHelper.applyLogLevel();

        // In the main process with nobody logged in, a bind with id 0 is scheduled; other
        // processes, and a logged-in main process, skip this bind.
        if ((StatusBarUtil.isMainProcess(context)) && (!AuthCoreImpl.getInstance().isLogined()))
            scheduleBind(0L);
    }

    /**
     * Writes two static fields of AppPackageUtil by reflection; any failure, such as a missing
     * field, is logged and swallowed, so init goes on.
     */
    private void setXiaomiCredentials() {
        try {
            ReflectWrapper.findField(AppPackageUtil.class, "mXiaomiId").set(null,
                    "YOUR_XIAOMI_APP_ID");
            ReflectWrapper.findField(AppPackageUtil.class, "mXiaomiKey").set(null,
                    "YOUR_XIAOMI_APP_KEY");
        } catch (Throwable t) {
            LogHelper.logError("PushManager", "setXiaomiAppIdAppkey error!", t, new Object[0]);
        }
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginAccountChanged(long oldId, long newId) {
        LogHelper.logVerbose("PushManager",
                "onLoginAccountChanged: " + oldId + " to " + newId);
        // A positive newId is a login and binds that id. Otherwise oldId is unbound. The bind is
        // skipped, and not queued, while PrivacyAgreementManager.isAgreed() is false.
        if (newId > 0L) {
            if (PrivacyAgreementManager.INSTANCE.isAgreed()) {
                scheduleBind(newId);
            }
        } else
            scheduleUnbind(oldId);
    }

    private void scheduleBind(final long yyId) {
        this.scheduler.scheduleDirect(() -> this.appBind(yyId));
    }

    /**
     * Runs on the handler thread. It first cancels any pending retry, so a newer bind supersedes
     * an older retry of either kind. If PushMgr.appBind returns false, retryBind is queued 5
     * seconds later and posts a fresh appBind; this repeats until a call succeeds or another bind
     * or unbind cancels it.
     */
    private void appBind(long uyid) {
        LogHelper.logVerbose("PushManager", "appBind " + uyid);
        cancelPendingRetry();
        boolean bindDone = PushMgr.getInstace()
                .appBind(String.valueOf(uyid), 2, "");
        if (!bindDone) {
            LogHelper.logVerbose("PushManager", "appBind fail, try 5s later");
            cancelPendingRetry();
            this.retryTask = this.scheduler.scheduleDirect(() -> retryBind(uyid), 5L,
                    TimeUnit.SECONDS);
        } else
            LogHelper.logVerbose("PushManager", "appBind success");
    }

    private void retryBind(long yyId) {
        scheduleBind(yyId);
    }

    private void scheduleUnbind(final long uyid) {
        this.scheduler.scheduleDirect(() -> this.appUnbind(uyid));
    }

    /**
     * Mirrors appBind: it cancels any pending bind or unbind retry, then retries every 5 seconds
     * until the unbind succeeds.
     */
    private void appUnbind(final long uid) {
        LogHelper.logVerbose("PushManager", "appUnbind " + uid);
        cancelPendingRetry();
        boolean unbindDone = PushMgr.getInstace().appUnbind(String.valueOf(uid));
        if (!unbindDone) {
            LogHelper.logVerbose("PushManager", "appUnbind fail, try 5s later");
            cancelPendingRetry();
            this.retryTask = this.scheduler.scheduleDirect(() -> retryUnbind(uid), 5L,
                    TimeUnit.SECONDS);
        } else
            LogHelper.logVerbose("PushManager", "appUnbind success");
    }

    private void retryUnbind(long uid) {
        scheduleUnbind(uid);
    }

    /**
     * An already-run or already-cancelled retry is not disposed again; retryTask keeps its
     * reference either way until the next failure overwrites it.
     */
    private void cancelPendingRetry() {
        if ((this.retryTask != null) && (!this.retryTask.isDisposed())) {
            this.retryTask.dispose();

        }
    }

    /**
     * Called from the token callback via StartUpJobs.runOrQueue; the token is logged in full after
     * being passed on.
     */
    private static void reportPushToken(String token) {
        HiidoSDK.a().a(token);
        LogHelper.logVerbose("PushManager", "reportPushToken " + token);

    }

    /**
     * The instance, with its handler thread and observer registration, is built once, when this
     * holder class is first initialised by getInstance.
     */
    static class PushManagerHolder {
        static PushManager instance = new PushManager();
    }
}
