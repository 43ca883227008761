/*
 * Two-tab switch between a low price tab and a high price tab. Each selection shows the chosen
 * tab's underline, hides the other one, and swaps the two text colors. A click first reports the
 * choice through callBack and then restyles. The low price tab starts out selected.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.layout_big_fans_indicate_view.view.*

class BigFansIndicateView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.layout_big_fans_indicate_view, this)
        // Runs before any callBack can be assigned, so this initial selection is never reported.
        selectLowPrice()
        bindClickListeners()
    }

    // Invoked with true when the low price tab is clicked, false for the high price tab
    var callBack: ((Boolean) -> Unit)? = null

    // Only restyles and never invokes callBack, so code can set the tab without a report.
    fun selectLowPrice() {
        lowPriceText.setTextColor(Color.parseColor("#303030"))
        lowPriceLine.visibility = View.VISIBLE
        highPriceText.setTextColor(Color.parseColor("#a6a6a6"))
        highPriceLine.visibility = View.GONE
    }

    fun selectHighPrice() {
        lowPriceText.setTextColor(Color.parseColor("#a6a6a6"))
        lowPriceLine.visibility = View.GONE
        highPriceText.setTextColor(Color.parseColor("#303030"))
        highPriceLine.visibility = View.VISIBLE
    }

    private fun bindClickListeners() {
        lowPriceContainer.setOnClickListener {
            // Fires before the restyle, and also when this tab is already selected.
            callBack?.invoke(true)
            selectLowPrice()
        }
        highPriceContainer.setOnClickListener {
            callBack?.invoke(false)
            selectHighPrice()
        }
    }

}
