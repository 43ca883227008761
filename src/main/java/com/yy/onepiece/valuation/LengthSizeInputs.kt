/*
 * Builds three input fields for a number keyboard, filled from tv_length, tv_width and tv_height,
 * and the returned list keeps that order. All three share the same limits: one decimal place, a
 * range of zero to ValuationConfirmFragment.maxSize(), and an over-limit message built from that
 * same maximum.
 */
package com.yy.onepiece.valuation

import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo

internal class LengthSizeInputs(private val fragment: ValuationConfirmFragment) : () -> ArrayList<InputInfo> {
    override fun invoke(): ArrayList<InputInfo> {
        return arrayListOf(
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "长(mm)"
                // The text is read at each invoke, so the prefilled value is whatever the fragment
                // shows at that moment. requireView throws if the view is gone.
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_length).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                // The message truncates maxSize() with toInt(), so a maximum of 99.9 would be
                // announced as 99 even though 99.9 still passes maxNumber.
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            },
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "宽(mm)"
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_width).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            },
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "高(mm)"
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_height).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            }
        )
    }
}
