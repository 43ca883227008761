/*
 * Keeps a product's unit price, shipping fee and stock, and renders them as one summary line with
 * a colored price. All three start at -1. setProductStockExpressPrice fills them only when none of
 * its arguments is -1, and the PriceKeyboard opened by tapping the container replaces all three
 * when input finishes. Both paths go through updatePriceText, which first notifies the listener
 * from watchProductPriceAndExpressChange and then rebuilds the text. As a result, the listener
 * fires on programmatic sets as well as on user input.
 */
package com.yy.onepiece.product.component

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductPricePostStockView
import com.yy.onepiece.watchlive.component.popup.PriceKeyboard
import kotlinx.android.synthetic.main.component_product_price_post_stock.*

class ProductPricePostStockComponent : BaseFragment(), IProductPricePostStockView {

    // It is invoked with the express fee first and the price second; see updatePriceText.
    private var priceExpressListener: ((Long, Long) -> Unit)? = null

    private val productsPrice = Price(-1L)
    private val productExpressFee = Price(-1L)
    private var productStock = -1L

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_price_post_stock, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupPriceClick()
    }

    override fun watchProductPriceAndExpressChange(listener: (Long, Long) -> Unit) {
        priceExpressListener = listener
    }

    override fun getProductsPrice(): Long {
        return productsPrice.price
    }

    override fun getProductExpressFee(): Long {
        return productExpressFee.price
    }

    override fun getProductStock(): Long {
        return productStock
    }

    override fun setProductStockExpressPrice(stock: Long, expressPrice: Long, price: Long) {
        // This is all-or-nothing: if any value is -1, nothing is stored and the text is not
        // redrawn.
        if (stock == -1L || expressPrice == -1L || price == -1L) {
            return
        }

        productsPrice.price = price
        productExpressFee.price = expressPrice
        productStock = stock

        updatePriceText(productsPrice.price, productExpressFee.price, productStock)
    }

    private fun setupPriceClick() {
        PriceExpressContainer.setOnClickListener {
            val priceKeyBoard = PriceKeyboard()
            priceKeyBoard.setInputListener(object : PriceKeyboard.InputListener {
                override fun onInputFinish(price: String, express: String, stock: String?) {
                    productsPrice.setPrice(price)
                    productExpressFee.setPrice(express)
                    // Stock comes from NumberParser.parseLong on the keyboard string, which may be
                    // null.
                    productStock = NumberParser.parseLong(stock)
                    updatePriceText(productsPrice.price, productExpressFee.price, productStock)
                }
            })
            priceKeyBoard.setParentFragmentManager(childFragmentManager)
            // The keyboard is prefilled with the held values; before any set, the stock prefill is
            // the string "-1".
            priceKeyBoard.showWithPrices(productsPrice.toMoneyText(), productExpressFee.toMoneyText(), "$productStock")
        }
    }

    // The parameters shadow the fields of the same names; both callers pass the field values.
    private fun updatePriceText(productsPrice: Long, productExpressFee: Long, productStock: Long) {
        // The fee is passed before the price, which reverses this method's own parameter order.
        priceExpressListener?.invoke(productExpressFee, productsPrice)

        val expressText = SpannableStringBuilder().apply {

            val priceInt = PriceUtils.formatYuan(productsPrice)
            val spannableString = SpannableString("¥$priceInt")
            // The color span covers the whole "¥" plus price string and nothing after it.
            spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#F66900")), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(spannableString)

            append("/")

            // A fee of zero or below shows 包邮 instead of an amount. For example, fee 0 with stock
            // 5 gives "¥<price>/包邮/库存5".
            if (productExpressFee <= 0) {
                append("包邮")
            } else {
                val expressPriceInt = PriceUtils.formatYuan(productExpressFee)
                append(expressPriceInt)
            }
            append("/库存$productStock")
        }
        PriceExPress.text = expressText
    }
}
