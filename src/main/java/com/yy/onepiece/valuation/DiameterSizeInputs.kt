/*
 * Builds the one input field that a number keyboard shows for a diameter value. The field starts
 * from the fragment's current diameter text and accepts one decimal place from zero to
 * ValuationConfirmFragment.maxSize().
 */
package com.yy.onepiece.valuation

import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo

internal class DiameterSizeInputs(private val fragment: ValuationConfirmFragment) : () -> ArrayList<InputInfo> {
    override fun invoke(): ArrayList<InputInfo> {
        return arrayListOf(
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "直径(mm)"
                // requireView throws IllegalStateException if the fragment has no view when invoke
                // runs.
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_diameter).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            }
        )
    }
}
