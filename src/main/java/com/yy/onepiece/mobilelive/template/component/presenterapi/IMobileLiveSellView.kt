/*
 * The contract that MobileLiveSellPresenter drives: paged list callbacks with a total and a
 * next-page flag, elapsed-time updates, sell results, loading and toasts. It also holds the
 * visibility check that gates the presenter's product-notify handlers.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.cynelix.core.product.bean.ShelvesAuctionProductInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IMobileLiveSellView: PresenterView{
   fun getDataList():MutableList<ShelvesAuctionProductInfo>
    fun isVisableToUser():Boolean
    fun updateTime(value:Int)
    fun showToast(text:String)
    fun onSellSucess()
    fun onSellFail()
    fun dismissLoading()
    fun refreshUpdate(clearDate:Boolean)
    fun RefreshCallBack(list: MutableList<ShelvesAuctionProductInfo>, totalNum: Int, hasNextPage: Boolean)
    fun loadMoreCallBack(list: MutableList<ShelvesAuctionProductInfo>, totalNum: Int, hasNextPage: Boolean)
    fun closeQucikCreatAuction()
    fun showLoading()
    fun showSetAuctionConfimDialog(productSeq:String)
    fun requestDataError()
}
