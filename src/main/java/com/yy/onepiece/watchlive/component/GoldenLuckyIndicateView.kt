/*
 * Builds a horizontal row of non-clickable radio buttons used as page dots: createIndicators
 * rebuilds the row and checks the first dot, and setCheck later moves the checked state, relying
 * on RadioGroup to uncheck the others.
 */
package com.yy.onepiece.watchlive.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import com.yy.common.util.toDp
import com.yy.onepiece.R

public class GoldenLuckyIndicateView public constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {

    init {
        orientation = RadioGroup.HORIZONTAL
    }

    /**
     * Rebuilds from scratch on every call; a count of zero or less leaves the group empty, so the
     * final check does nothing.
     */
    public fun createIndicators(count: Int, itemWidth: Int, itemHeight: Int, indicatorBackGroundId: Int = R.drawable.indicator_item_seletor) {
        removeAllViews()
        (0..(count - 1)).forEach {
            var rb = RadioButton(context)
            // Disabled so taps cannot change the dot; only code moves the selection.
            rb.isEnabled = false
            var rp: RadioGroup.LayoutParams = RadioGroup.LayoutParams(itemWidth, itemHeight)
            // Every dot, including the last, gets a 4 dp gap on its right.
            rp.setMargins(0, 0, 4.toDp(), 0)
            rb.layoutParams = rp
            // With the button drawable removed, only the background resource is drawn.
            rb.setButtonDrawable(null)
            rb.setBackgroundResource(indicatorBackGroundId)
            addView(rb)
        }
        (getChildAt(0) as? RadioButton)?.isChecked = true
    }

    /**
     * An index past the last child makes getChildAt return null, so the safe cast skips it; any
     * other throwable is swallowed.
     */
    fun setCheck(index: Int) {
        try {
            (getChildAt(index) as? RadioButton)?.isChecked = true
        } catch (ignore: Throwable) {
        }
    }

}
