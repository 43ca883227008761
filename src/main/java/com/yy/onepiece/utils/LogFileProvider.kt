/*
 * Supplies LogManager with files to compress: every entry in the app log directory, the regular
 * files in the SDK log directory, and a logcat capture. Only the app log step can fail: it reports
 * -8 when the directory is missing and -9 when listing it returns null.
 */
package com.yy.onepiece.utils

import com.cynelix.core.crash.LogcatCollector
import com.yy.common.mLog.LogCompressListener
import com.yy.common.mLog.LogManager
import com.yy.common.util.BasicConfig
import java.io.File

class LogFileProvider: LogManager.LogProvider {

    override fun fillAppLogs(appLogs: MutableList<File>, listener: LogCompressListener?): Boolean {
        //监听 在文件压缩过程出现错误时回调
        val dir = File(BasicConfig.getInstance().logDir.absolutePath)
        if (!dir.exists()) {
            listener?.onCompressError(-8)
            return false
        }
        // listFiles returns null when the path is not a directory or cannot be read. All entries
        // are added, including subdirectories.
        dir.listFiles()?.let {
            appLogs.addAll(it)
        } ?:let {
            listener?.onCompressError(-9)
            return false
        }
        return true
    }

    override fun fillSdkLogs(sdkLogs: MutableList<File>, listener: LogCompressListener?): Boolean {
        // There is no existence check here; a missing directory gives null, so nothing is added,
        // yet the method still returns true.
        val sdkDir = BasicConfig.getInstance().sdkLogDir
        sdkDir.listFiles()?.let { files ->
            for (file in files) {
                if (!file.isDirectory) {
                    sdkLogs.add(file)
                }
            }
        }
        return true
    }

    override fun fillExtraFiles(extraFiles: MutableList<File>, listener: LogCompressListener?): Boolean {
        // The capture is added only when collectLogcat returns a non-null file.
        LogcatCollector.collectLogcat(20000)?.let {
            extraFiles.add(it)
        }
        return true
    }
}
