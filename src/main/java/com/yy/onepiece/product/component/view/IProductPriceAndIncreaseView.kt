/*
 * Contract for an auction's starting price and increase rate, with a callback that receives each
 * new auction price.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductPriceAndIncreaseView : PresenterView {

    fun getAuctionPrice(): Long

    fun getIncreaseRate(): Long

    fun setAuctionPrice(price: Long)

    fun setIncreaseRate(rate: Long)

    fun watchAuctionPriceChange(callback: (Long) -> Unit)
}
