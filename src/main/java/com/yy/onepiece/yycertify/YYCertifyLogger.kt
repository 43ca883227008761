/*
 * Adapts the certify SDK's log interface to LogHelper with shifted levels: info goes to verbose,
 * warn to debug, error without a throwable to info, and error with a throwable to error; debug and
 * verbose messages are discarded.
 */
package com.yy.onepiece.yycertify

import com.yy.certify.IYYCerifyLog
import com.yy.common.mLog.LogHelper

class YYCertifyLogger : IYYCerifyLog {
    override fun info(tag: String, msg: String) {
        LogHelper.logVerbose(tag, msg)
    }

    override fun debug(tag: String, msg: String) {
    }

    override fun warn(tag: String, msg: String) {
        LogHelper.logDebug(tag, msg)
    }

    override fun error(tag: String, msg: String) {
        LogHelper.logInfo(tag, msg)
    }

    override fun error(tag: String, msg: String, t: Throwable) {
        LogHelper.logError(tag, msg, t)
    }

    override fun verbose(tag: String, msg: String) {

    }
}
