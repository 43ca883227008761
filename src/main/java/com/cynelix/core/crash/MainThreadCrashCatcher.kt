/*
 * Keeps the app running through selected main-thread crashes, switched by the "crash" entry of
 * MobBaseConfig. The constructor registers for config updates and applies the current values at
 * once. onUpdate parses the entry and starts or stops catching. startCatching posts a task that
 * runs Looper.loop inside its own retry loop, so an exception escaping any message lands in its
 * catch. There the exception is either logged and the loop re-entered, or rethrown. stopCatching
 * posts QuitRunnable, whose QuitException tells that retry loop to return.
 */
package com.cynelix.core.crash

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.mLog.LogHelper
import com.yy.common.proguard.ProguardKeepClass

class MainThreadCrashCatcher : MobBaseConfig.UpdateListener {

    @ProguardKeepClass
    class CrashConfig {
        var `switch` = false
        var crashList: List<CrashInfo> = mutableListOf()
    }

    private object QuitRunnable : Runnable {
        override fun run() {
            throw QuitException("quit MainThreadCrashCatcher")
        }
    }

    /**
     * Volatile so a change made by start or stop on one thread is seen on others; it prevents
     * posting a second guard or a second quit.
     */
    @Volatile
    private var crashCatchStarted = false
    /**
     * Replaced on each successful parse; the guard reads the current crashList each time a crash
     * arrives.
     */
    private var config = CrashConfig()

    init {
        MobBaseConfig.getInstance().apply {
            addUpdateListener(this@MainThreadCrashCatcher)
            onUpdate(createRequest(), extend, false)
        }
    }

    override fun onUpdate(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        LogHelper.logInfo("MainThreadCrashCatcher", "config onUpdate")
        // A missing entry turns catching off.
        configs["crash"].let {
            if (it == null) {
                LogHelper.logInfo("MainThreadCrashCatcher", "null config")
                stopCatching()
                return
            }
            try {
                config = Gson().fromJson(it, CrashConfig::class.java)
                if (config.`switch`) {
                    startCatching()
                } else {
                    stopCatching()
                }
            } catch (e: Exception) {
                // If parsing throws, config keeps its previous value while catching is stopped.
                stopCatching()
                LogHelper.logError("MainThreadCrashCatcher", "parse config error", e)
            }

        }
    }

    /**
     * Runs the main looper inside a guard: crashes matching the configured list are
     * swallowed and the loop resumes, others are rethrown. A [QuitException] ends the guard.
     */
    fun startCatching() {
        if (crashCatchStarted) return
        crashCatchStarted = true
        // Posting runs the nested Looper.loop from inside a main-thread message, so from then on
        // every message is dispatched under this try.
        Handler(Looper.getMainLooper()).post {
            LogHelper.logInfo("MainThreadCrashCatcher", "crash catch started")
            while (true) {
                try {
                    Looper.loop()
                } catch (e: Throwable) {
                    if (e is QuitException) {
                        LogHelper.logInfo("MainThreadCrashCatcher", "crash catch stopped")
                        return@post
                    }
                    // If matching itself throws, matched stays null and the crash is rethrown.
                    var matched: CrashInfo? = null
                    try {
                        for (cError in config.crashList) {
                            if (cError.match(e)) {
                                matched = cError
                                break
                            }
                        }
                    } catch (ec: Exception) {
                        LogHelper.logError("MainThreadCrashCatcher", "match exception error", ec)
                    }
                    if (matched == null) {
                        LogHelper.logWarn("MainThreadCrashCatcher", "crash not matched, throw exception %s", e)
                        // The rethrow leaves the posted block, so the exception continues up to
                        // the outer loop like an ordinary crash.
                        throw e
                    }
                    LogHelper.logError("MainThreadCrashCatcher", "crash matched, catch exception", e)
                }
            }
        }
    }

    fun stopCatching() {
        if (!crashCatchStarted) return
        crashCatchStarted = false
        // QuitRunnable throws inside the nested loop, and the guard returns on that QuitException.
        Handler(Looper.getMainLooper()).post(QuitRunnable)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { MainThreadCrashCatcher() }
        fun getInstance(): MainThreadCrashCatcher {
            return instance
        }
    }
}
