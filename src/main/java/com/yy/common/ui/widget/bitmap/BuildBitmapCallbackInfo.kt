/*
 * Carries the rendered bitmap and the failed image tasks; containsResId tells whether a given view
 * id's image failed.
 */
package com.yy.common.ui.widget.bitmap

import android.graphics.Bitmap
import androidx.annotation.IdRes

data class BuildBitmapCallbackInfo(val failedTasks: ArrayList<ImageTask>?, val bitmap: Bitmap?) {

    fun containsResId(@IdRes resId: Int): Boolean {
        failedTasks?.forEach {
            if (it.resId == resId) return true
        }
        return false
    }

}
