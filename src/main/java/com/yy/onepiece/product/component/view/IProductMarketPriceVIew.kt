/*
 * Contract to set and read the product's market price as a Long.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductMarketPriceVIew : PresenterView {
    fun setMarketPrice(price: Long)

    fun getMarketPrice(): Long
}
