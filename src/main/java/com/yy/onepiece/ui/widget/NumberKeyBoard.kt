/*
 * Turns a bound EditText into a numeric keypad that edits the text in place. Digit keys insert at
 * the cursor, with an optional clamp to inputMax. The dot key adds one decimal point, and
 * backspace deletes the selection or the character before the cursor. Close and confirm are passed
 * to NumberKeyBoardListener. A text field must be bound through bindInputView or a
 * setInputView/setInputViewAndListener call before any key has an effect, and each tap is also
 * reported to SensorsDataAutoTrackHelper.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.util.safeToLong
import com.yy.onepiece.R

class NumberKeyBoard(context: Context, attributeSet: AttributeSet) : RelativeLayout(context, attributeSet), View.OnClickListener, View.OnLongClickListener {

    private var inputView: EditText? = null
    private var listener: NumberKeyBoardListener? = null
    /**
     * Upper bound checked after each digit is inserted. A value of 0 or less, which is the
     * default, turns the clamp off.
     */
    private var inputMax: Long = 0
    /**
     * Off by default, so onLongClick returns false and a long press falls through to the normal
     * click when the finger lifts.
     */
    private var longClickEnabled: Boolean = false
    private var viewCache: HashMap<Int, View>? = null
    private var dotEnabled = true

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_number_key_board, this)
        // Every key, close and confirm included, gets both the click and long-click listener. The
        // !! makes construction fail at once if the inflated layout lacks any of these ids.
        setClickListeners(findViewCached(R.id.num_0)!!, findViewCached(R.id.num_1)!!,
                findViewCached(R.id.num_2)!!, findViewCached(R.id.num_3)!!,
                findViewCached(R.id.num_4)!!, findViewCached(R.id.num_5)!!,
                findViewCached(R.id.num_6)!!, findViewCached(R.id.num_7)!!,
                findViewCached(R.id.num_8)!!, findViewCached(R.id.num_9)!!,
                findViewCached(R.id.close_keyboard)!!, findViewCached(R.id.layout_confirm)!!,
                findViewCached(R.id.backspace)!!, findViewCached(R.id.num_dot)!!
        )
    }

    fun setInputViewAndListener(editText: EditText, listener: NumberKeyBoardListener) {
        this.setInputView(editText)
        this.listener = listener
    }

    fun setInputViewAndListener(editText: EditText, isDoubleInput: Boolean, listener: NumberKeyBoardListener) {
        bindInputView(editText, isDoubleInput)
        this.listener = listener
    }

    fun bindInputView(editText: EditText, isDoubleInput: Boolean) {
        this.inputView = editText
        this.dotEnabled = isDoubleInput
        // Moves the cursor to the end of any existing text, so new digits are appended rather than
        // placed at the start.
        inputView?.setSelection(inputView?.text?.length ?: 0)
        // Disabling the dot key is the only thing that blocks decimal input, because onClick never
        // checks dotEnabled.
        findViewCached(R.id.num_dot)!!.isEnabled = dotEnabled
    }

    fun setInputView(editText: EditText) {
        bindInputView(editText,true)
    }

    fun setInputMax(max: Long) {
        inputMax = max
    }

    fun setIsOnLongClick(isOnLongClick: Boolean) {
        longClickEnabled = isOnLongClick
    }

    private fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
            view.setOnLongClickListener(this)
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {

        // Every key acts only once an input view is bound, close and confirm included. Before
        // that, a tap runs only the tracking call.
        this.inputView?.apply {
            when {
                v === findViewCached(R.id.num_0) -> insertDigit(0)
                v === findViewCached(R.id.num_1) -> insertDigit(1)
                v === findViewCached(R.id.num_2) -> insertDigit(2)
                v === findViewCached(R.id.num_3) -> insertDigit(3)
                v === findViewCached(R.id.num_4) -> insertDigit(4)
                v === findViewCached(R.id.num_5) -> insertDigit(5)
                v === findViewCached(R.id.num_6) -> insertDigit(6)
                v === findViewCached(R.id.num_7) -> insertDigit(7)
                v === findViewCached(R.id.num_8) -> insertDigit(8)
                v === findViewCached(R.id.num_9) -> insertDigit(9)
                v === findViewCached(R.id.num_dot) -> {
                    // A dot is inserted only when the text has none yet, and null text counts as
                    // already having one. At cursor 0 a leading zero is added, so "" becomes "0."
                    // and "12" with the cursor at the start becomes "0.12".
                    if (!(this.text?.contains(".") ?: true)) {
                        this.text?.insert(this.selectionStart, if (this.selectionStart == 0) "0." else ".")
                    }
                }
                v === findViewCached(R.id.close_keyboard) -> {
                    listener?.onCloseKeyboard()
                }
                v === findViewCached(R.id.layout_confirm) -> {
                    listener?.onConfirm(this.text?.toString() ?: "")
                }
                v === findViewCached(R.id.backspace) -> {
                    // 有选中内容时删除选中部分，否则删除光标前一个字符
                    if (selectionStart != selectionEnd) {
                        this.text?.delete(this.selectionStart,this.selectionEnd)
                    }else if (selectionStart != 0) {
                        val position = selectionStart
                        this.text?.delete(position-1,position)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onLongClick(v: View?): Boolean {
        // Returning false leaves the press to normal click handling, so a long press on any key
        // then acts like a tap.
        if (!longClickEnabled) {
            return false
        }
        inputView?.apply {
            when {
                // Backspace is the only key with a long-press action, and it clears the whole
                // field. Returning true consumes the press, so no extra single-character delete
                // follows.
                v === findViewCached(R.id.backspace) -> {
                    setText("")
                    return true
                }
            }
        }
        return false
    }

    private fun insertDigit(digit: Int) {
        inputView?.apply {
            // The digit goes in at selectionStart, and any selected text is not removed first.
            this.text.insert(selectionStart, digit.toString())
            if (inputMax > 0) {
                // With inputMax 500 and text "60", typing 0 gives "600", which is over the limit.
                // The field is then replaced by "500" and the cursor moves to its end.
                if (this.text.toString().safeToLong() > inputMax) {
                    this.setText(inputMax.toString())
                    this.setSelection(this.text.length)
                }
            }
        }
    }

    /**
     * Creates the map on first use and remembers each id's view, so key matching in onClick avoids
     * repeated findViewById calls. A lookup that yields null is tried again on the next call.
     */
    fun findViewCached(id: Int): View? {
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
        fun onConfirm(text: String)
    }
}
