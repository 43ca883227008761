/*
 * RadioButton that gives its inflation attributes to ShapeDrawableHelper, so its background can
 * react to the checked state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton

/**
 * - 这是一实现了shap属性的RadioButton
 */
class ShapeRadioButton@JvmOverloads constructor(context: Context, attrs:
AttributeSet? = null, defStyleAttr: Int = 0):
    RadioButton(context, attrs, defStyleAttr) {
        init {
            // No attributes means no helper call and no generated background.
            attrs?.let {
                ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
            }
        }
    }
