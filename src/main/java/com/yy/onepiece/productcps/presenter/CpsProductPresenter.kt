/*
 * Drives a paged list of recommended CPS products. refresh and loadMore read the selected sort
 * field and pass it to requestProducts, which runs the query on an IO thread and appends the
 * results to products on the main thread. The loading flag blocks overlapping requests, and each
 * reply updates page, hasNext and lastLoadTime. addToStore asks the core to add one product, and
 * markAddedToStore, registered as an IProductNotify observer, flags the matching row so the view
 * can redraw it.
 */
package com.yy.onepiece.productcps.presenter

import android.os.SystemClock
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CpsSortFields
import com.cynelix.core.product.bean.ProductCps
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.IProductCpsTwoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads recommended CPS products page by page and adds them to the store.
 */
class CpsProductPresenter : BasePresenter<IProductCpsTwoView>() {
    /**
     * Sent as the page size with every query.
     */
    private val pageSize = 20

    val sortFields = ArrayList<CpsSortFields>().apply {
        CpsSortFields.addDefaultFields(this)
    }
    val products = ArrayList<ProductCps>()
    var loading = false
    /**
     * While this is null no query is sent, and requestProducts shows the return-to-content state
     * instead.
     */
    var cursor: Long? = null

    var lastLoadTime: Long = 0L

    /**
     * Page to request next. refresh resets it to 1, and it advances only after a reply that
     * reports more data.
     */
    var page = 1
    var hasNext = true

    fun isCacheExpired(): Boolean {
        // Elapsed milliseconds are cut to whole seconds before the 1800-second check. For example,
        // 1,799,999 ms gives 1799 s and returns false, while 1,800,000 ms returns true.
        return ((SystemClock.elapsedRealtime() - lastLoadTime) / 1000) >= 30 * 60
    }

    fun clearProducts() {
        products.clear()
        view.notifyDataChanged()
    }

    fun getSelectedSortField(): CpsSortFields {
        sortFields.forEach {
            if (it.isSelected) {
                return it
            }
        }
        // With nothing selected, the first field is marked selected, so later calls return it from
        // the loop.
        sortFields[0].isSelected = true
        return sortFields[0]
    }

    fun refresh() {
        if (loading) {
            return
        }
        // The paging state is reset before the list is cleared, so the first request asks for page
        // 1.
        page = 1
        hasNext = true
        val field = getSelectedSortField()
        clearProducts()
        view.showLoading()
        requestProducts(field.sortField, field.sortType.key, page)
    }

    fun loadMore() {
        if (loading) {
            return
        }
        val field = getSelectedSortField()
        // Reuses page as advanced by the last successful reply; hasNext is not checked here.
        requestProducts(field.sortField, field.sortType.key, page)
    }

    fun requestProducts(sortType: String, sortFields: String, pos: Int) {
        if (cursor == null) {
            view.showReturnRetForContent()
            return
        }
        loading = true
        // Arguments go on in the order received: the field's sortField, then its sortType key,
        // then pos and pageSize.
        ProductCore.getInstance().queryCpsProductRecommendList(cursor!!, sortType, sortFields, pos, pageSize)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(bindToLifecycle())
        .subscribe(
            {
                // Stamped on every delivered reply, even an unsuccessful one, and isCacheExpired
                // measures from it.
                lastLoadTime = SystemClock.elapsedRealtime()
                this.loading = false
                if (it.success) {
                    val pcps = it.data
                    pcps?.apply {
                        this@CpsProductPresenter.hasNext = this.hasNext
                        // Inside apply, hasNext is the reply's own flag. If page 1 comes back with
                        // true, the next loadMore asks for page 2. If it comes back false, page
                        // stays at 1.
                        if (hasNext) {
                            page++
                        }
                    }
                    it.data?.list?.apply {
                        products.addAll(this)
                        view.notifyDataChanged()
                    }
                }
                // Runs for both successful and failed replies and ends the loading display.
                view.showReturnState()
            },
            {
                // Clearing the flag on error keeps refresh and loadMore usable afterwards.
                loading = false
                view.showReturnState()
            }
        )
    }

    fun addToStore(productCps: ProductCps) {
        val dialogManager = view.dialogManager
        // The dialog is dismissed in both the success and the error callback.
        dialogManager.showPayingDialog("")
        ProductCore.getInstance().addCpsRecommendToStore(productCps.productSeq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                {
                    view.dialogManager.dismissDialog()
                    if (it.success) {
                        // A non-empty message from the reply takes priority over the fixed
                        // fallback text.
                        ToastUtil.showToast(if (it.message.isNullOrEmpty()) "成功添加到分销了" else it.message)
                    } else {
                        ToastUtil.showToast(if (it.message.isNullOrEmpty()) "添加到分销失败" else it.message)
                    }
                },
                {
                    view.dialogManager.dismissDialog()
                }
            )
    }

    @Observe(cls = IProductNotify::class)
    fun markAddedToStore(productSeq: String) {
        // Only the first product with a matching seq is flagged. The list is redrawn once, and
        // then the loop stops.
        products.forEach {
            if (productSeq == it.productSeq) {
                it.addStore = true
                view.notifyDataChanged()
                return
            }
        }
    }
}
