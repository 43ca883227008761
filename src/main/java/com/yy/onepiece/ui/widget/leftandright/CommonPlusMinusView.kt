/*
 * Integer counter with a title and minus and plus buttons, set up from XML attributes or through
 * setRange and the setters. Every change ends in updateDisplay, and so does every click, even one
 * that is refused. updateDisplay reports the value to updateCallBack and rewrites the text.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.layout_common_plus_minus.view.*

class CommonPlusMinusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // Taken as given from XML or setInputValue, without checking it against the range.
    private var value = 0
    private var minValue = 0
    private var maxValue = Int.MAX_VALUE
    private var step = 1
    private var minAllowed = true
    private var maxAllowed = true
    private var textFormat: String? = null
    private var unit: String = "" // 单位

    // When set, it alone builds the shown text, and textFormat is ignored.
    var handleData:((Long)->String)? = null

    // Null during construction, so the initial displays never reach it.
    var updateCallBack:((Long)->Unit)? = null

    init {
        initAttributes(attrs, 0)
    }

    private fun initAttributes(attrs: AttributeSet?, defStyle: Int) {
        LayoutInflater.from(context).inflate(R.layout.layout_common_plus_minus, this)
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonPlusMinusView, defStyle, 0)
        // Initialize input attributes
        setTitle(a.getString(4))

        // The numbers passed to the TypedArray getters are positions in the CommonPlusMinusView
        // styleable array.
        value = a.getInteger(6, 0)

        minValue = a.getInteger(3, 0)
        maxValue = a.getInteger(2, Int.MAX_VALUE)

        step = a.getInteger(7, 1)
        minAllowed = a.getBoolean(1, true)
        maxAllowed = a.getBoolean(0, true)
        textFormat = a.getString(8)
        unit = a.getString(5)?:""
        a.recycle()
        setInputValue(value)
        setInputTextFormat(textFormat)

        ivMinus.setOnClickListener {
            // Example: value 5, step 2 and minValue 3 give 3, which is kept only if minAllowed is
            // true; from 4 it gives 2, which is below the minimum, so 4 stays.
            val newValue = value - step
            when {
                newValue == minValue -> // If newValue == minValue, check if minValue is excluded
                    if (minAllowed) {
                        value = newValue
                    }
                newValue > minValue -> value = newValue
                else -> {
                }
            }
            updateDisplay()
        }

        ivPlus.setOnClickListener {
            // Mirror of minus: reaching maxValue exactly needs maxAllowed, and going past it is
            // refused.
            val newValue = value + step
            when {
                newValue == maxValue -> // If newValue == maxValue, check if maxValue is excluded
                    if (maxAllowed) {
                        value = newValue
                    }
                newValue < maxValue -> value = newValue
                else -> {
                }
            }
            updateDisplay()
        }
    }

    fun setTitle(text: String?) {
        tvTitle.text = text
    }

    fun setInputValue(value: Int) {
        this.value = value
        updateDisplay()
    }

    fun getValue(): Int {
        return value
    }

    fun setInputTextFormat(format: String?) {
        textFormat = format
        updateDisplay()
    }

    // Only stores the values and redisplays nothing, so a new unit appears at the next update.
    fun setRange(minValue: Int, maxValue: Int, step: Int, minAllowed: Boolean = true, maxAllowed: Boolean = true, unitStr: String = "") {
        this.minValue = minValue
        this.maxValue = maxValue
        this.step = step
        this.minAllowed = minAllowed
        this.maxAllowed = maxAllowed
        this.unit = unitStr
    }

    @SuppressLint("")
    private fun updateDisplay() {

        updateCallBack?.invoke(value.toLong())

        // Order is handleData, then String.format with textFormat, then plain digits; e.g. format
        // "%03d" and value 7 give "007", and then the unit is appended.
        val priceStr = handleData?.invoke(value.toLong()) ?: (textFormat?.let { String.format(it, value) } ?: value.toString())
        tvInput.text = priceStr + unit

    }
}
