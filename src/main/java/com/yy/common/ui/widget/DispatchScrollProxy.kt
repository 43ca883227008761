/*
 * Lets the user drag a view up and down by changing its bottom margin, kept between minMargin and
 * maxMargin. When a drag ends, the margin is stored in preferences under sharePreferenceTag. The
 * owning layout passes each touch event to handleTouch before its own dispatch. restoreMargin runs
 * when the layout is attached and again when the tag changes; it sets ready and reapplies any
 * saved margin.
 */
package com.yy.common.ui.widget

import android.view.MotionEvent
import android.view.ViewGroup
import com.yy.common.util.BasicConfig
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences

/**
 * bottom bar手势滑动, 由[ScrollYConstrantLayout]传递过来
 */

class DispatchScrollProxy(val layout: ViewGroup, var sharePreferenceTag: String) {

    private val logTag = "DispatchScrollProxy"

    private val minMargin = SizeUtils.dpToPx(58.0f)

    /**
     * This is only a first estimate; restoreMargin replaces it with a value based on the layout's
     * declared height.
     */
    private var maxMargin =
        ScreenUtils.getScreenHeight(BasicConfig.getInstance().getAppContext()) - SizeUtils.dpToPx(70.0f) - ScreenUtils.getStatusBarHeight(BasicConfig.getInstance().getAppContext())

    private var touchDownY = 0f

    private var moved = false

    var ready = false

    private var currentMargin = minMargin

    fun handleTouch(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            touchDownY = event.rawY
            moved = false
            return false
        } else if (event != null && event.action == MotionEvent.ACTION_MOVE) {
            // Stops ancestors from taking over the gesture once a move arrives.
            layout.parent.requestDisallowInterceptTouchEvent(true)
            // The offset is measured from the down position and applied to the margin saved at the
            // last release. A finger moving up 100px from a saved margin of 200 gives 300, before
            // clamping.
            updateMargin(event.rawY - touchDownY)
            moved = true
            return true
        } else if (event != null && event.action == MotionEvent.ACTION_UP) {
            // A release within 200ms of down counts as a click. It goes on unhandled; the
            // margin is saved only if move events changed it.
            if (event.eventTime - event.downTime < 200) {
                if (moved) saveMargin()
                return false // 点击
            }
            saveMargin()
            return true
        }
        return false
    }

    fun restoreMargin() {

        layout.post {
            val spaceVitualHeight =
                ScreenUtils.getScreenHeight(BasicConfig.getInstance().getAppContext()) - layout.layoutParams.height - SizeUtils.dpToPx(70.0f)
            val maxRealMargin = spaceVitualHeight - ScreenUtils.getStatusBarHeight(BasicConfig.getInstance().getAppContext())

            maxMargin = maxRealMargin

            ready = true
            layout.isClickable = true

            if (CommonPreferences.getInstance().contains(sharePreferenceTag)) {
                // updateMargin(0f) then clamps the stored value to the new range and applies it.
                currentMargin = CommonPreferences.getInstance().getInt(sharePreferenceTag, minMargin)

                updateMargin(0f)
            }
        }

    }

    private fun updateMargin(f: Float) {
        var newMargin = (currentMargin - f).toInt()
        if (newMargin < minMargin) {
            newMargin = minMargin
        } else if (newMargin > maxMargin) {
            newMargin = maxMargin
        }
        val lp = layout.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = newMargin
        layout.requestLayout()
    }

    private fun saveMargin() {
        val lp = layout.layoutParams as ViewGroup.MarginLayoutParams
        currentMargin = lp.bottomMargin
        CommonPreferences.getInstance().putInt(sharePreferenceTag, currentMargin)
    }
}
