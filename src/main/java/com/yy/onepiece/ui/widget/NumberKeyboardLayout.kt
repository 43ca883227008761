/*
 * Inflates the same keypad layout as NumberKeyBoard but holds no text of its own. Each key tap
 * becomes a NumberKeyBoardListener callback: onInput with the digit, onBackspace, onConfirm or
 * onCloseKeyboard. All editing is left to the listener. The host can also enable or disable the
 * dot and confirm keys, and each tap is reported to SensorsDataAutoTrackHelper.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.R

class NumberKeyboardLayout(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), View.OnClickListener {

    private var listener: NumberKeyBoardListener? = null
    private var viewCache: HashMap<Int, View>? = null
    private var dotEnabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_number_key_board, this)
        // Only click listeners are attached here, so long presses get the default View handling.
        setClickListeners(getView(R.id.num_0)!!, getView(R.id.num_1)!!,
                getView(R.id.num_2)!!, getView(R.id.num_3)!!,
                getView(R.id.num_4)!!, getView(R.id.num_5)!!,
                getView(R.id.num_6)!!, getView(R.id.num_7)!!,
                getView(R.id.num_8)!!, getView(R.id.num_9)!!,
                getView(R.id.close_keyboard)!!, getView(R.id.layout_confirm)!!,
                getView(R.id.backspace)!!, getView(R.id.num_dot)!!
        )
    }

    fun setInputViewAndListener(listener: NumberKeyBoardListener) {
        setInputView(true)
        this.listener = listener
    }

    fun setInputViewAndListener(dotEnable: Boolean, listener: NumberKeyBoardListener) {
        setInputView(dotEnable)
        this.listener = listener
    }

    /**
     * Only toggles the dot key's enabled state, which stops a disabled key from receiving taps.
     */
    fun setInputView(dotEnable: Boolean) {
        this.dotEnabled = dotEnable
        getView(R.id.num_dot)!!.isEnabled = dotEnabled
    }

    /**
     * Sets the confirm key's enabled flag, which isConfirmEnabled reads back. While disabled, the
     * key receives no taps, so onConfirm is not called.
     */
    fun setCofirmEnabled(isEnabled:Boolean) {
        getView(R.id.layout_confirm)!!.isEnabled = isEnabled
    }
    fun isConfirmEnabled():Boolean {
        return getView(R.id.layout_confirm)!!.isEnabled
    }

    private fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Keys are matched against the cached views. Digit keys become onInput with their value,
        // and close, confirm and backspace map to parameterless callbacks, so the listener decides
        // what the text becomes.
        when (v) {
            getView(R.id.num_0) -> dispatchInput(0)
            getView(R.id.num_1) -> dispatchInput(1)
            getView(R.id.num_2) -> dispatchInput(2)
            getView(R.id.num_3) -> dispatchInput(3)
            getView(R.id.num_4) -> dispatchInput(4)
            getView(R.id.num_5) -> dispatchInput(5)
            getView(R.id.num_6) -> dispatchInput(6)
            getView(R.id.num_7) -> dispatchInput(7)
            getView(R.id.num_8) -> dispatchInput(8)
            getView(R.id.num_9) -> dispatchInput(9)
            getView(R.id.close_keyboard) -> listener?.onCloseKeyboard()
            getView(R.id.layout_confirm) -> listener?.onConfirm()
            getView(R.id.backspace) -> listener?.onBackspace()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun dispatchInput(input:Int) {
        listener?.onInput(input)
    }

    /**
     * Same per-id lookup cache as the editing keypad, built on first use.
     */
    fun getView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    interface NumberKeyBoardListener {
        fun onCloseKeyboard()
        fun onConfirm()
        fun onInput(value:Int)
        fun onBackspace()
    }
}
