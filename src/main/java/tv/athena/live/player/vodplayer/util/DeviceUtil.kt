/*
 * Builds a device label as the manufacturer and model joined by an underscore. If reading the
 * build fields throws, it logs the exception and returns "-1".
 */
package tv.athena.live.player.vodplayer.util

import android.os.Build

/**
 * 设备信息获取
 */
class DeviceUtil {
    companion object {
        private val className = DeviceUtil::class.java.simpleName
        fun getPhoneInfo(): String {
            return try {
                Build.MANUFACTURER + "_" + Build.MODEL
            } catch (e: Exception) {
                Logger.exception(className, "getPhoneInfo", e)
                "-1"
            }
        }
    }
}
