/*
 * Sends create, edit and delete requests for explosion items built from the UnExplosionProductInfo
 * entries in infoList. setInfoList must be called before getInfoList, updateExplosion,
 * deleteExplosion or submitExplosions, since infoList is lateinit and reading it earlier throws.
 * Each request is bound to the view's lifecycle and reports through view.onRequestResult with the
 * matching HandleExplosionType. A thrown error reports code -1 with null data. A reply with code 0
 * also posts ExplosionChangedEvent on RxBus for any subscriber.
 */
package com.yy.onepiece.product.explsion.presenter

import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ExplosionBody
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.product.explsion.HandleExplosionType
import com.yy.onepiece.product.explsion.ICreateOrEditExplosionView
import io.reactivex.functions.Consumer

class CreateOrEditExplosionPresenter : BasePresenter<ICreateOrEditExplosionView>() {

    companion object {
        val TAG: String = "CreateOrEditExplosionPresenter"
    }

    /**
     * This holds the caller's list object itself, so later changes the caller makes to that list
     * are seen here.
     */
    private lateinit var infoList : ArrayList<UnExplosionProductInfo>

    fun setInfoList(list:ArrayList<UnExplosionProductInfo>) {
        infoList = list
    }

    fun getInfoList() : ArrayList<UnExplosionProductInfo> {
        return infoList
    }

    /**
     * Sends the whole batch in one request and reports the outcome under CREATE.
     */
    fun addExplosionProducts(list:ArrayList<ExplosionBody>) {
        ProductCore.getInstance().batchAddExplosionProduct(list)
                .`as`(view.bindToLifecycle())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        handleResult(response as BaseHttpRespBody<Any>)
                    }

                    private fun handleResult(resp: BaseHttpRespBody<Any>) {
                        view.onRequestResult(resp.code, resp.message, resp.data, HandleExplosionType.CREATE)
                        if (resp.code == 0) { // successful request
                            // The view always receives the reply first, and only code 0 broadcasts
                            // the change event.
                            RxBus.getDefault().post(ExplosionChangedEvent())
                        }
                    }
                }, object : Consumer<Any> {
                    override fun accept(throwable: Any) {
                        handleError(throwable as Throwable)
                    }

                    private fun handleError(t: Throwable) {
                        LogHelper.logError(TAG, "batchAddExplosionProduct accept error : ", t)
                        // Errors are turned into code -1 with null data, so the view handles them
                        // through the same callback as server replies.
                        view.onRequestResult(-1, "网络异常", null, HandleExplosionType.CREATE)
                    }
                })
    }

    /**
     * Only the first entry of infoList is sent, wrapped in a one-element list for the update call,
     * and an empty infoList throws IndexOutOfBoundsException here.
     */
    fun updateExplosion() {
        val body = ExplosionBody.from(infoList[0])
        val list = ArrayList<ExplosionBody>()
        list.add(body)
        ProductCore.getInstance().updateExplosionProduct(list)
                .`as`(view.bindToLifecycle())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        handleResult(response as BaseHttpRespBody<Any>)
                    }

                    private fun handleResult(resp: BaseHttpRespBody<Any>) {
                        view.onRequestResult(resp.code, resp.message, resp.data, HandleExplosionType.EDIT)
                        if (resp.code == 0) {
                            RxBus.getDefault().post(ExplosionChangedEvent())
                        }
                    }
                }, object : Consumer<Any> {
                    override fun accept(throwable: Any) {
                        handleError(throwable as Throwable)
                    }

                    private fun handleError(t: Throwable) {
                        LogHelper.logError(TAG, "editExplosionProduct accept error : ", t)
                        view.onRequestResult(-1, "网络异常", null, HandleExplosionType.EDIT)
                    }
                })

    }

    fun deleteExplosion() {
        // The delete uses the productSeq of the first entry only, so an empty infoList throws
        // before any request is made.
        val productId = infoList[0].productSeq
        ProductCore.getInstance().deleteExplosionProduct(productId)
                .`as`(view.bindToLifecycle())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        handleResult(response as BaseHttpRespBody<Any>)
                    }

                    private fun handleResult(resp: BaseHttpRespBody<Any>) {
                        view.onRequestResult(resp.code, resp.message, resp.data, HandleExplosionType.DELETE)
                        if (resp.code == 0) {
                            RxBus.getDefault().post(ExplosionChangedEvent())
                        }
                    }
                }, object : Consumer<Any> {
                    override fun accept(throwable: Any) {
                        handleError(throwable as Throwable)
                    }

                    private fun handleError(t: Throwable) {
                        LogHelper.logError(TAG, "deleteExplosionProduct accept error : ", t)
                        view.onRequestResult(-1, "网络异常", null, HandleExplosionType.DELETE)
                    }
                })
    }

    /**
     * When any price fails validation, no request is sent, and the reason has already been shown
     * as a toast.
     */
    fun submitExplosions() {
        if (!validatePrices(infoList)) {
            return
        }

        val list = ArrayList<ExplosionBody>()
        for (info in infoList) {
            list.add(ExplosionBody.from(info))
        }
        addExplosionProducts(list)
    }

    /**
     * Stops at the first zero price, checking supply price before suggested retail price, so an
     * item with both at 0 shows only the supply-price toast. An empty list passes, which lets an
     * empty batch be submitted.
     */
    private fun validatePrices(list : ArrayList<UnExplosionProductInfo>) : Boolean {
        for (info in list) {
            if (info.supplyPrice == 0L) {
                ToastUtil.show("供货价不能为0")
                return false
            }

            if (info.suggestPrice == 0L) {
                ToastUtil.show("建议零售价不能为0")
                return false
            }
        }

        return true
    }

    /**
     * The event carries no data, so subscribers learn only that some explosion item changed.
     */
    class ExplosionChangedEvent
}
