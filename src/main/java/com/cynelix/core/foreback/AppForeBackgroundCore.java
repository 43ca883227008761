package com.cynelix.core.foreback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities: the first one started brings the app to the foreground, the last
 * one stopped sends it to the background, and the last one resumed is the foreground activity.
 */
public class AppForeBackgroundCore {
    private static final String TAG = "AppForeBackgroundCore";

    private static final AppForeBackgroundCore instance = new AppForeBackgroundCore();

    private int startedCount = 0;
    private WeakReference<Activity> lastForegroundAct = new WeakReference<>(null);

    private final Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedCount++ == 0) {
                LogHelper.logVerbose(TAG, "onBack2foreground");
                NotificationCenter.INSTANCE.getObserver(IAppForeBackGroundNotify.class).onBack2foreground();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            lastForegroundAct = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedCount > 0 && --startedCount == 0) {
                LogHelper.logVerbose(TAG, "onFore2background");
                NotificationCenter.INSTANCE.getObserver(IAppForeBackGroundNotify.class).onFore2background();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (lastForegroundAct.get() == activity) {
                lastForegroundAct = new WeakReference<>(null);
            }
        }
    };

    private AppForeBackgroundCore() {
    }

    public static AppForeBackgroundCore getInstance() {
        return instance;
    }

    public Application.ActivityLifecycleCallbacks getActivityLifecycleCallbacks() {
        return callbacks;
    }

    /** The activity resumed last, or null once it is destroyed. */
    public Activity getLastForegroundAct() {
        return lastForegroundAct.get();
    }
}
