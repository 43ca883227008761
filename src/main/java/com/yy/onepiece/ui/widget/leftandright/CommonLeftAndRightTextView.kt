/*
 * Inflates layout_common_left_and_right_view into itself on construction, with initView open so
 * subclasses can replace the layout.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.yy.onepiece.R

open class CommonLeftAndRightTextView@JvmOverloads constructor(context:Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):RelativeLayout(context,attrs,defStyleAttr) {
    init {
        initView()
    }

    /**
     * Called from init, so an override runs before the subclass's own property initializers.
     */
    open fun initView() {
        View.inflate(context,R.layout.layout_common_left_and_right_view,this)
    }
}
