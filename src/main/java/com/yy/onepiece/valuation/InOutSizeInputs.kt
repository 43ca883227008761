/*
 * Builds three input fields for a number keyboard, one each for the values shown in tv_neijing,
 * tv_waijing and tv_tiaokuan, and the returned list keeps that order. Each field accepts one
 * decimal place from zero to ValuationConfirmFragment.maxSize(). Each also starts from the text
 * its TextView currently shows, so the fragment's view must exist when invoke runs.
 */
package com.yy.onepiece.valuation

import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo

/**
 * Being a function type, an instance can be passed wherever a producer of the field list is
 * expected. Each call rebuilds the list from the current view text, so prefilled values follow
 * what the fragment last displayed.
 */
internal class InOutSizeInputs(private val fragment: ValuationConfirmFragment) : () -> ArrayList<InputInfo> {
    override fun invoke(): ArrayList<InputInfo> {
        return arrayListOf(
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "内径(mm)"
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_neijing).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            },
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "外径(mm)"
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_waijing).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            },
            InputInfo().apply {
                isInteger = false
                numberPrecision = 1
                title = "条宽(mm)"
                defaultText = fragment.requireView().findViewById<TextView>(R.id.tv_tiaokuan).text.toString()
                hint = "请输入"
                maxNumber = ValuationConfirmFragment.maxSize().toDouble()
                minNumber = 0.0
                beyondNumberNotify = "尺寸最大为${ValuationConfirmFragment.maxSize().toInt()}mm"
            }
        )
    }
}
