/*
 * Decides whether login is still needed and reports login and register funnel statistics around
 * opening the login screen. Each tracking entry point sends an entry event, then opens the login
 * screen and registers an application-wide lifecycle watcher. When a LoginActivity is destroyed,
 * the watcher reads the login state from the AuthCore singleton, reports a success or failure
 * event, and unregisters itself.
 */
package com.yy.onepiece.login.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.util.AppUtils
import com.yy.hiidostatis.defs.obj.Property
import com.yy.onepiece.login.view.LoginActivity
import com.yy.onepiece.utils.NavigationUtils

/**
 * Helper functions that start the login flow and report login and register statistics
 */
object LoginFlowHelper {

    @JvmStatic
    fun isLoginRequired(): Boolean {
        val isLogined = AuthCore.getInstance().isLogined
        // Login is required only when both checks fail. For example, isLogined false with an
        // international uid of 12345 returns false.
        return isLogined.not() && hasUserId().not()
    }

    private fun hasUserId(): Boolean {
        return AuthCore.getInternationalUid() != 0L
    }

    @JvmStatic
    fun trackLoginEntry(activity: Activity) {
        // The entry event is sent before navigation, using whatever userId AuthCore holds at that
        // moment.
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0029", Property().apply {
            putString("key1", "3_1")
        })

        // Success is judged by AuthCore's login state when LoginActivity is destroyed, not by an
        // activity result. It sends "3_2" if logged in and "3_3" otherwise.
        watchLoginResult(activity) { isLogin ->
            val event = if (isLogin) "3_2" else "3_3"
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0029", Property().apply {
                putString("key1", event)
            })
        }
    }

    @JvmStatic
    fun trackRegisterEntry(activity: Activity) {
        // Mirrors trackLoginEntry with the "2_" family of values: "2_1" on entry, then "2_2" or
        // "2_3".
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0029", Property().apply {
            putString("key1", "2_1")
        })

        watchLoginResult(activity) { isLogin ->
            val event = if (isLogin) "2_2" else "2_3"
            HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0029", Property().apply {
                putString("key1", event)
            })
        }
    }

    /**
     * Opens the login screen and calls [loginResult] with the login state once LoginActivity is destroyed
     */
    private fun watchLoginResult(activity: Activity, loginResult: (isLogin: Boolean) -> Unit) {
        NavigationUtils.startLoginClearTask(activity)

        // The cast throws ClassCastException if the app context is not an Application.
        val app = AppUtils.getAppContext() as Application
        // Each call adds a new watcher. It stays registered until some LoginActivity is destroyed.
        app.registerActivityLifecycleCallbacks(LoginActivityWatcher(loginResult, app))
    }

    private class LoginActivityWatcher(private val callback: (isLogin: Boolean) -> Unit, private val application: Application) : Application.ActivityLifecycleCallbacks {

        override fun onActivityPaused(activity: Activity?) {
            // Not needed
        }

        override fun onActivityStarted(activity: Activity?) {
            // Not needed
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Destruction of any other activity is ignored.
            if (activity is LoginActivity) {
                callback.invoke(AuthCore.getInstance().isLogined)
                // Unregistering after the callback means each watcher reports at most once.
                application.unregisterActivityLifecycleCallbacks(this)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
            // Not needed
        }

        override fun onActivityStopped(activity: Activity?) {
            // Not needed
        }

        override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
            // Not needed
        }

        override fun onActivityResumed(activity: Activity?) {
            // Not needed
        }
    }
}
