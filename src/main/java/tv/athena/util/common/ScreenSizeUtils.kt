package tv.athena.util.common

import tv.athena.util.ContextProvider

/**
 * Size of the screen in pixels.
 */
object ScreenSizeUtils {
    @JvmStatic
    fun getScreenWidth(): Int = ContextProvider.getContext().resources.displayMetrics.widthPixels
}
