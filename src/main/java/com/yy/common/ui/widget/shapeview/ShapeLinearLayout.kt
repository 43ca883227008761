/*
 * LinearLayout that passes its XML attributes to ShapeDrawableHelper for a shape background keyed
 * to view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * - 这是一实现了shap属性的LinearLayout
 */
class ShapeLinearLayout@JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
    LinearLayout(context, attrs, defStyleAttr) {
    init {
        // Runs after the LinearLayout constructor has applied its own attributes.
        attrs?.let {
            ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
        }
    }
}
