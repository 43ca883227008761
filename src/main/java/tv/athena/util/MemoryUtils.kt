package tv.athena.util

import android.app.ActivityManager
import android.content.Context

/**
 * Memory figures of the device.
 */
object MemoryUtils {
    /**
     * Total memory of the device in bytes, or 0 before [ContextProvider] holds a context.
     */
    @JvmStatic
    fun getMemorySize(): Long {
        return try {
            val manager = ContextProvider.getContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }.totalMem
        } catch (e: IllegalStateException) {
            0L
        }
    }
}
