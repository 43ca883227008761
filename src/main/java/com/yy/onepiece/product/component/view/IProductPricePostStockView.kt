/*
 * Contract for price, express fee and stock, all Long values; the watch callback receives two Long
 * values when price or express fee change.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductPricePostStockView : PresenterView {

    fun getProductExpressFee(): Long

    fun getProductsPrice(): Long

    fun getProductStock(): Long

    fun setProductStockExpressPrice(stock: Long, express: Long, price: Long)

    fun watchProductPriceAndExpressChange(callback: (Long, Long) -> Unit)
}
