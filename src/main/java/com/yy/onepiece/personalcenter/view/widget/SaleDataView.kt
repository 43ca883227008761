/*
 * Frame container that only inflates layout_sale_data into itself at construction. It adds no
 * state or behaviour of its own.
 */
package com.yy.onepiece.personalcenter.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yy.onepiece.R

class SaleDataView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {


    init {
        inflateContent(context)
    }

    private fun inflateContent(context: Context) {
        inflate(context, R.layout.layout_sale_data, this)
    }


}
