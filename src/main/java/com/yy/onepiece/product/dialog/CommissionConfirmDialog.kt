/*
 * Shows a centered dialog stating the current distribution commission rate, with the rate in
 * orange. newInstance puts the rate and type in the arguments, and initViews reads them back.
 * setupViews then shows or hides the extra notice and fills in the rate text. Confirm and change
 * taps go to callBack and close the dialog, while the checkbox only reports its state.
 */
package com.yy.onepiece.product.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment

/**
 * 分销佣金确认提示
 */
class CommissionConfirmDialog : BaseDialogFragment() {

    /**
     * Read from the arguments, then shown as a percent after integer division by 100.
     */
    private var commissionRate: Long = 0L

    /**
     * 佣金类型：1 显示 commissionTipNotice，2 隐藏
     */
    var commissionType: Int = 1

    /**
     * This is not kept in the arguments, so the caller sets it after creating the dialog;
     * onDestroy clears it.
     */
    var callBack: IConfirmCallBack? = null

    interface IConfirmCallBack {

        fun confirmSetting()

        fun doChange()

        fun doNotRemind(remind :Boolean)
    }

    /**
     * Tapping outside cancels; the transparent window is 280.toDp() wide, wraps its content in
     * height and sits centered.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        window?.run {
            setBackgroundDrawableResource(R.color.transparent)
            setLayout(280.toDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_commission_confirm, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    /**
     * readArguments must run first, since setupViews uses both values; it also overwrites any
     * commissionType set on the property, defaulting to 1.
     */
    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        readArguments()
        setupViews()
    }

    private fun setupViews() {
        // Types other than 1 or 2 leave the notice as the layout defines it.
        when (commissionType) {
            1 -> {
                requireView().findViewById<TextView>(R.id.commissionTipNotice).visibility = View.VISIBLE
            }
            2 -> {
                requireView().findViewById<TextView>(R.id.commissionTipNotice).visibility = View.GONE
            }
        }
        setRateTipText()

        requireView().findViewById<TextView>(R.id.confirm).setOnClickListener {
            callBack?.confirmSetting()
            dismiss()
        }

        requireView().findViewById<TextView>(R.id.doChange).setOnClickListener {
            callBack?.doChange()
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.dismissDialog).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<CheckBox>(R.id.remindTipView).setOnCheckedChangeListener { buttonView: CompoundButton, isChecked ->
            callBack?.doNotRemind(isChecked)
        }

        // Lets the label toggle the checkbox, which fires the listener above and so calls
        // doNotRemind as well.
        requireView().findViewById<TextView>(R.id.remindTip).setOnClickListener {
            requireView().findViewById<CheckBox>(R.id.remindTipView).isChecked =  !requireView().findViewById<CheckBox>(R.id.remindTipView).isChecked
        }

    }

    /**
     * Example: rate 1550 gives 15 and rateStr "15%"; the span starts at 7, just after the
     * seven-character prefix, and ends at 7 + 3 = 10, coloring only the percentage.
     */
    private fun setRateTipText() {
        val rateStr =
            (commissionRate / 100L).toString() + "%"
        val tipStr =
            "当前分销佣金为" + rateStr + "，若由其他商家带来的顾客产生成交，将支出对应比例的佣金."

        val builder = SpannableString(tipStr)
        val colorBuilder = ForegroundColorSpan(Color.parseColor("#FF8301"))
        builder.setSpan(
            colorBuilder,
            7,
            7 + rateStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(R.id.commissionTipRate).text = builder
    }

    private fun readArguments() {
        // Without arguments the rate is 0, shown as 0%, and the type is 1.
        commissionRate = arguments?.getLong(ARG_COMMISSION_RATE, 0L) ?: 0L
        commissionType = arguments?.getInt(ARG_COMMISSION_TYPE, 1) ?: 1
    }

    companion object {

        private const val ARG_COMMISSION_RATE = "commission_rate"

        private const val ARG_COMMISSION_TYPE = "commision_type"

        @JvmStatic
        fun newInstance(commissionRate: Long, commissionType : Int) = CommissionConfirmDialog().apply {
            arguments = Bundle().apply {
                putLong(ARG_COMMISSION_RATE, commissionRate)
                putInt(ARG_COMMISSION_TYPE, commissionType)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callBack = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
