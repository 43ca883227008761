package tv.athena.util

import android.os.Build
import java.util.Locale

/**
 * Locale and system version of the device.
 */
object SystemUtils {
    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""
}
