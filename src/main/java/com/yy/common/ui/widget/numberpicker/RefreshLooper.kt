/*
 * Supplies one shared looper, backed by a dedicated handler thread, for refresh work. The first
 * getSharedInstance call creates the instance, whose init starts the thread, and later calls
 * return that same instance.
 */
package com.yy.common.ui.widget.numberpicker

import android.os.HandlerThread
import android.os.Looper
import com.didiglobal.booster.instrument.ShadowHandlerThread

class RefreshLooper private constructor() {

    companion object {

        private var instance: RefreshLooper? = null
            get() {
                return field
            }
            set(value) {
                field = value
            }

        @JvmStatic
        fun getSharedInstance(): RefreshLooper {

            if (instance == null) {
                instance = RefreshLooper()
            }


            return instance!!
        }
    }
    private var handlerThread: HandlerThread? = null
    private var looper: Looper? = null

    init {
        startThread()
    }

    private fun startThread() {
        handlerThread = ShadowHandlerThread("HandlerThread-For-Refreshing",
            "\u200bcom.yy.common.ui.widget.numberpicker.RefreshHandlerThread")
        handlerThread!!.start()
        // HandlerThread.getLooper blocks until the started thread has prepared its looper.
        looper = handlerThread!!.looper
    }

    fun getLooper(): Looper {


        // A new thread is started only when no looper has been captured.
        if (looper == null) {
            startThread()
        }
        return looper!!
    }
}
