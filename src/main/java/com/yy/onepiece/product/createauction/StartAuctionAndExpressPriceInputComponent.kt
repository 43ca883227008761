/*
 * Shows a popup where the user enters an auction start price and a shipping fee with an in-app
 * number keyboard instead of the system one. When a field gains focus, the keyboard switches to
 * type into that field. Confirming checks both fields, passes their raw text to `listener` and
 * then closes the popup. Arguments stored under KEY_PRICE and KEY_EXPRESS_FEE fill in the fields
 * when they hold a value above zero.
 */
package com.yy.onepiece.product.createauction

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.yy.common.util.NumberParser
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.NumberKeyBoard
import org.jetbrains.anko.sdk19.coroutines.onClick

class StartAuctionAndExpressPriceInputComponent : PopupComponent<Nothing?>() {

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_start_auctuin_express_press_input,container,false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // On API 21 and above, focusing a field does not bring up the system soft keyboard, so
        // NumberKeyBoard is the only way to type.
        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<EditText>(R.id.et_express).setShowSoftInputOnFocus(false)
            requireView().findViewById<EditText>(R.id.et_price).setShowSoftInputOnFocus(false)
        }
        // One keyboard serves both fields, because focus moving to a field makes that field the
        // keyboard's target.
        val editTextFocusChangeListener = View.OnFocusChangeListener { focusedView, hasFocus ->
            if (hasFocus) requireView().findViewById<NumberKeyBoard>(R.id.numberKeyboard).setInputView(focusedView as EditText)
        }
        requireView().findViewById<EditText>(R.id.et_price).onFocusChangeListener = editTextFocusChangeListener
        requireView().findViewById<EditText>(R.id.et_express).onFocusChangeListener = editTextFocusChangeListener
        // The keyboard starts by typing into the price field, and this listener handles both its
        // close and confirm actions.
        requireView().findViewById<NumberKeyBoard>(R.id.numberKeyboard).setInputViewAndListener(requireView().findViewById<EditText>(R.id.et_price), object : NumberKeyBoard.NumberKeyBoardListener {
            override fun onCloseKeyboard() {
                this@StartAuctionAndExpressPriceInputComponent.dismissAllowingStateLoss()
            }

            // The `text` argument is ignored, and both fields are read directly, so confirm
            // behaves the same whichever field is active.
            override fun onConfirm(text: String) {
                // The price must be above zero, so "0" is rejected, while the fee check below
                // allows 0 and rejects only negative values.
                if (NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.et_price).text.toString(),0f) <= 0f) {
                    Toast.makeText(context, "请正确填写金额", Toast.LENGTH_SHORT).show()
                    return
                }
                if (NumberParser.parseFloat(requireView().findViewById<EditText>(R.id.et_express).text.toString(),0f) < 0f) {
                    Toast.makeText(context, "请正确填写运费", Toast.LENGTH_SHORT).show()
                    return
                }
                // The raw text of each field is passed rather than a parsed number, so the
                // receiver has to parse it again.
                listener?.onFinish(requireView().findViewById<EditText>(R.id.et_price).text.toString(),requireView().findViewById<EditText>(R.id.et_express).text.toString())
                this@StartAuctionAndExpressPriceInputComponent.dismissAllowingStateLoss()
            }
        })

        if ((arguments != null)){
            // The field gets the number's string form, not the original argument text, so a whole
            // value may show with a decimal part, such as 5.0.
            if ((NumberParser.toFloat(arguments!!.getString(KEY_PRICE, ""))) > 0){
                requireView().findViewById<EditText>(R.id.et_price).setText("${NumberParser.toFloat(arguments!!.getString(KEY_PRICE, ""))}" + "")
            }
            if ((NumberParser.toFloat(arguments!!.getString(KEY_EXPRESS_FEE, ""))) > 0){
                requireView().findViewById<EditText>(R.id.et_express).setText("${NumberParser.toFloat(arguments!!.getString(KEY_EXPRESS_FEE, ""))}" + "")
            }

        }

        // The cursor goes to the end of the field, so new digits are added after any prefilled
        // price.
        requireView().findViewById<EditText>(R.id.et_price).requestFocus()
        requireView().findViewById<EditText>(R.id.et_price).setSelection(requireView().findViewById<EditText>(R.id.et_price).length())
        // Clicking a field requests focus again, which makes it the keyboard's target.
        requireView().findViewById<EditText>(R.id.et_price).onClick {
            it?.requestFocus()
        }
        requireView().findViewById<EditText>(R.id.et_express).onClick {
            it?.requestFocus()
        }
        // A tap on empty_content closes the popup through hide().
        requireView().findViewById<View>(R.id.empty_content).onClick {
            hide()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The system keyboard stays hidden when the dialog window opens.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        return dialog
    }

    // This popup works without a presenter
    override fun createPresenter(): Nothing? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives the price and the fee on confirm, and if it is null the popup still closes without
     * reporting them.
     */
    var listener: TwoStringListener? = null

    companion object {
        const val KEY_PRICE = "KEY_PRICE"
        const val KEY_EXPRESS_FEE = "KEY_EXPRESS_FEE"
    }
}
