/*
 * Contract for a product's on-shelf settings: shelf and shop flags, plus an auto-to-video checkbox
 * whose visibility is passed as an Int.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

/**
 * 商品上架设置
 */
interface IOnShelveSettingView :PresenterView{
    fun setUpShelfVisible(visible: Boolean)
    fun goneShopButton()
    fun setShelfAndShop(isOnShelf: Boolean, isOnShop: Boolean)
    fun isAddToShop(addShop: Boolean)
    fun getIsAddToShop():Boolean
    fun isSetShelf(isOnSelf:Boolean)
    fun isAutoToVideoChecked():Boolean
    fun setAutoToVideoChecked(check:Boolean)
    fun setAutoToVideoVisiable(visiable:Int)
    fun isUpToShelf() : Boolean
}
