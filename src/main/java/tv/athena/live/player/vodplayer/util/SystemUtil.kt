package tv.athena.live.player.vodplayer.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Environment
import android.os.StatFs
import java.net.NetworkInterface

object SystemUtil {
    private const val MB = 1024L * 1024L

    fun getOs(): String = "android_" + Build.VERSION.RELEASE

    /**
     * The screen's width and height in pixels.
     */
    fun getScreenSize(): IntArray = Resources.getSystem().displayMetrics.let { intArrayOf(it.widthPixels, it.heightPixels) }

    /**
     * "wifi" or "mobile" by the interface that is up, "-1" when none is.
     */
    fun getNetworkType(): String = try {
        val up = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().filter { it.isUp && !it.isLoopback }.map { it.name }
        when {
            up.any { it.startsWith("wlan") } -> "wifi"
            up.any { it.startsWith("rmnet") || it.startsWith("ccmni") } -> "mobile"
            else -> "-1"
        }
    } catch (e: Exception) {
        "-1"
    }

    fun getTotalMemory(context: Context?): Long = memoryInfo(context)?.totalMem?.div(MB) ?: -1

    fun getFreeMemory(context: Context?): Long = memoryInfo(context)?.availMem?.div(MB) ?: -1

    private fun memoryInfo(context: Context?): ActivityManager.MemoryInfo? {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
        return ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
    }

    /**
     * Free space of the data partition in MB.
     */
    fun getStorage(): Long = StatFs(Environment.getDataDirectory().path).availableBytes / MB
}
