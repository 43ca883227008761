// Stand-in for the crash reporter's record of the activities the app went through, oldest first, joined by "|".
package com.yy.sdk.crashreport;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.util.ArrayDeque;
import java.util.Deque;

public final class ActivityHistory {
    private static final int MAX = 20;
    private static final Deque<String> HISTORY = new ArrayDeque<>();
    private static boolean started;

    private ActivityHistory() {
    }

    /** Starts recording each activity created in the application. */
    static synchronized void start(Application application) {
        if (started) {
            return;
        }
        started = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                add(activity.getClass().getName());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static synchronized void add(String name) {
        if (HISTORY.size() == MAX) {
            HISTORY.removeFirst();
        }
        HISTORY.addLast(name);
    }

    public static synchronized String getHistory() {
        return String.join("|", HISTORY);
    }
}
