/*
 * Loads pages of existing explosion items through the shared SimpleListPresenter flow, with
 * ExplosionListItemVb registered as the row binder. loadPage stores the page number and queries
 * ProductCore. A successful result first calls view.resetView and then passes the page to the
 * inherited onDataLoaded. A failure logs and calls view.showError.
 */
package com.yy.onepiece.product.explsion.presenter

import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ExplosionProductInfo
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.product.explsion.IExplosionListFrag
import com.yy.onepiece.product.explsion.vb.ExplosionListItemVb
import io.reactivex.functions.Consumer

class ExplosionListPresenter : SimpleListPresenter<IExplosionListFrag, ExplosionProductInfo>() {

    companion object {
        val TAG: String = "ExplosionListPresenter"
    }

    override fun setup() {
        adapter.register(ExplosionProductInfo::class.java, ExplosionListItemVb())
    }

    override fun loadPage(page:Int) {
        // The page number is stored before the request, so it already holds this page when the
        // response arrives.
        currentPage = page
        queryProducts(page, pageSize)
    }

    fun queryProducts(page:Int, pageSize:Int) {
        ProductCore.getInstance().queryExplosionProduct(page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        handleResult(response as SimpleListWrapperBean<ExplosionProductInfo>)
                    }

                    private fun handleResult(data: SimpleListWrapperBean<ExplosionProductInfo>) {
                        // resetView runs on every successful page, including later pages, and
                        // always before the data is applied.
                        view.resetView()
                        onDataLoaded(data)
                    }
                }, object : Consumer<Any> {
                    override fun accept(throwable: Any) {
                        handleError(throwable as Throwable)
                    }

                    private fun handleError(t: Throwable) {
                        LogHelper.logError(TAG, "querExplosionByPage accept error : ", t)
                        // On failure no data is passed on, so the current rows stay in place.
                        view.showError()
                    }
                })
    }
}
