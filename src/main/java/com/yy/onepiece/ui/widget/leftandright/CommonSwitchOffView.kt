/*
 * Row holding only a switch checkbox from an inflated layout, read and written through getChecked
 * and setChecked.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import com.yy.onepiece.R

/***
 * 只有开关
 */
open class CommonSwitchOffView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * Called from the three-argument constructor, which the other two delegate to.
     */
    open fun initView() {
        View.inflate(context, R.layout.layout_common_right_switch_off_view, this)
    }

    /**
     * Returns null, and setChecked does nothing, when the layout has no cbSwitch view.
     */
    fun getChecked(): Boolean? {
        return findViewById<CheckBox>(R.id.cbSwitch)?.isChecked
    }

    fun setChecked(isChecked: Boolean) {
        findViewById<CheckBox>(R.id.cbSwitch)?.isChecked = isChecked
    }
}
