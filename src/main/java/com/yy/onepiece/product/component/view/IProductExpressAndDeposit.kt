/*
 * Contract that sets and reads the shipping cost and the deposit price, both as Long values.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductExpressAndDeposit : PresenterView {

    fun setExpressCost(express: Long)

    fun setDepositPrice(price: Long)

    fun getExrpessCost(): Long

    fun getDepositPrice(): Long
}
