/*
 * Extends the base create-product view with fields a presenter reads and fills: name, price as
 * text and as a Long, buy limit, count and limit time. It also covers the refund policy, read as
 * an object but set by id, and the recommend flag. Presenters can also reach the certificate
 * controller and ask the dialog to dismiss.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.watchlive.component.presenterapi.IBaseLiveCreateProductView

/**
 * <p> 添加秒杀商品弹窗</p>
 *
 */
interface ILiveCreateSeckillProductView : IBaseLiveCreateProductView {
    fun setBuyLimitText(buyLimit:String)
    fun getEditName():String
    fun setEditName(editName:String)
    fun setPriceText(priceText:String)
    fun setPriceLong(priceLong:Long)
    fun getRefundPolicy():RefundPolicyInfo?
    fun setRefundPolicy(refundId:Int)
    fun getController(): SelectCertificateDialogController?
    fun setSeckillNumText(numStr:String)
    fun setLimitTime(limitTime:String)
    fun isRecommendProduct():Boolean?
    fun setIsRecommendProduct(recommend:Boolean)
    fun tryToDismissDialog()
}
