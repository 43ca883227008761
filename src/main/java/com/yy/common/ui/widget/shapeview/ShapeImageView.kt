/*
 * ImageView that sends its inflation attributes to ShapeDrawableHelper to get a shape background
 * that changes with view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * - 这是一实现了shap属性的ImageView
 */
class ShapeImageView @JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
    ImageView(context, attrs, defStyleAttr) {
        init {
            // Constructed from code with no attributes, it stays a plain ImageView.
            attrs?.let {
                ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
            }
        }
}
