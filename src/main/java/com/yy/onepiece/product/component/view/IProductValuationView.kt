/*
 * Contract to read and set the valuation-service choice; ProductValuationComponent implements it.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductValuationView  : PresenterView{
    fun isValuationChoose() : Boolean
    fun setValuationCheck(isCheck: Boolean)
}
