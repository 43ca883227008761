/*
 * Drives a paged, searchable list of fixed-price products in which the user picks products,
 * keeping the picks across reloads. loadPage and search both feed queryProducts, whose results
 * pass through onDataLoaded into the shared items list and the adapter. Picks live in two places:
 * the product seqs in checkedSeqs and the isCheck flag on each loaded item. onDataLoaded applies
 * both sources to every incoming page. The first unfiltered page is cached so that resetSearch can
 * show it again without a new query.
 */
package com.yy.onepiece.coupon

import android.text.TextUtils

import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.mLog.MLog
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.base.SimpleListPresenter
import com.yy.onepiece.product.manage.IChooseItemCallback
import com.yy.onepiece.product.manage.vb.FixedPriceProductVb

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.util.ArrayList

class FixedPriceProductPresenter : SimpleListPresenter<ISimpleListItemView, ProductManageInfo>() {
    companion object {
        val TAG: String = "FixedPriceProductPresenter"
    }

    /**
     * Holds only a result for page 1 with an empty keyword, because cacheResult is called only for
     * that case. resetSearch replays it.
     */
    private var lastResult: SimpleListWrapperBean<ProductManageInfo>? = null
    var searchValue = "" // keyword for search

    /**
     * Product seqs the user has chosen. This list outlives each reload, and markChecked applies it
     * to every incoming page.
     */
    private val checkedSeqs = arrayListOf<String>()
    private var chooseItemCallback: IChooseItemCallback? = null
    fun setChooseItemCallback(callback: IChooseItemCallback?) {
        chooseItemCallback = callback
    }


    override fun setup() {
        // The binder receives the callback here, so setChooseItemCallback has to run before setup
        // for the binder to get it.
        adapter.register(ProductManageInfo::class.java, FixedPriceProductVb(isCouponChoose = true, chooseItemCallback = chooseItemCallback))
    }

    override fun loadPage(page: Int) {
        // Set before the query so that onDataLoaded can tell a first page (replace) from a later
        // one (append).
        currentPage = page
        queryProducts(page, pageSize, searchValue)
    }

    /**
     * The searchValue parameter shadows the property. Results arrive on the main thread and are
     * dropped once the view's lifecycle ends, and a failure shows the view's error state.
     */
    fun queryProducts(page: Int, pageSize: Int, searchValue: String) {
        ProductCore.getInstance().queryFixedPriceProduct(page, pageSize, searchValue)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(view.bindToLifecycle())
                .subscribe(Consumer<SimpleListWrapperBean<ProductManageInfo>> {
                    MLog.info(TAG, "queryFixedPriceProduct success ${it.list?.size}  =====${it.list}")
                    onDataLoaded(it)
                    if (page == 1 && TextUtils.isEmpty(searchValue)) {
                        cacheResult(it)
                    }
                }, Consumer<Throwable> {
                    MLog.error(TAG, "queryFixedPriceProduct accept error : ", it)
                    view.showError()
                })
    }

    fun getCheckedSeqs() = checkedSeqs

    fun search(searchStr: String) {
        searchValue = searchStr
        loadPage(1)
    }

    /**
     * 一次性设置原来的选中数据
     */
    fun setCheckedSeqs(productSeq: ArrayList<String>?) {
        if (productSeq != null) {
            checkedSeqs.clear()
            checkedSeqs.addAll(productSeq)
        }
    }

    /**
     * 选择商品，只能选择一个。
     */
    fun onItemChecked(itemInfo: ProductManageInfo) {
        // Choosing one item replaces all picks with its seq and clears the other loaded items.
        // Unchecking removes only that seq.
        if (itemInfo.isCheck) {
            checkedSeqs.clear()
            checkedSeqs.add(itemInfo.productSeq)
            uncheckOthers(itemInfo.productSeq)
        } else {
            checkedSeqs.remove(itemInfo.productSeq)
        }
    }

    private fun uncheckOthers(productSeq: String) {
        for (i in 0 until items.size) {
            if (items[i].productSeq != productSeq) {
                items[i].isCheck = false
            }
        }
        adapter.notifyDataSetChanged()
    }

    private fun cacheResult(result: SimpleListWrapperBean<ProductManageInfo>) {
        lastResult = result
    }

    fun resetSearch() {
        // Does nothing when there is no keyword. Otherwise it replays the cached first page, or
        // queries page 1 again if there is no cache.
        if (!TextUtils.isEmpty(searchValue)) {
            if (lastResult != null) {
                currentPage = 1
                searchValue = ""
                onDataLoaded(lastResult!!)
            } else {
                search("")
            }
        }
    }

    override fun onDataLoaded(result: SimpleListWrapperBean<ProductManageInfo>) {
        markChecked(result)

        hasNext = result.hasNext ?: false
        // On a first page, checks on the old items are copied onto matching new ones. For example,
        // if old item A is checked and not in checkedSeqs, A stays checked when page 1 returns it.
        if (currentPage == firstPage) {
            restoreChecks(result)  // 需要先 恢复选中数据，再clear
            items.clear()
            result.list?.let { items.addAll(it) }
            adapter.notifyDataSetChanged()
        } else {
            // start is the count before appending. With 20 items and 10 new ones, this notifies an
            // insertion of 10 at position 20.
            val start = adapter.itemCount
            result.list?.let { items.addAll(it) }
            adapter.notifyItemRangeInserted(start, adapter.itemCount - start)
        }
        // The view must be a FixedPriceProductFragment or this cast throws. The choose fragment,
        // if present, gets the number of loaded items.
        val fragment = (view as FixedPriceProductFragment).chooseFragment
        fragment?.updateBatchCount(items.size)
        view.checkListState(adapter.itemCount)
    }

    private fun markChecked(result: SimpleListWrapperBean<ProductManageInfo>) {
        result.list?.run {
            for (i in 0 until size) {
                get(i).isCheck = false
                for (j in 0 until checkedSeqs.size) {
                    if (get(i).productSeq == checkedSeqs[j]) {
                        get(i).isCheck = true
                    }
                }
            }
        }
    }

    /**
     * Only ever sets flags to true, so it adds checks on top of markChecked and never removes
     * them.
     */
    private fun restoreChecks(result: SimpleListWrapperBean<ProductManageInfo>) {
        result.list?.run {
            val checks = getCheckedProductSeqs()
            for (i in 0 until size) {
                for (j in 0 until checks.size) {
                    if (get(i).productSeq == checks[j]) {
                        get(i).isCheck = true
                    }
                }
            }
        }
    }

    fun isAllChecked(): Boolean {
        // Compares against loaded items only, so an empty list counts as all checked (0 == 0).
        return items.size == getCheckedCount()
    }

    /**
     * Changes only loaded items and keeps checkedSeqs free of duplicates. Seqs of items that are
     * not loaded are left alone.
     */
    fun setAllChecked(isAllChecked: Boolean) {
        for (i in 0 until items.size) {
            items[i].isCheck = isAllChecked
            val productSeq = items[i].productSeq
            if (isAllChecked) {
                if (!checkedSeqs.contains(productSeq))
                    checkedSeqs.add(productSeq)
            } else {
                if (checkedSeqs.contains(productSeq))
                    checkedSeqs.remove(productSeq)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Counts isCheck flags on loaded items, which can differ from the size of checkedSeqs.
     */
    fun getCheckedCount(): Int {
        var count = 0
        for (i in 0 until items.size) {
            if (items[i].isCheck) {
                count++
            }
        }
        return count
    }

    fun getCheckedProductSeqs(): ArrayList<String> {
        val speakers = arrayListOf<String>()
        for (i in 0 until items.size) {
            if (items[i].isCheck) {
                speakers.add(items[i].productSeq)
            }

        }
        return speakers
    }

}
