/*
 * Hands a new LogFileProvider to the shared LogManager as its log provider.
 */
package com.yy.onepiece.utils

import com.yy.common.mLog.LogManager

object LogUploadHelper {
    fun registerLogProvider() {
        LogManager.getInstance().setLogProvider(LogFileProvider())
    }
}
