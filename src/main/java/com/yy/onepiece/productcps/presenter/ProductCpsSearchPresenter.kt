/*
 * Runs a paged keyword search of recommended CPS products, ordered by the selected sort field.
 * Results pile up in productList, which the view redraws on notifyDataChanged. searchFromStart
 * clears the list and paging and then fetches page one; loadMore fetches the current page. page
 * moves forward only after a response reports a next page. addToStore adds one product to the
 * store, and markProductAddStore, registered as an IProductNotify observer, flags the matching
 * product in the list.
 */
package com.yy.onepiece.productcps.presenter

import com.cynelix.core.assistant.bean.CommonRet
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CpsProductRecommendRet
import com.cynelix.core.product.bean.CpsSortFields
import com.cynelix.core.product.bean.ProductCps
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.IProductCpsSearchView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductCpsSearchPresenter : BasePresenter<IProductCpsSearchView>() {

    /**
     * True from the moment a request starts until its success or error callback runs.
     */
    var loading = false

    var searchText: String? = null

    /**
     * Holds the next page to request, not the last page loaded.
     */
    var page = 1
    var hasNext = true
    private val pageSize = 20

    val productList = arrayListOf<ProductCps>()

    val sortFields = arrayListOf<CpsSortFields>()

    init {
        CpsSortFields.addDefaultFields(sortFields)
    }

    fun clearList() {
        productList.clear()
        view.notifyDataChanged()
    }

    /**
     * Returns the first selected field; if none is selected, it marks the first field selected and
     * returns that field.
     */
    fun currentSortField(): CpsSortFields {
        sortFields.forEach {
            if (it.isSelected) {
                return it
            }
        }
        sortFields[0].isSelected = true

        return sortFields[0]
    }

    fun searchFromStart() {
        var search = searchText

        if (search.isNullOrEmpty())
            return

        clearList()

        page = 1
        hasNext = true

        var fieldEnum = currentSortField()
        searchProducts(search, fieldEnum.sortField, fieldEnum.sortType.key, page)
    }

    /**
     * Requests page as it stands: after page 1 reports a next page, this asks for page 2.
     */
    fun loadMore() {
        var search = searchText
        if (search.isNullOrEmpty())
            return


        var fieldEnum = currentSortField()
        searchProducts(search, fieldEnum.sortField, fieldEnum.sortType.key, page)
    }


    fun searchProducts(searchText: String, sortFields: String, sortType: String, pageNo: Int) {
        loading = true
        ProductCore.getInstance()
            .searchCpsProductRecommendList(searchText, sortFields, sortType, pageNo, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(

                Consumer<CpsProductRecommendRet> {
                    loading = false
                    // An unsuccessful response leaves productList, page and hasNext unchanged.
                    if (!it.success) {

                        view.showReturnState()

                        return@Consumer
                    }

                    it.data?.let { data ->
                        hasNext = data.hasNext
                        // For example, page 1 returning hasNext true moves page to 2, ready for
                        // loadMore.
                        if (data.hasNext) {
                            page++
                        }
                    }

                    it.data?.list?.let {
                        productList.addAll(it)
                        view.notifyDataChanged()
                    }

                    view.showReturnState()
                }, Consumer<Throwable>() {
                    loading = false

                    view.showReturnState()
                })

    }


    fun addToStore(productCps: ProductCps) {
        view.dialogManager.showPayingDialog("")
        ProductCore.getInstance()
            .addCpsRecommendToStore(productCps.productSeq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<CommonRet> {
                view.dialogManager.dismissDialog()
                if (it.success) {
                    // The server message is used when present; a null or empty message falls back
                    // to the default text.
                    val msg = (it.message.takeIf { !it.isNullOrEmpty() } ?: "成功添加到商铺了")
                    ToastUtil.showToast(msg)
                } else {
                    val msg = (it.message.takeIf { !it.isNullOrEmpty() } ?: "添加到店铺失败")
                    ToastUtil.showToast(msg)
                }
            }, Consumer<Throwable> {
                // An error only closes the dialog; no toast is shown.
                view.dialogManager.dismissDialog()
            })
    }


    @Observe(cls = IProductNotify::class)
    fun markProductAddStore(productSeq: String) {
        // Only the first product with this productSeq is flagged, followed by a single refresh.
        productList.forEach {
            if (productSeq == it.productSeq) {
                it.addStore = true
                view.notifyDataChanged()
                return
            }
        }
    }

}
