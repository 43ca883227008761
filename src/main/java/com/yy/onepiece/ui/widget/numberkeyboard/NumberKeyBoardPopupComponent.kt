/*
 * A bottom-anchored, full-screen dialog shows up to three labelled numeric rows and drives them
 * with a custom NumberKeyBoard in place of the system soft keyboard. newInstance packs a list of
 * InputInfo into the arguments, onCreate reads it back, and onViewCreated wires the mask tap and
 * the keyboard callbacks before initInputs configures one row per list position. Focus changes on
 * any row point the keyboard at that field. On confirm, per-row range checks run first, then the
 * optional caller check, then the texts of the visible rows go to confirmListener and the dialog
 * closes.
 */
package com.yy.onepiece.ui.widget.numberkeyboard

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.common.util.NumberParser
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.ui.widget.NumberKeyBoard
import org.jetbrains.anko.sdk19.coroutines.onClick

class NumberKeyBoardPopupComponent : PopupComponent<NumberKeyBoardPresenter>(), INumberKeyBoardView {



    companion object {

        /**
         * An empty list is not stored, so onCreate falls back to an empty list and initInputs
         * makes no row visible.
         */
        fun newInstance(infos: ArrayList<InputInfo>): NumberKeyBoardPopupComponent {
            val component = NumberKeyBoardPopupComponent()
            val bundle = Bundle()
            if (!infos.isEmpty()) {
                bundle.putParcelableArrayList("input_infos", infos)
            }
            component.arguments = bundle
            return component
        }

    }

    /**
     * Assigned in onCreate, so initInputs and validateInputs must not run earlier; position 0, 1
     * and 2 map to et1, et2 and et3, and later entries get no row.
     */
    lateinit var inputInfos: ArrayList<InputInfo>
    /**
     * Caller-supplied hooks; each one left null is skipped.
     */
    var confirmListener: ConfirmListener? = null
    var checkInput: CustomCheckInput? = null
    var dismissListener: CustomDismissListener? = null

    /**
     * The decimal flag is tested first. An inputType carrying TYPE_NUMBER_FLAG_DECIMAL goes to
     * setInputView, a plain TYPE_CLASS_NUMBER goes to bindInputView, and a field with neither bit
     * leaves the keyboard's target unchanged.
     */
    private val focusListener = object : View.OnFocusChangeListener {
        override fun onFocusChange(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                if (view !is EditText)
                    return
                if ((view.inputType and InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0) {
                    requireView().findViewById<NumberKeyBoard>(R.id.layout_num_keyboard).setInputView(view)
                } else if ((view.inputType and InputType.TYPE_CLASS_NUMBER) != 0) {
                    requireView().findViewById<NumberKeyBoard>(R.id.layout_num_keyboard).bindInputView(view, false)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before reading the arguments so the lateinit property is initialised even when
        // arguments is null.
        inputInfos = ArrayList()
        arguments?.let {
            inputInfos = it.getParcelableArrayList("input_infos") ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_number_keyboard, container, false)
    }

    override fun createPresenter(): NumberKeyBoardPresenter {
        return NumberKeyBoardPresenter()
    }

    /**
     * The window fills the screen, is anchored to the bottom, dims what lies behind it to 0.55,
     * has no animation and a transparent background, and keeps the soft keyboard hidden.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog = super.onCreateDialog(savedInstanceState)
        dialog.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        dialog.window.attributes.dimAmount = 0.55f
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.window.setWindowAnimations(0)
        dialog.window.setBackgroundDrawableResource(R.color.transparent)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied again once the view exists. The !! throws if no dialog has been created.
        dialog!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val layout: FrameLayout = requireView().findViewById(R.id.mask)
        // Dismisses and then notifies dismissListener, the same order the keyboard's close key
        // uses.
        layout.onClick {
            dismiss()
            dismissListener?.onDismiss()
        }
        // The keyboard starts on et1 unless et2 or et3 already holds focus, and et3 wins when both
        // do. Focus requested later in initInputs retargets the keyboard through focusListener.
        var edt = requireView().findViewById<EditText>(R.id.et1)

        if (requireView().findViewById<EditText>(R.id.et2).hasFocus())
            edt = requireView().findViewById(R.id.et2)
        if (requireView().findViewById<EditText>(R.id.et3).hasFocus())
            edt = requireView().findViewById(R.id.et3)

        requireView().findViewById<NumberKeyBoard>(R.id.layout_num_keyboard).setInputViewAndListener(edt, true, object : NumberKeyBoard.NumberKeyBoardListener {
            override fun onConfirm(text: String) {
                // Confirm order is range validation, then checkInput, then collect and dismiss; a
                // failure at either check leaves the dialog open.
                if (!validateInputs())
                    return

                checkInput?.let {
                    val et1 = requireView().findViewById<EditText>(R.id.et1)
                    val et2 = requireView().findViewById<EditText>(R.id.et2)
                    val et3 = requireView().findViewById<EditText>(R.id.et3)
                    val pass = it.check(et1, et2, et3)
                    if (!pass) {
                        return
                    }
                }

                // dismissListener is not called on this path, only on the mask tap and the close
                // key.
                collectAndConfirm()
                dismissAllowingStateLoss()
            }

            override fun onCloseKeyboard() {
                dismissAllowingStateLoss()
                dismissListener?.onDismiss()
            }
        })

        initInputs()
    }

    /**
     * Both method names are looked up through reflection, and any lookup or call failure is
     * ignored. getMethod only finds public methods, and on Lollipop and later initInputs also
     * calls the public setter directly.
     */
    private fun disableSoftInput(editText: EditText) {
        try {
            val method = EditText::class.java.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(editText, false)
        } catch (e: Exception) {
        }

        try {
            val method = EditText::class.java.getMethod("setSoftInputShownOnFocus", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(editText, false)
        } catch (e: Exception) {
        }
    }

    /**
     * A row contributes only while its container is VISIBLE, so the list follows row order. For
     * example, with two InputInfo entries ll1 and ll2 are made visible and the list holds et1 and
     * et2's texts.
     */
    private fun collectAndConfirm() {
        val content = ArrayList<String>()
        if (requireView().findViewById<LinearLayout>(R.id.ll1).visibility == View.VISIBLE)
            content.add(requireView().findViewById<EditText>(R.id.et1).text.toString())
        if (requireView().findViewById<LinearLayout>(R.id.ll2).visibility == View.VISIBLE)
            content.add(requireView().findViewById<EditText>(R.id.et2).text.toString())
        if (requireView().findViewById<LinearLayout>(R.id.ll3).visibility == View.VISIBLE)
            content.add(requireView().findViewById<EditText>(R.id.et3).text.toString())
        confirmListener?.confirm(content)
    }

    private fun initInputs() {
        requireView().findViewById<EditText>(R.id.et1).onFocusChangeListener = focusListener
        requireView().findViewById<EditText>(R.id.et2).onFocusChangeListener = focusListener
        requireView().findViewById<EditText>(R.id.et3).onFocusChangeListener = focusListener
        // indexOf returns the first equal element, so an entry equal to an earlier one configures
        // that earlier row again and does not fill the next row.
        inputInfos.forEach {
            when (inputInfos.indexOf(it)) {
                0 -> {
                    requireView().findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title1).text = it.title
                    disableSoftInput(requireView().findViewById(R.id.et1))

                    val edt = requireView().findViewById<EditText>(R.id.et1)
                    bindInputInfo(it, edt)

                    // focusListener is already installed, so this focus request also points the
                    // keyboard at this row. The default text is set in bindInputInfo first, so the
                    // selection index places the cursor at its end.
                    if (it.isRequstFocus) {
                        requireView().findViewById<EditText>(R.id.et1).requestFocus()
                        requireView().findViewById<EditText>(R.id.et1).setSelection(it.defaultText.length)
                    }

                    // Added after the default text is set, so that text is not clamped or trimmed
                    // by the watcher.
                    if (it.isNumber)
                        requireView().findViewById<EditText>(R.id.et1).addTextChangedListener(InputTextWatcher(it))
                }

                1 -> {
                    requireView().findViewById<LinearLayout>(R.id.ll2).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title2).text = it.title
                    disableSoftInput(requireView().findViewById(R.id.et2))

                    val edt = requireView().findViewById<EditText>(R.id.et2)
                    bindInputInfo(it, edt)

                    if (it.isRequstFocus) {
                        requireView().findViewById<EditText>(R.id.et2).requestFocus()
                        requireView().findViewById<EditText>(R.id.et2).setSelection(it.defaultText.length)
                    }

                    if (it.isNumber)
                        requireView().findViewById<EditText>(R.id.et2).addTextChangedListener(InputTextWatcher(it))
                }

                2 -> {
                    requireView().findViewById<LinearLayout>(R.id.ll3).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.title3).text = it.title

                    disableSoftInput(requireView().findViewById(R.id.et3))

                    val edt = requireView().findViewById<EditText>(R.id.et3)
                    bindInputInfo(it, edt)

                    if (it.isRequstFocus) {
                        requireView().findViewById<EditText>(R.id.et3).requestFocus()
                        requireView().findViewById<EditText>(R.id.et3).setSelection(it.defaultText.length)
                    }

                    if (it.isNumber)
                        requireView().findViewById<EditText>(R.id.et3).addTextChangedListener(InputTextWatcher(it))
                }

            }
        }

        //setShowSoftInputOnFocus is public API from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<EditText>(R.id.et1).setShowSoftInputOnFocus(false)
            requireView().findViewById<EditText>(R.id.et2).setShowSoftInputOnFocus(false)
            requireView().findViewById<EditText>(R.id.et3).setShowSoftInputOnFocus(false)
        }

        // Tapping an already visible field re-requests focus, which lets focusListener switch the
        // keyboard to it.
        requireView().findViewById<EditText>(R.id.et1).onClick {
            requireView().findViewById<EditText>(R.id.et1).requestFocus()
        }
        requireView().findViewById<EditText>(R.id.et2).onClick {
            requireView().findViewById<EditText>(R.id.et2).requestFocus()
        }
        requireView().findViewById<EditText>(R.id.et3).onClick {
            requireView().findViewById<EditText>(R.id.et3).requestFocus()
        }

    }

    /**
     * Empty defaultText leaves the field's current text. isInteger replaces the whole inputType,
     * which drops the decimal flag and so routes the field to bindInputView in focusListener.
     */
    private fun bindInputInfo(it: InputInfo, edt: EditText) {
        edt.hint = it.hint
        if (it.defaultText.isNotEmpty())
            edt.setText(it.defaultText)
        if (it.isInteger)
            edt.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Uses the same position-to-field mapping as initInputs and stops at the first row that fails,
     * so at most one toast appears.
     */
    private fun validateInputs(): Boolean {
        inputInfos.forEach {
            when (inputInfos.indexOf(it)) {
                0 -> {
                    val edt = requireView().findViewById<EditText>(R.id.et1)
                    if (!validateNumber(it, edt))
                        return false
                }

                1 -> {
                    val edt = requireView().findViewById<EditText>(R.id.et2)
                    if (!validateNumber(it, edt))
                        return false
                }

                2 -> {
                    val edt = requireView().findViewById<EditText>(R.id.et3)
                    if (!validateNumber(it, edt))
                        return false
                }
            }
        }
        return true
    }

    /**
     * A bound of zero or less is disabled. For example, with minNumber 10 and maxNumber 100, "5"
     * shows lessThanNumberNotify, "150" shows beyondNumberNotify, and both return false.
     */
    private fun validateNumber(it: InputInfo, edt: EditText): Boolean {
        if (it.isNumber){
            if (it.minNumber > 0 || it.maxNumber > 0){
                val inputDouble = NumberParser.parseDouble(edt.text.toString())
                if (it.minNumber > 0 && inputDouble < it.minNumber){
                    ToastUtil.showToast(it.lessThanNumberNotify)
                    return false
                }
                if (it.maxNumber > 0 && inputDouble > it.maxNumber){
                    ToastUtil.showToast(it.beyondNumberNotify)
                    return false
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Receives all three fields whether or not their rows are visible; returning false keeps the
     * dialog open.
     */
    interface CustomCheckInput {
        fun check(et1: EditText, et2: EditText, et3: EditText): Boolean
    }

    interface CustomDismissListener {
        fun onDismiss()
    }

    /**
     * Clamps and trims while typing. With maxNumber 100.0, typing "150" becomes "100" on integer
     * rows and "100.0" on other rows, and then a toast is shown.
     */
    class InputTextWatcher(private val inputInfo: InputInfo) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            var text = s.toString()
            if (inputInfo.maxNumber > 0 && NumberParser.parseDouble(text) > inputInfo.maxNumber){
                s?.replace(0, text.length, if (inputInfo.isInteger) inputInfo.maxNumber.toInt().toString() else inputInfo.maxNumber.toString())
                ToastUtil.showToast(inputInfo.beyondNumberNotify)
                return
            }
            // A missing dot or a leading dot (index 0 or less) skips precision trimming.
            val index = text.indexOf(".")
            if (index <= 0)
                return

            // Removes the one character just past the allowed precision. With precision 2, "3.145"
            // has its '5' at index 4 removed, giving "3.14". Each deletion fires this watcher
            // again, so a longer pasted tail is trimmed one character at a time.
            if ((text.length - (index + 1)) > inputInfo.numberPrecision){
                s?.delete(index + 1 + inputInfo.numberPrecision, index + inputInfo.numberPrecision + 2)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
