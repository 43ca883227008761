/*
 * Data-binding adapter that copies layout attributes onto the child views of a
 * CommonLeftAndRightTextView. Each non-null argument is applied to the child found by id. A null
 * argument leaves that child as it was, so with requireAll = false a layout may set any subset of
 * the attributes. Left text attributes go to tvName, right text and hint attributes go to tvRight,
 * and two booleans switch the arrow and the divider between VISIBLE and GONE. The JvmName fixes
 * the Java class name under which these functions are compiled.
 */
@file:JvmName("LeftAndRightTextBindingAdapter")

package com.yy.onepiece.ui.widget.leftandright

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.yy.onepiece.R

@BindingAdapter(
    value = ["leftText", "leftTextColor", "leftTextSize", "showNextIcon", "rightText", "rightTextColor", "rightTextSize", "rightHintText", "rightHintTextColor", "dividerVisiable"],
    requireAll = false
)
fun CommonLeftAndRightTextView.setViewProperty(
    leftText: String? = null,
    leftTextColor: Int? = null,
    leftTextSize: Float? = null,
    showNextIcon: Boolean? = null,
    rightText: String? = null,
    rightTextColor: Int? = null,
    rightTextSize: Float? = null,
    rightHintText: String? = null,
    rightHintTextColor: Int? = null,
    dividerVisiable: Boolean? = null
) {
    leftText?.let {
        // If no child has this id, findViewById returns null and the ?. call skips the update.
        findViewById<TextView>(R.id.tvName)?.setText(it)
    }
    leftTextColor?.let {
        findViewById<TextView>(R.id.tvName)?.setTextColor(it)
    }
    leftTextSize?.let {
        // TextView.setTextSize(Float) reads the value as scaled pixels (sp), so 14f means 14sp,
        // not 14px.
        findViewById<TextView>(R.id.tvName)?.setTextSize(it)
    }
    showNextIcon?.let {
        // false gives GONE, so the icon also stops taking layout space instead of leaving a blank
        // gap.
        findViewById<ImageView>(R.id.ivNext)?.setVisibility(if (showNextIcon) View.VISIBLE else View.GONE)
    }

    rightText?.let {
        findViewById<TextView>(R.id.tvRight)?.setText(it)
    }
    rightTextColor?.let {
        findViewById<TextView>(R.id.tvRight)?.setTextColor(it)
    }
    rightTextSize?.let {
        findViewById<TextView>(R.id.tvRight)?.setTextSize(it)
    }
    rightHintText?.let {
        findViewById<TextView>(R.id.tvRight)?.setHint(it)
    }
    rightHintTextColor?.let {
        findViewById<TextView>(R.id.tvRight)?.setHintTextColor(it)
    }
    dividerVisiable?.let {
        findViewById<View>(R.id.divider)?.setVisibility(if(!dividerVisiable) View.GONE else View.VISIBLE)
    }
}

/** The same attributes under the name that the bank-card binding's generated code calls. */
fun CommonLeftAndRightTextView.setTextAttributes(
    leftText: String?, leftTextColor: Int?, leftTextSize: Float?, showNextIcon: Boolean?, rightText: String?,
    rightTextColor: Int?, rightTextSize: Float?, rightHintText: String?, rightHintTextColor: Int?, dividerVisiable: Boolean?
) = setViewProperty(leftText, leftTextColor, leftTextSize, showNextIcon, rightText, rightTextColor, rightTextSize,
    rightHintText, rightHintTextColor, dividerVisiable)
