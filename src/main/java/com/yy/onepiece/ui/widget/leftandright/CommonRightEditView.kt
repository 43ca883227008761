/*
 * Relative layout that inflates a right-side edit layout into itself; both shorter constructors
 * delegate to the three-argument one, which calls initView.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.yy.onepiece.R

/***
 * 右侧编辑框
 */
open class CommonRightEditView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Overrides in subclasses run inside the superclass constructor, before the subclass's own
     * property initializers.
     */
    open fun initView(context: Context) {
        View.inflate(context, R.layout.layout_common_right_edit_view, this)
    }

}
