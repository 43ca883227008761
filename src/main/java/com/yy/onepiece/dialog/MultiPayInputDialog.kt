/*
 * A bottom dialog where the user enters one part of a split payment, capped at the remaining
 * amount passed to newInstance. onCreateViewDone reads that amount from the arguments and shows
 * it. It binds the custom NumberKeyBoard to the price field and blocks the system keyboard. A
 * TextWatcher trims any input above the remaining amount or with more than two decimals. On
 * confirm the text is parsed with PriceUtils.parseYuanToCents, passed to listener, and the dialog
 * closes.
 */
package com.yy.onepiece.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import androidx.core.os.bundleOf
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.NumberKeyBoard
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.synthetic.main.layout_multi_pay_input.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class MultiPayInputDialog() : PopupComponent<BasePresenter<*>>() {

    companion object Factory {
        /**
         * The amount is stored under "KEY_PRICE" and read back in onCreateViewDone. Input is
         * compared against it, so it uses the same unit as the parsed input.
         */
        fun newInstance(remainPrice: Long): MultiPayInputDialog {
            return MultiPayInputDialog().apply {
                arguments = bundleOf(
                        "KEY_PRICE" to remainPrice
                )
            }
        }
    }

    var listener: MultiPayInputListener? = null

    /**
     * Holds Long.MAX_VALUE only until onCreateViewDone replaces it with the argument value.
     */
    var remainPrice: Long = Long.MAX_VALUE
        private set

    private fun parsePrice(text: String): Long = PriceUtils.parseYuanToCents(text)

    override fun createPresenter(): BasePresenter<*>? = null

    override fun createContentView(
            inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.layout_multi_pay_input, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setDimAmount(0.55f)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window?.setWindowAnimations(R.style.DialogAnimation)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // getLong gives 0 for a missing key, and null arguments also give 0. With 0, any positive
        // input is deleted by the watcher.
        remainPrice = arguments?.getLong("KEY_PRICE") ?: 0L
        // 设置价格
        tv_price_remain.text = "剩余¥${PriceUtils.formatYuanTrimmed(remainPrice)}待支付"
        val keyboard = numberKeyboard
        val priceText = et_price
        keyboard.setInputViewAndListener(priceText, object : NumberKeyBoard.NumberKeyBoardListener{
            override fun onCloseKeyboard() {
                dismissAllowingStateLoss()
            }

            // The listener is optional. If it is null, confirming only closes the dialog.
            override fun onConfirm(text: String) {
                val price = parsePrice(text)
                listener?.onInput(price)
                dismissAllowingStateLoss()
            }

        });
        et_price.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                //输入最后检测
                val text = s?.toString() ?: ""
                val inputPrice = parsePrice(text)
                // Only the last character is removed. Editing the Editable here calls
                // afterTextChanged again, so the check repeats until the value fits. For example,
                // with 5000 remaining, typing "500" (50000) is cut back to "50".
                if(inputPrice > remainPrice) {
                    ToastUtil.show("不可大于剩余待支付金额¥${PriceFormatter.formatPrice(remainPrice)}")
                    s?.delete(s.length -1, s.length)
                }

                //只保留小数点后两位
                val content = s?.toString() ?: ""
                val dotIndex = content.indexOf(".")
                // True when more than two characters follow the dot. For "12.345", the dot is at 2
                // and 2 < 6 - 3, so deleting from 5 leaves "12.34".
                if(dotIndex >= 0 && dotIndex < content.length- 3) {
                    s?.delete(dotIndex + 3, content.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        ivTips.setOnClickListener {
            getDialogManager().showOkCloseDialog("说明","你可以选择分多次支付大额订单，在24小时内分多笔支付完订单金额。\n" +
                    "若24小时内未支付完全款则视为取消订单，系统将自动退回已支付的金额。","我知道了",true, null)
        }
        // Together with SOFT_INPUT_STATE_ALWAYS_HIDDEN, this stops the system keyboard from
        // showing. Only NumberKeyBoard then edits et_price.
        disableSoftInput(et_price);

        // Tapping the mask closes the dialog without reporting any input.
        mask.onClick {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Both method names are tried by reflection, and any exception is ignored. Whichever name
     * exists on the running platform turns off keyboard-on-focus.
     */
    private fun disableSoftInput(editText: EditText) {
        try {
            val method =
                    EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.java)
            method.isAccessible = true
            method.invoke(editText, false)
        } catch (e: Exception) {
        }
        try {
            val method =
                    EditText::class.java.getMethod("setSoftInputShownOnFocus", Boolean::class.java)
            method.isAccessible = true
            method.invoke(editText, false)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface MultiPayInputListener{
        fun onInput(price: Long)
    }
}
