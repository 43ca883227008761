/*
 * Holds a product's starting auction price and bid increment as Price values and shows both in one
 * summary line. Callers push values in with setAuctionPrice and setIncreaseRate, which treat -1 as
 * "no value" and ignore it, and read them back with the getters. Tapping the price row opens a
 * two-field number keyboard prefilled with the current values. On confirm, both holders are
 * updated from the entered text, the summary is redrawn, and the listener registered with
 * watchAuctionPriceChange receives the new starting price.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.util.PriceUtils
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductPriceAndIncreaseView
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import kotlinx.android.synthetic.main.component_product_price_and_increase.*

class ProductPriceAndIncreaseComponent : BaseFragment(), IProductPriceAndIncreaseView {

    // This is fired only from the keyboard confirm path, never from setAuctionPrice.
    private var auctionPriceListener: ((Long) -> Unit)? = null

    val auctionPriceHolder = Price(0L)
    // The increment starts at 30 until setIncreaseRate or the keyboard changes it.
    val increasePrice = Price(30L)

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_price_and_increase, container, false)
    }

    override fun getIncreaseRate(): Long {
        return increasePrice.price
    }

    override fun getAuctionPrice(): Long {
        return auctionPriceHolder.price
    }

    override fun watchAuctionPriceChange(listener: (Long) -> Unit) {
        auctionPriceListener = listener
    }

    override fun setAuctionPrice(auctionPrice: Long) {
        // A -1 leaves the stored price and the summary text unchanged.
        if (auctionPrice == -1L) {
            return
        }
        auctionPriceHolder.price = auctionPrice
        // The text is rebuilt from both holders, so the increment part keeps its current value.
        tv_increase_price.text = "${auctionPriceHolder.toMoneyText()} 元起拍/${this.increasePrice.toMoneyText()}元加价"
    }

    override fun setIncreaseRate(increaseRate: Long) {
        if (increaseRate == -1L) {
            return
        }
        this.increasePrice.price = increaseRate
        tv_increase_price.text = "${auctionPriceHolder.toMoneyText()} 元起拍/${this.increasePrice.toMoneyText()}元加价"
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        layout_price.setOnClickListener {
            val increateView = tv_increase_price
            val confirmInputs = arrayListOf<InputInfo>()

            confirmInputs.add(InputInfo().apply {
                title = "价格(元)"
                isInteger = true

                hint = "¥0(0元起拍)"

                // The field is left empty when the holder is -1; otherwise it is prefilled with
                // the current starting price.
                if (auctionPriceHolder.price != -1L) {
                    defaultText = "${auctionPriceHolder.toMoneyText()}"
                } else {
                    defaultText = ""
                }
                // The same maxNumber feeds the message below, so the limit and its text stay in
                // step.
                maxNumber = 200000.0
                beyondNumberNotify = "起拍价不能超过${maxNumber.toInt()}元"
            })

            confirmInputs.add(InputInfo().apply {
                isInteger = true
                title = "加价幅度(元)"
                defaultText = increasePrice.toMoneyText()
                maxNumber = 200000.0
                // Only the increment gets a minimum; the price field sets none, which matches its
                // hint allowing 0.
                minNumber = 1.0
                beyondNumberNotify = "加价不能超过${maxNumber.toInt()}元"
                lessThanNumberNotify = "加价不能小于${minNumber.toInt()}元"
            })

            val component = NumberKeyBoardPopupComponent.newInstance(confirmInputs)
            component.confirmListener = (object : ConfirmListener {
                override fun confirm(texts: List<String>) {
                    // texts follows the order of confirmInputs: index 0 is the starting price and
                    // index 1 is the increment.
                    auctionPriceHolder.setPrice(texts[0])
                    // The listener gets the raw text parsed by PriceUtils.parseYuanToCents, not
                    // the holder's value.
                    auctionPriceListener?.invoke(PriceUtils.parseYuanToCents(texts[0]))
                    increasePrice.setPrice(texts[1])
                    increateView.text = "${auctionPriceHolder.toMoneyText()} 元起拍/${increasePrice.toMoneyText()}元加价"
                }
            })
            component.show(childFragmentManager, "")
        }
    }
}
