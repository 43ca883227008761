/*
 * Tells a single click from a double click on a view. The first click of a burst posts one delayed
 * action on the clicked view, and later clicks within the interval only raise the count. When the
 * action runs, it calls onSingleClick for one click or onDoubleClick for two or more, passing the
 * last clicked view.
 */
package com.yy.common.ui.widget

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Counts clicks within [intervalMillis] and dispatches a single callback once the interval ends.
 */
abstract class ClickThrottleListener(private val intervalMillis: Long = 300) : View.OnClickListener {

    private var clickedView: View? = null
    private var clickCount = 0
    private val action = kotlin.run {
        {
            if(clickCount < 2){
                onSingleClick(clickedView)
            } else {
                onDoubleClick(clickedView)
            }

            // Resetting here lets the next click post a fresh action and start a new interval.
            clickCount = 0
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        clickedView = v
        if (clickCount == 0) {
            v?.removeCallbacks(action)
            v?.postDelayed(action, intervalMillis)
        }

        clickCount ++
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    abstract fun onSingleClick(v: View?)
    abstract fun onDoubleClick(v: View?)
}
