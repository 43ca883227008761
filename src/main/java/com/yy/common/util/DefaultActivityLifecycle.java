/*
 * Gives each of the seven Application.ActivityLifecycleCallbacks methods an empty default body, so
 * an implementing class overrides only the callbacks it needs. With no abstract method left, it
 * cannot be written as a lambda.
 */
package com.yy.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public interface DefaultActivityLifecycle extends Application.ActivityLifecycleCallbacks {
    @Override
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    default void onActivityStarted(Activity activity) {

    }

    @Override
    default void onActivityResumed(Activity activity) {

    }

    @Override
    default void onActivityPaused(Activity activity) {

    }

    @Override
    default void onActivityStopped(Activity activity) {

    }

    @Override
    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    default void onActivityDestroyed(Activity activity) {

    }
}
