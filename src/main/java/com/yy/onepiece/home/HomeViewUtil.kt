/*
 * Helpers for the home screen: setting a view background from an image URL or a color string with
 * a fallback color, filling a tab background view from a TabBg, and reading a cache file into
 * cachedData on the main thread. Color strings go through Color.parseColor, and a bad value is
 * logged instead of thrown.
 */
package com.yy.onepiece.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.LaunchTimeWatcher
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.main.bean.TabBg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HomeViewUtil {

    /**
     * Empty until readCacheFile finishes; it is written only on the main thread.
     */
    var cachedData: String = ""

    // Reads the cache file, then stores its content on the main thread
    private suspend fun readCacheFile(cacheFilePath: String) {
        LaunchTimeWatcher.logSince("HomeViewUtil readFile begin")
        // The read runs on the caller's dispatcher; only the assignment moves to the main thread.
        val dataStr = CommonFileUtils.readFile(cacheFilePath)
        LaunchTimeWatcher.logSince("HomeViewUtil readFile over")
        withContext(Dispatchers.Main) {
            cachedData = dataStr
            LaunchTimeWatcher.logSince("HomeViewUtil switch thread & get json over")
        }
    }

    /**
     * An image URL takes priority over a color. For example, with a null URL and hexColor
     * "#GG0000", parsing fails, so the view falls back to defaultColor "#F8F7F3".
     */
    fun showBackground(view: View, urlBackground: String?, hexColor: String?, defaultColor: String = "#F8F7F3") {
        if (urlBackground.isNullOrEmpty()) {
            if (hexColor.isNullOrEmpty()) {
                setBackgroundColorSafely(view, defaultColor)
            } else {
                if (!setBackgroundColorSafely(view, hexColor)) {
                    setBackgroundColorSafely(view, defaultColor)
                }
            }
        } else {
            // The image is requested at the view's current measured width and height.
            GlideApp.with(view).asDrawable().load(urlBackground).override(view.measuredWidth, view.measuredHeight).into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    if (view != null) {
                        view.background = resource
                    }
                }
            })
        }
    }

    fun setBackgroundColorSafely(view: View, color: String): Boolean {
        // Returns false instead of throwing when parseColor rejects the string, which lets
        // showBackground try the default color.
        return try {
            view.setBackgroundColor(Color.parseColor(color))
            true
        } catch (e: Throwable) {
            LogHelper.logDebug("HomeViewUtil", "setBackgroundColor error with wrong color:$color")
            false
        }
    }

    fun applyTabBg(bg: ImageView, tabBg: TabBg) {
        // Type 0 means value is a color string; any other type loads value as an image. A bad
        // color leaves the current image unchanged.
        if (tabBg.type == 0) {
            try {
                bg.setImageDrawable(ColorDrawable(Color.parseColor(tabBg.value)))
            } catch (e: Throwable) {
                LogHelper.logDebug("HomeViewUtil", "applyTabBg error with wrong color:${tabBg.value}")
            }
        } else {
            GlideApp.with(bg).load(tabBg.value).into(bg)
        }
    }
}
