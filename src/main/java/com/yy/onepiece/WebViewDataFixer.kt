/*
 * Gives each process other than the main one its own WebView data directory on Android P and
 * later, and removes a WebView lock file that another process holds. fixDataDirectory finds the
 * current process name and sets the directory suffix when that name differs from the package name.
 * It then passes the matching suffix to clearStaleWebViewLock so the right app_webview folder is
 * checked. Failures are logged and swallowed.
 */
package com.yy.onepiece

import android.annotation.TargetApi
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.webkit.WebView
import com.yy.common.mLog.LogHelper
import java.io.File
import java.io.RandomAccessFile

object WebViewDataFixer {

    /**
     * 修正WebView 数据目录
     */
    fun fixDataDirectory(context: Context) {
        try {
            var processSuffix = ""
            var currentProcessName = getCurrentProcessName(context)
            if (currentProcessName == null) {
                // If the lookup fails, this fallback name is compared with the package name like
                // any other name.
                currentProcessName = "onepiece"
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                currentProcessName?.let {
                    if (context.packageName != it) {
                        LogHelper.logVerbose("FixDataDirectoryHelper", "This is remote process just return name:$it")
                        // From Android P on, WebView needs a separate directory per process, and
                        // the suffix must be set before WebView is first used in the process.
                        // Example: a process named x:web gets the folder app_webview_x:web.
                        WebView.setDataDirectorySuffix(it)
                        processSuffix = "_$it"
                    }
                    clearStaleWebViewLock(context, processSuffix)
                }
            }
        } catch (e: Throwable) {
            LogHelper.logError("FixDataDirectoryHelper", "FixDataDirectoryHelper help error", e)
        }
    }

    /**
     * 获取当前进程名
     */
    fun getCurrentProcessName(context: Context?): String? {
        context ?: return null
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans the running processes for one whose pid matches this process; null is returned if
        // none does.
        am.runningAppProcesses.forEach { info ->
            if (info.pid == Process.myPid()) {
                return info.processName
            }
        }
        return null
    }

    /**
     * 清理webview锁
     */
    @TargetApi(Build.VERSION_CODES.P)
    private fun clearStaleWebViewLock(context:Context, processSuffix:String) {
        val isDelete:Boolean
        val dataPath = context.dataDir.absolutePath
        val lockFilePath = dataPath + "/app_webview" + processSuffix + "/webview_data.lock"
        val lock = File(lockFilePath)
        if (lock.exists()) {
            isDelete = try {
                RandomAccessFile(lockFilePath, "rw").use { raf ->
                    val fc = raf.channel
                    // tryLock returns null when another program holds the lock, and the file is
                    // then deleted. If the lock is obtained, it is released and the file is kept.
                    val flock = fc.tryLock()

                    if (flock != null) {
                        flock.close()
                        false
                    } else {
                        lock.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // On any error, such as a failure to open the channel, the file is deleted if it
                // still exists.
                if (lock.exists()) {
                    lock.delete()
                } else {
                    false
                }
            }


            // After a deletion, an empty lock file is created again at the same path.
            if (isDelete && !lock.exists()) {
                try {
                    lock.createNewFile()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
