package tv.athena.live.player.vodplayer.util

import android.content.Context

object AppInfo {
    /**
     * The app's version name, or "" when there is no context or the package can't be read.
     */
    fun getVersionName(context: Context?): String = try {
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName ?: ""
    } catch (e: Exception) {
        Logger.exception("AppInfo", "getVersionName", e)
        ""
    }
}
