/*
 * A full-screen dialog fragment shows a label, an input field and a NumberKeyBoard that types into
 * that field. The label, text, hint and maximum are read from the fragment arguments in onCreate,
 * then pushed into the views in initViews. The fragment registers itself as the keyboard's
 * listener, so a close or confirm event reaches it first. It then passes the event to its own
 * listener, if one is set, and dismisses itself. Touching the top spacer or outside the dialog
 * also closes it.
 */
package com.yy.onepiece.ui.widget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment

class SimpleNumberKeyboard : BaseDialogFragment(), NumberKeyBoard.NumberKeyBoardListener {

    companion object Options

    private var nameText: CharSequence = ""
    private var inputText: CharSequence = ""
    private var inputHint: CharSequence = ""
    private var inputMax: Long = 0
    private var dotType = false
    private var listener: NumberKeyBoard.NumberKeyBoardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)

        // Values come from fixed argument keys, so callers must use the same key strings; a
        // missing number or flag reads as 0 or false.
        arguments?.apply {
            nameText = getCharSequence("extra_name")
            inputText = getCharSequence("extra_input_text")
            inputHint = getCharSequence("extra_input_hint")
            inputMax = getLong("extra_input_max")
            dotType = getBoolean("extra_dot_type")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_simple_number_keyboard, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // Every view is looked up again with requireView, so this runs only after the content view
        // exists.
        requireView().findViewById<TextView>(R.id.tvName).text = nameText
        requireView().findViewById<EditText>(R.id.etInput).setText(inputText)
        requireView().findViewById<EditText>(R.id.etInput).hint = inputHint
        requireView().findViewById<EditText>(R.id.etInput).requestFocus()
        // The keyboard writes into etInput and reports close and confirm to this fragment instead
        // of to the caller.
        requireView().findViewById<NumberKeyBoard>(R.id.numberKeyboard).setInputViewAndListener(requireView().findViewById<EditText>(R.id.etInput), false, this)
        // inputMax is 0 when the argument is absent.
        requireView().findViewById<NumberKeyBoard>(R.id.numberKeyboard).setInputMax(inputMax)

        // The transparent top area acts as the outside of the sheet, so tapping it dismisses.
        requireView().findViewById<View>(R.id.topSpace).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window fills the screen over a transparent background, with the content anchored at
        // the bottom and the activity dimmed to 40%.
        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val attributes = attributes
            attributes.dimAmount = 0.4f
            setAttributes(attributes)
        }
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is dropped here so the fragment stops referring to the caller after it is
        // destroyed.
        listener = null
    }

    /**
     * Both callbacks notify the listener before dismissing, so the caller gets the event while the
     * dialog still exists.
     */
    override fun onCloseKeyboard() {
        listener?.onCloseKeyboard()
        dismissAllowingStateLoss()
    }

    override fun onConfirm(text: String) {
        listener?.onConfirm(text)
        dismissAllowingStateLoss()
    }
}
