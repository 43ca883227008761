/*
 * Plain View whose XML attributes go to ShapeDrawableHelper to build a shape background that
 * changes with view state.
 */
package com.yy.common.ui.widget.shapeview

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * - 这是一实现了shap属性的View
 */
class ShapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
        View(context, attrs, defStyleAttr) {
            init {
                // The helper runs only when attributes were supplied at inflation.
                attrs?.let {
                   ShapeDrawableHelper.applyShape(this, context, it, defStyleAttr)
                }
            }
        }
