/*
 * RelativeLayout that passes its XML attributes to ShapeDrawableHelper for a shape background that
 * changes with view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * - 这是一实现了shap属性的RelativeLayout
 */
class ShapeRelativeLayout@JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
    RelativeLayout(context, attrs, defStyleAttr) {
        init {
            // Runs after the superclass constructor, so a generated background overrides one set
            // in XML.
            attrs?.let {
                ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
            }
        }
    }
