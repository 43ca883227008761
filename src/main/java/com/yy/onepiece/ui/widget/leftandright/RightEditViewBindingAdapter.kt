/*
 * Data-binding adapter for CommonRightEditView that works like the text-view adapter, but its
 * right-side values target the EditText etInput. Every argument is optional, and a null one leaves
 * the matching child property untouched. Left attributes style the label tvName, and right
 * attributes set the field's content, colour, size and hint.
 */
@file:JvmName("RightEditViewBindingAdapter")

package com.yy.onepiece.ui.widget.leftandright

import android.widget.EditText
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.yy.onepiece.R

@BindingAdapter(
    value = ["leftText", "leftTextColor", "leftTextSize", "rightText", "rightTextColor", "rightTextSize", "rightHintText", "rightHintTextColor"],
    requireAll = false
)
fun CommonRightEditView.setViewProperty(
    leftText: String?,
    leftTextColor: Int?,
    leftTextSize: Float?,
    rightText: String?,
    rightTextColor: Int?,
    rightTextSize: Float?,
    rightHintText: String?,
    rightHintTextColor: Int?
) {
    leftText?.let {
        findViewById<TextView>(R.id.tvName)?.setText(it)
    }
    leftTextColor?.let {
        findViewById<TextView>(R.id.tvName)?.setTextColor(it)
    }
    leftTextSize?.let {
        findViewById<TextView>(R.id.tvName)?.setTextSize(it)
    }

    rightText?.let {
        // setText replaces whatever is in the field, so each non-null rightText pushed by binding
        // overwrites the user's current input.
        findViewById<EditText>(R.id.etInput)?.setText(it)
    }
    rightTextColor?.let {
        findViewById<EditText>(R.id.etInput)?.setTextColor(it)
    }
    rightTextSize?.let {
        // The float is read as sp, the same as for the label.
        findViewById<EditText>(R.id.etInput)?.setTextSize(it)
    }
    rightHintText?.let {
        findViewById<EditText>(R.id.etInput)?.setHint(it)
    }
    rightHintTextColor?.let {
        findViewById<EditText>(R.id.etInput)?.setHintTextColor(it)
    }
}

/** The same attributes under the name that the bank-card binding's generated code calls. */
fun CommonRightEditView.setEditAttributes(
    leftText: String?, leftTextColor: Int?, leftTextSize: Float?, rightText: String?, rightTextColor: Int?,
    rightTextSize: Float?, rightHintText: String?, rightHintTextColor: Int?
) = setViewProperty(leftText, leftTextColor, leftTextSize, rightText, rightTextColor, rightTextSize, rightHintText,
    rightHintTextColor)
