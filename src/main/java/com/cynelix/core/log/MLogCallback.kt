/*
 * Forwards log calls from the OnLogCallback interface to MLog at the matching level: debug, info,
 * verbose, warn or error.
 */
package com.cynelix.core.log

import com.umeng.commonsdk.statistics.common.MLog
import com.yy.transvod.preference.OnLogCallback

/**
 * The class holds no state, so a single instance can be shared by any number of callers.
 */
class MLogCallback : OnLogCallback {
    override fun onDebugLog(tag: String?, message: String?) {
        // A null tag or message becomes an empty string, so MLog always receives non-null
        // arguments.
        MLog.d(tag ?: "", message ?: "")
    }

    override fun onInfoLog(tag: String?, message: String?) {
        MLog.i(tag ?: "", message ?: "")
    }

    override fun onVerboseLog(tag: String?, message: String?) {
        MLog.v(tag ?: "", message ?: "")
    }

    override fun onWarnLog(tag: String?, message: String?) {
        MLog.w(tag ?: "", message ?: "")
    }

    override fun onErrorLog(tag: String?, message: String?) {
        MLog.e(tag ?: "", message ?: "")
    }
}
