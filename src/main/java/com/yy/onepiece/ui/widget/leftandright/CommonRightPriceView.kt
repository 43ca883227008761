/*
 * Price row built on CommonLeftAndRightTextView whose right text opens a number keyboard popup.
 * The confirmed entry is shown as typed and stored in priceLong at a hundred times its typed
 * value. The prefill and the maximum are divided by 100 before they reach the keyboard.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.ContextUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

class CommonRightPriceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : CommonLeftAndRightTextView(context, attrs, defStyleAttr) {

    private var integerOnly: Boolean = false

    var priceLong = 0L

    /**
     * Read when the keyboard opens; true asks for integers and turns off the decimal number flag.
     */
    fun setIntPrice(intPrice: Boolean) {
        integerOnly = intPrice
    }

    override fun initView() {
        super.initView()
        // 给右侧设置hint
        setViewProperty(rightHintText = "")
        findViewById<TextView>(R.id.tvRight)?.onClick {
            showKeyboardDialog()
        }
    }

    private fun showKeyboardDialog() {
        // Without a FragmentActivity behind the context, the click does nothing.
        val activity = ContextUtils.getFragmentActivity(context)
        activity?.let {
            val items = arrayListOf(InputInfo().apply {
                title = findViewById<TextView>(R.id.tvName)?.text?.toString() ?: ""
                hint = ""
                if (priceLong > 0) {
                    // Only a positive price is prefilled; e.g. 1999 shows as 19.99 and 100 as 1.0.
                    defaultText = "${priceLong / 100.0}"
                }
                isInteger = integerOnly
                isNumber = !isInteger
                maxNumber = MobBaseConfig.getInstance().productPrice / 100.0
            })

            NumberKeyBoardPopupComponent.newInstance(items).apply {
                confirmListener = object : ConfirmListener {
                    override fun confirm(texts: List<String>) {
                        // Only the first entry is used; an empty list keeps the old price and
                        // text.
                        if (texts.isNotEmpty()) {
                            priceLong = PriceUtils.yuanToCents(NumberParser.numeric(texts[0]))
                            this@CommonRightPriceView.setViewProperty(rightText = "${texts[0]}")
                        }
                    }
                }
            }.show(it.supportFragmentManager, "")
        }
    }

}
