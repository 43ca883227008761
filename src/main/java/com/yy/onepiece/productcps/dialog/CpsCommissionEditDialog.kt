/*
 * A dialog fragment where the user enters a commission rate as a whole percentage and confirms it
 * through a callback. The rate passed to newInstance is stored in the arguments, read back through
 * the rate getter, and filled into the input shortly after the views are set up. A text watcher
 * corrects the input as it is typed. The confirm button checks the parsed value against
 * CommissionRateConfig.rateCeiling, which is in hundredths of a percent. Only a value inside that
 * range reaches callBack, and then the dialog closes.
 */
package com.yy.onepiece.productcps.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.cynelix.core.order.control.CommissionRateConfig
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.DefaultTextWatcher
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import kotlinx.android.synthetic.main.dialog_cps_commission_edit.*

class CpsCommissionEditDialog : BaseDialogFragment() {

    // Receives the accepted rate. If it is null, confirming only closes the dialog.
    var callBack: ICallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.centerDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside closes the dialog, and onDismiss then hides the keyboard.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            val attrs: WindowManager.LayoutParams = window.attributes
            // The window gets a transparent background, 0.4 dimming, full width, content height,
            // centred placement and no animation.
            attrs.dimAmount = 0.4f
            window.attributes = attrs
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setWindowAnimations(0)
            window.setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        KeyboardUtils.hideKeyboard(activity)
    }

    // Reads the value newInstance stored under "RATE". It falls back to 0 when the arguments or
    // key are missing, and a value of 0 leaves the input empty.
    private val rate: Long
        get() = arguments?.getLong("RATE", 0) ?: 0

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_cps_commission_edit, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The value is copied once into a local, so the delayed lambda uses this snapshot.
        val rate = rate

        // The ceiling is divided by 100 to show it in percent. For example, a ceiling of 5000
        // gives a hint of 0 to 50%.
        inputRate.hint = "请输入0～${CommissionRateConfig.rateCeiling / 100}%之间"
        inputRate.postDelayed({
            // The post runs 100 ms later, so the view may already be destroyed. In that case the
            // synthetic property resolves to null and the lambda stops.
            if (inputRate == null) {
                return@postDelayed
            }
            if (rate > 0) {
                try {
                    val rateStr = "$rate"
                    inputRate.setText(rateStr)
                    // Puts the cursor after the prefilled digits so typing continues from the end.
                    inputRate.setSelection(rateStr.length)
                } catch (e: Throwable) {

                }
            }
            inputRate.requestFocus()
            KeyboardUtils.showKeyboard(activity, inputRate)
        }, 100)

        dimiss.setOnClickListener {
            dismiss()
        }
        open.setOnClickListener {
            // Empty or non-numeric text fails toLong, shows a toast and keeps the dialog open.
            val rateInt: Long = try {
                inputRate.editableText.toString().toLong()
            } catch (e: Throwable) {
                ToastUtil.showToast("请输入佣金比例")
                return@setOnClickListener
            }
            // The input is in whole percent, so it is multiplied by 100 before the comparison.
            // With a ceiling of 5000, an input of 50 gives 5000 and passes, while 51 gives 5100
            // and is rejected.
            if (rateInt * 100 <= CommissionRateConfig.rateCeiling && rateInt * 100 >= 0) {
                callBack?.invoke(rateInt)
                dismiss()
            } else {
                ToastUtil.showToast("佣金比例有误，请重新输入")
            }
        }
        // Replacing the filters array removes any filters the layout set.
        inputRate.filters = arrayOf(DotInputFilter as InputFilter)
        inputRate.addTextChangedListener(object : DefaultTextWatcher {
            private val maxRate = CommissionRateConfig.rateCeiling / 100
            override fun afterTextChanged(s: Editable?) {
                // A lone "0" is cleared. The setText call triggers this watcher again with empty
                // text, which matches neither check.
                if (s != null && s.length == 1 && s.startsWith("0")) {
                    toast("推广佣金不能设置为0")
                    inputRate.setText("")
                }
                // Values above the maximum are replaced by the maximum itself. The second pass
                // parses exactly maxRate, which is not greater, so the text is not reset again.
                if (s != null && NumberParser.parseNumber(s.toString()) > maxRate) {
                    toast("分销佣金最高设置为$maxRate%")
                    inputRate.setText("$maxRate")
                }
            }
        })
    }

    // When the inserted text is exactly ".", it is replaced with an empty string. For any other
    // input, returning null keeps it unchanged.
    private object DotInputFilter : InputFilter {
        private fun filterDot(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): String? {
            return if (source.toString() == ".") {
                ""
            } else null
        }

        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            return filterDot(source, start, end, dest, dstart, dend)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object Factory {
        @JvmStatic
        fun newInstance(rate: Long): CpsCommissionEditDialog {
            val f = CpsCommissionEditDialog()
            val args = Bundle()
            args.putLong("RATE", rate)
            f.arguments = args
            return f
        }
    }

    interface ICallBack {
        /**
         * Called with the whole-percent rate that passed the range check.
         */
        fun invoke(rate: Long)
    }

}
