/*
 * Shows a paged list of products that are not yet explosion items and lets the user tick them.
 * loadPage records the page and asks ProductCore for it. The result goes through onDataLoaded,
 * which replaces the list on the first page and appends on later pages, notifying only the
 * inserted range. A first-page reload keeps existing ticks, matched by SKU, and getCheckedItems
 * reads the ticks back out of the shared items list.
 */
package com.yy.onepiece.product.explsion.presenter

import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.UnExplosionProductInfo
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.product.explsion.vb.ChooseToBeExplosionItemVb
import io.reactivex.functions.Consumer

class ChooseToBeExplosionPresenter : SimpleListPresenter<ISimpleListItemView, UnExplosionProductInfo>() {

    companion object {
        val TAG: String = "ChooseToBeExplosionPresenter"
    }

    override fun setup() {
        adapter.register(UnExplosionProductInfo::class.java, ChooseToBeExplosionItemVb())
    }

    /**
     * currentPage is set before the request because onDataLoaded compares it with firstPage to
     * choose between replacing and appending.
     */
    override fun loadPage(page:Int) {
        currentPage = page
        queryProducts(page, pageSize)
    }

    fun queryProducts(page:Int, pageSize:Int) {
        // The request is bound to the view's lifecycle, and a failure only logs and calls
        // view.showError, so items stay as they were.
        ProductCore.getInstance().queryUnExplosionProduct(page, pageSize)
                .`as`(view.bindToLifecycle())
                .subscribe(object : Consumer<Any> {
                    override fun accept(response: Any) {
                        handleResult(response as SimpleListWrapperBean<UnExplosionProductInfo>)
                    }

                    private fun handleResult(data: SimpleListWrapperBean<UnExplosionProductInfo>) {
                        onDataLoaded(data)
                    }
                }, object : Consumer<Any> {
                    override fun accept(throwable: Any) {
                        handleError(throwable as Throwable)
                    }

                    private fun handleError(t: Throwable) {
                        LogHelper.logError(TAG, "queryUnExplosionProduct accept error : ", t)
                        view.showError()
                    }
                })
    }

    override fun onDataLoaded(data:SimpleListWrapperBean<UnExplosionProductInfo>) {
        hasNext = data.hasNext

        if (currentPage == firstPage) {
            // This must run before items.clear(), because getCheckedItems reads the ticks from the
            // old items; after clearing, nothing would carry over.
            markCheckedItems(data)
            items.clear()
            data.list?.let {
                items.addAll(it)
            }

            adapter.notifyDataSetChanged()
        } else {
            // The count is taken before appending, so with 20 rows shown and a page of 10 the
            // inserted range starts at 20 with length 10.
            val itemCount = adapter.itemCount
            data.list?.let {
                items.addAll(it)
            }
            adapter.notifyItemRangeInserted(itemCount, adapter.itemCount - itemCount)
        }

        view.checkListState(adapter.itemCount)
    }

    // Carries the current selection over to the reloaded first page, matched by SKU
    private fun markCheckedItems(data:SimpleListWrapperBean<UnExplosionProductInfo>) {
        // A null list leaves everything unticked and unchanged.
        val list = data.list ?: return

        val checkedItems = getCheckedItems()
        // Each new row is compared with every ticked row, so every row whose skuSeq matches a
        // ticked one is ticked, including duplicate SKUs.
        for (i in list.indices) {
            for (j in checkedItems.indices) {
                if (list[i].skuSeq == checkedItems[j].skuSeq) {
                    list[i].isCheck = true
                }
            }
        }
    }

    /**
     * Builds a new list of the same item objects in display order, and returns it empty when
     * nothing is ticked.
     */
    fun getCheckedItems() : ArrayList<UnExplosionProductInfo> {
        val checkedItems = ArrayList<UnExplosionProductInfo>()
        for (info in items) {
            if (info.isCheck) {
                checkedItems.add(info)
            }
        }
        return checkedItems
    }
}
