/*
 * Binding adapter that sets the label text and style of a CommonSwitchOffView and, when isChecked
 * is non-null, the state of its cbSwitch checkbox.
 */
@file:JvmName("SwitchOffViewBindingAdapter")

package com.yy.onepiece.ui.widget.leftandright

import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.yy.onepiece.R

@BindingAdapter(
    value = ["leftText", "leftTextColor", "leftTextSize", "isChecked"],
    requireAll = false
)
fun CommonSwitchOffView.setViewProperty(
    leftText: String?,
    leftTextColor: Int?,
    leftTextSize: Float?,
    isChecked : Boolean?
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
    isChecked?.let {
        // CompoundButton.setChecked notifies any registered change listener when the state
        // actually changes.
        findViewById<CheckBox>(R.id.cbSwitch)?.setChecked(isChecked)
    }
}
