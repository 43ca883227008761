/*
 * Keeps a Long counter between a minimum and a maximum and shows it with a unit suffix. The less
 * and add buttons move it by step and clamp at the bounds with a toast. Tapping the text opens a
 * number keyboard popup whose first confirmed entry becomes the value. Every change, including
 * setConfig and setValueClamped, goes through updateText, which calls callBack with the new value
 * and then rewrites the text. Without setConfig the defaults give no unit, a step of 1 and bounds
 * of 0 and Long.MAX_VALUE.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.ToastUtil
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toLongOrZero
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent

class CommonAddAndLessView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):FrameLayout(context, attrs, defStyleAttr) {
    private var maxNumber:Long = Long.MAX_VALUE
    private var minNumber:Long = 0L
    private var step:Long = 1
    private var value:Long=0L
    private var unit = ""
    private var tipName = ""
    /**
     * Invoked on every update, including the one made by setConfig, so a listener set beforehand
     * also sees the initial value.
     */
    var callBack:((Long)->Unit)?=null
    init {
        LayoutInflater.from(context).inflate(R.layout.common_add_and_less,this)
        val lessView:ShapeRelativeLayout =findViewById(R.id.commonLess)
        lessView.setOnClickListener {
            // Example: value 3, step 5, min 0 gives 3-5 = -2, which is below min, so a toast is
            // shown and value becomes 0 rather than -2.
            value =if(value-step<minNumber){
                ToastUtil.show("不能小于$minNumber$unit")
                minNumber
            }else{
                value-step
            }
            updateText()
        }
        val addView:ShapeRelativeLayout = findViewById(R.id.commonAdd)
        addView.setOnClickListener {
            value = if(value+step>maxNumber){
                ToastUtil.show("不能大于$maxNumber$unit")
                maxNumber
            }else{
                value+step
            }
            updateText()
        }
        val textView:ShapeTextView=findViewById(R.id.commonText)
        textView.setOnClickListener {
            showNumberKeyboard()
        }
    }

    private fun showNumberKeyboard() {
        (context?.asFragmentActivity())?.run {
            val inputInfo = InputInfo()
            inputInfo.title = tipName
            inputInfo.hint = "0$unit"
            inputInfo.defaultText = value.toString()
            inputInfo.isInteger = true
            inputInfo.maxNumber = maxNumber.toDouble()
            inputInfo.minNumber = minNumber.toDouble()
            inputInfo.beyondNumberNotify = "不能大于${inputInfo.maxNumber.toLong()}${unit}"
            inputInfo.lessThanNumberNotify = "不能小于${inputInfo.minNumber.toLong()}${unit}"
            inputInfo.isRequstFocus = true

            val component = NumberKeyBoardPopupComponent.newInstance(arrayListOf(inputInfo))
            component.confirmListener = object :ConfirmListener {
                override fun confirm(texts: List<String>) {
                    // The popup gets one InputInfo, so only texts[0] is used; no clamp is applied
                    // here, and the bounds reach the keyboard only through inputInfo.
                    if(texts.isNotEmpty()){
                        value = texts[0].toLongOrZero()
                        updateText()

                    }
                }
            }
            component.show(this.supportFragmentManager, "")
        }
    }

    private fun updateText(){
        callBack?.invoke(value)
        findViewById<ShapeTextView>(R.id.commonText).text = StringBuffer().apply {
            append(value)
            append(unit)
        }
    }
    fun setConfig(maxNumber: Long,minNumber:Long,step:Long,value:Long,unit:String,tipName:String){
        this.maxNumber = maxNumber
        this.minNumber = minNumber
        this.step = step
        this.unit = unit
        this.value = value
        this.tipName = tipName
        updateText()
    }
    fun setValueClamped(l:Long){
        // Example with min 0 and max 10: 15 gives 10, -3 gives 0, and 7 stays 7; a value equal to
        // a bound becomes that bound.
        this.value = if(l<maxNumber){
            if(l>minNumber){
                l
            }else{
                minNumber
            }
        }else{
            maxNumber
        }
        updateText()
    }
}
