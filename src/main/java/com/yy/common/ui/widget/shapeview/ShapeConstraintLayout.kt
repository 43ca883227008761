/*
 * ConstraintLayout that passes its inflation attributes to ShapeDrawableHelper for a shape
 * background that changes with view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

/***
 * - 这是一实现了shap属性的ConstrainLayout
 */
class ShapeConstraintLayout@JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
 ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Runs after the superclass constructor, so a generated background replaces any one set in
     * XML.
     */
    init {
        attrs?.let {
            ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
        }
    }
}
