/*
 * Circle image view that hands its XML attributes to ShapeDrawableHelper to get a shape background
 * that changes with view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet

import com.yy.common.ui.widget.image.CircleImageView

/**
 * - 这是一实现了shap属性的圆形ImageView
 */
class ShapeCircleImageView @JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
    CircleImageView(context, attrs, defStyleAttr) {
    init {
        // Skipped when the view is built in code with no attributes.
        attrs?.let {
            ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
        }
    }
}
