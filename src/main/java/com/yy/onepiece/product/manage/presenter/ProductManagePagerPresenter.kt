/*
 * Drives a paged product-management list. It reads filter flags from a Bundle, binds a
 * MultiTypeAdapter over dataList and fetches pages from ProductCore. requestData sets pageNum and
 * queries; handleProductResult then either replaces or appends items and starts a commission
 * lookup, whose results reach the item binders through getDistributionProportion. In batch mode
 * the isCheck flags on items drive select-all, the counts and the batch shelf, auction and delete
 * requests, whose consumers post bus events that come back here as refreshes. readExtras must run
 * before bindRecyclerView, because the binders capture the flags when they are built.
 */
package com.yy.onepiece.product.manage.presenter

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.order.OrderManager
import com.cynelix.core.order.bean.ProdcutCommissionInfo
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.cynelix.core.product.bean.OnShelfAuctionBean
import com.cynelix.core.product.bean.ProductManageInfo
import com.cynelix.core.product.bean.ProductManagementResult
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.product.manage.IProductManagePagerView
import com.yy.onepiece.product.manage.model.ProductManageFlag
import com.yy.onepiece.product.manage.model.ProductManageMarker
import com.yy.onepiece.product.manage.model.ProductManageSlot
import com.yy.onepiece.product.manage.dialog.AuctionUpShelfTimerDialog
import com.yy.onepiece.product.manage.vb.AuctionProductVb
import com.yy.onepiece.product.manage.vb.FixedPriceProductVb
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * <p> Description:商品管理列表Presenter </p>
 */
open class ProductManagePagerPresenter : BasePresenter<IProductManagePagerView>() {
    var productType = 0
    var type = 0
    private var isPunishStatus = false //处罚状态不同的UI
    private var showViolateOnly = false // 筛选违规待下架
    var isBatchHandle = false // 批量处理模式

    /**
     * dataList is the adapter's backing list; every element added here is a ProductManageInfo, and
     * the check helpers cast elements to that type without testing.
     */
    val adapter = MultiTypeAdapter()
    val dataList = arrayListOf<Any>()
    /**
     * Taken from the last successful page; loadMore does nothing while it is false.
     */
    private var hasNextPage = false

    /**
     * The page most recently requested; queryProductList reads it, so requestData sets it before
     * querying.
     */
    var pageNum = 1
        private set
    val pageSize = 10
    /**
     * Commission data keyed by skuSeq, merged from every loaded page and never cleared, so entries
     * from earlier refreshes stay.
     */
    private val commissionMap = hashMapOf<String, ProdcutCommissionInfo>()



    /**
     * A null Bundle leaves every field at its default; missing keys give 0 or false.
     */
    open fun readExtras(args: Bundle?) {
        args?.apply {
            productType = getInt("extra_product_type")
            type = getInt("extra_type")
            isPunishStatus = getBoolean("extra_is_punish_status", false)
            showViolateOnly = getBoolean("extra_show_violate_only", false)
            isBatchHandle = getBoolean("extra_is_batch_handle", false)
        }
    }

    open fun bindRecyclerView(recyclerView: RecyclerView) {
        // Both binders are registered for ProductManageInfo, and AuctionClassLinker picks one per
        // item by isAuction. Each gets a resolver that returns the item's commission proportion,
        // or null until the commission lookup has stored it.
        adapter.register(ProductManageInfo::class.java).to(
                FixedPriceProductVb(isPunishStatus,isBatchHandle).apply {
                    setPriceResolver { seq: String ->
                        getDistributionProportion(seq)
                    }
                },
                AuctionProductVb(type, isPunishStatus,isBatchHandle).apply {
                    commissionCalculator = { seq ->
                        getDistributionProportion(seq)
                    }
                }
        ).withClassLinker(AuctionClassLinker)

        adapter.setItems(dataList)
        recyclerView.adapter = adapter

        // The first load shows the loading state and requests page 1.
        refreshData(true)
    }

    private fun getDistributionProportion(skuSeq: String) =
            commissionMap[skuSeq]?.distributionProportion

    /**
     * Requests pageNum + 1, e.g. page 3 after page 2 has loaded.
     */
    fun loadMore() {
        if (hasNextPage) {
            requestData(pageNum + 1)
        }
    }

    /**
     * Always restarts at page 1. With delay > 0 the request fires on the main thread after that
     * many milliseconds, e.g. 2000 for the delayed bus events. Either way the loading view is
     * shown at once, before any response.
     */
    fun refreshData(showLoading: Boolean = false, pageSize: Int = this.pageSize, delay: Long = 0L) {
        if (delay > 0)
            Flowable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe {
                        requestData(1, pageSize)
                    }
        else
            requestData(1, pageSize)
        if (showLoading)
            view.showLoading()
    }

    private fun requestData(page: Int, pageSize: Int = this.pageSize) {
        // Returns without changing pageNum when no view is attached.
        if (view == null) return
        // Set before queryProductList because that method reads pageNum, not the page argument.
        pageNum = page
        queryProductList().apply {
            // An error refreshes the empty state, and a failed later page steps pageNum back so
            // that page is requested again.
            observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(
                            { result ->
                                pageNum = page
                                // transformResult runs first, so subclasses can alter the result
                                // before it reaches the list.
                                handleProductResult(transformResult(result))
                            }, {
                                if (page > 1) pageNum = page - 1
                                updateEmptyStateView()
                            })
        }
    }

    /**
     * 供子类处理查询结果
     */
    open fun transformResult(result: ProductManagementResult): ProductManagementResult {
        return result
    }

    /**
     * 查询商品列表
     */
    open fun queryProductList(): Observable<ProductManagementResult> {
        // Punish mode with the violate-only filter queries by the fixed status 3 and ignores
        // productType and type. Punish mode without the filter ignores type, and normal mode uses
        // both. Each branch passes the pageSize field.
        return if (isPunishStatus && showViolateOnly)
            ProductCore.getInstance().queryPunishProductManagementWithStatus(3,
                    pageNum, pageSize)
        else if (isPunishStatus && !showViolateOnly)
            ProductCore.getInstance().queryPunishProductManagement(productType, pageNum, pageSize)
        else {
            ProductCore.getInstance().queryProductManagement(productType, type, pageNum, pageSize)
        }
    }

    private fun handleProductResult(result: ProductManagementResult) {
        hasNextPage = result.hasNextPage
        // The commission lookup covers only this page's items.
        loadCommissionInfo(result.productList)

        if (pageNum == 1) {
            // Must run before dataList.clear(), because getCheckedSeqs reads the checks from the
            // old list. This keeps an item selected across a refresh when its productSeq
            // reappears.
            markCheckedResults(result)
            dataList.clear()
            dataList.addAll(result.productList)
            adapter.notifyDataSetChanged()
        } else {
            // When appending, e.g. 10 items already shown plus 10 new ones, this notifies an
            // insertion at positions 10 to 19 instead of a full rebind.
            val lastSize = dataList.size
            dataList.addAll(result.productList)
            adapter.notifyItemRangeInserted(lastSize, result.productList.size)
        }
        // Reports the number of loaded items, not the number checked.
        view.updateBatchCount(dataList.size)
        updateEmptyStateView()
    }

    /**
     * 标记保留选中的商品
     * */
    fun markCheckedResults(result: ProductManagementResult) {
        // Only sets isCheck to true; unmatched items keep the value the server returned. The cost
        // grows with the product count times the checked count.
        if (isBatchHandle) {
            val checkedSeqs = getCheckedSeqs()
            for (i in 0 until result.productList.size) {
                for (j in 0 until checkedSeqs.size) {
                    if (result.productList[i].productSeq == checkedSeqs[j]) {
                        result.productList[i].isCheck = true
                    }
                }
            }
        }
    }

    fun isAllChecked(): Boolean {
        // An empty list counts as all checked, since 0 equals 0.
        return dataList.size == getCheckedCount()
    }

    /**
     * Changes only the loaded items; pages not yet fetched are unaffected.
     */
    fun checkAll(isCheck: Boolean) {
        for (i in 0 until dataList.size) {
            (dataList[i] as ProductManageInfo).isCheck = isCheck
        }
        adapter.notifyDataSetChanged()
    }

    fun getCheckedCount(): Int {
        var result = 0
        for (i in 0 until dataList.size) {
            if ((dataList[i] as ProductManageInfo).isCheck) {
                result++
            }
        }
        return result
    }

    /**
     * Collects the productSeq of each checked item in list order; every batch action and
     * markCheckedResults rely on it.
     */
    protected fun getCheckedSeqs(): ArrayList<String> {
        val result = arrayListOf<String>()
        for (i in 0 until dataList.size) {
            if ((dataList[i] as ProductManageInfo).isCheck) {
                result.add((dataList[i] as ProductManageInfo).productSeq)
            }
        }
        return result
    }

    fun updateShelvesStatus(isShelve: Boolean) {
        val productSeqList = this.getCheckedSeqs()
        // An empty selection sends nothing and shows no toast.
        if (productSeqList.isEmpty()) {
            return
        }
        // ShelfResultConsumer and ShelfErrorConsumer receive the direction, so their toasts name
        // up- or down-shelving.
        requestUpDownShelves(productSeqList, isShelve)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(ShelfResultConsumer(isShelve),
                        ShelfErrorConsumer(isShelve))

    }

    open fun requestUpDownShelves(productSeqList: java.util.ArrayList<String>, needUpshelf: Boolean): Observable<Boolean> {
        return ProductCore.getInstance().requestUpDownShelvesProduct(productSeqList, needUpshelf)
    }

    fun showAuctionTimerDialog(childFragmentManager: FragmentManager) {
        val checkedSeqs = getCheckedSeqs()
        // Nothing is shown when no item is checked.
        if (checkedSeqs.isEmpty()) {
            return
        }
        AuctionUpShelfTimerDialog().apply {
            callBack = (object : AuctionUpShelfTimerDialog.CallBack {
                override fun getAuctionTime(timeInfo: AuctionEndTimeInfo) {
                    val bean = OnShelfAuctionBean().apply {
                        // The checks are read again when the user confirms, so changes made while
                        // the dialog was open are included.
                        productSeqs = getCheckedSeqs()
                        auctionInfo = timeInfo
                    }
                    submitAuctionShelve(bean)
                }
            })
        }.show(childFragmentManager, "")
    }

    private fun submitAuctionShelve(bean: OnShelfAuctionBean) {
        // ShelfSuccessConsumer reports success for any emitted value, true or false.
        ProductCore.getInstance().reOnShelfAuctionProduct(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(ShelfSuccessConsumer, ShelfFailureConsumer)
    }

    open fun deleteChecked() {
        val checkedSeqs = this.getCheckedSeqs()
        if (checkedSeqs.isEmpty()) {
            return
        }
        // On true, DeleteSuccessConsumer posts a ProductManageMarker, which onProductDelayedEvent
        // handles with a refresh two seconds later.
        ProductCore.getInstance().requestBatchDeleteProduct(checkedSeqs)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(DeleteSuccessConsumer, DeleteErrorConsumer)
    }

    private fun loadCommissionInfo(productList: List<ProductManageInfo>) {
        // Joins the items' skuSeq values with commas, e.g. items with sku a and b give a,b.
        val params = productList.map(SkuSeqMapper).joinToString(",")
        OrderManager.getInstance().queryProductCommissionList(params)
                .`as`(bindToLifecycle())
                .subscribe({ result ->
                    if (result.isEmpty()) return@subscribe
                    result.entries.forEach { (key, value) ->
                        commissionMap[key] = value
                    }
                    // Rebinds every row, so the binders call getDistributionProportion again and
                    // pick up the new values.
                    adapter.notifyDataSetChanged()
                }, { })
    }

    private fun updateEmptyStateView() {
        // Clears any loading or error state first, then shows the empty view only when the adapter
        // has no items, for example after a failed first load.
        view.hideState()
        if (adapter.itemCount == 0) {
            view.showEmpty()
        }
    }

    @Observe(cls = IProductNotify::class)
    open fun onProductShelfChanged(code: Int, msg: String) {
        // Only code 0 triggers a refresh; other codes are ignored, and the same holds for the two
        // handlers below.
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    open fun onProductRemoved(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    open fun onProductUpdated(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @BusEvent
    fun onProductEvent(event: ProductManageSlot) {
        // Refreshes page 1 at once, with the default page size and no loading view.
        refreshData()
    }
    @BusEvent
    fun onProductDelayedEvent(event: ProductManageMarker) {
        // 2 * 1000 gives a 2000 ms wait before page 1 is requested again; DeleteSuccessConsumer
        // posts ProductManageMarker.
        refreshData(delay = 2 * 1000)
    }

    @BusEvent
    fun onShelfDelayedEvent(event: ProductManageFlag) {
        // The same two-second delayed refresh, for the ProductManageFlag that ShelfResultConsumer
        // posts.
        refreshData(delay = 2 * 1000)
    }
}
