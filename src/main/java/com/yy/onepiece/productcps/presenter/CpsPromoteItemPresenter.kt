/*
 * Loads CPS promote products page by page from ProductCore and shows them in a MultiTypeAdapter,
 * in one of two modes chosen by a Bundle flag. onArguments must run first: it reads the flag,
 * registers row binders for that mode plus a String footer binder, and only then loads page one.
 * Each loaded page passes its sku sequences to CpsProductPromoteLogic to load commissions. The
 * page is then appended to the shared items list, with an empty-string footer once the server
 * reports no more pages. page holds the last page loaded, so loadNextPage asks for page + 1.
 */
package com.yy.onepiece.productcps.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CpsPromoteProduct
import com.cynelix.core.product.bean.ProductManageInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.ICpsPromteItemView
import com.yy.onepiece.productcps.logic2.CpsProductPromoteLogic
import com.yy.onepiece.productcps.vb.CpsPromoteSelectItemVb
import com.yy.onepiece.productcps.vb.CpsPromteItemVb
import com.yy.onepiece.productcps.vb.EmptyVb
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class CpsPromoteItemPresenter : BasePresenter<ICpsPromteItemView>() {

    /**
     * Overwritten by onArguments before any binder is registered, so this default never picks the
     * mode.
     */
    private var isSelect: Boolean = true
    private var hasMore: Boolean = true

    private var page = 1
    private var pageSize = 10L

    val adapter: MultiTypeAdapter = MultiTypeAdapter()
        get() = field
    private val items = arrayListOf<Any>()
    private var selectLogic: CpsProductPromoteLogic? = null

    fun onArguments(arg: Bundle) {
        // A Bundle without the key gives false, which selects the CpsPromoteProduct list mode.
        isSelect = arg.getBoolean("CPS_PROMOTE_IS_SELECT", false)
        setupAdapter()
        loadFirstPage()
    }

    private fun setupAdapter() {
        // The activity is found only when the view is a Fragment; otherwise CpsProductPromoteLogic
        // receives null.
        var activity = (view as? androidx.fragment.app.Fragment)?.activity
        selectLogic = CpsProductPromoteLogic(activity as? BaseActivity, adapter)

        if (isSelect) {
            adapter.register(
                ProductManageInfo::class.java,
                CpsPromoteSelectItemVb(selectLogic)
            )
            adapter.register(String::class.java, EmptyVb())
        } else {
            adapter.register(CpsPromoteProduct::class.java, CpsPromteItemVb(selectLogic))
            adapter.register(String::class.java, EmptyVb())

            // Only list mode watches data changes, because it is the only mode that switches
            // between showData(true) and showData(false).
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    // An empty list or a one-entry list passes true, for example just the ""
                    // footer after an empty last page; two or more entries pass false.
                    if(adapter.items.size<=1){
                        getView()?.showData(true)
                    }else{
                        getView()?.showData(false)
                    }
                }
            })
        }

        getView().setAdapter(adapter)
    }

    fun loadFirstPage() {
        loadPage(1, true)
    }

    fun loadNextPage() {
        if (hasMore) {
            // After page 3 has loaded this requests page 4; nothing is requested once the server
            // has reported no more pages.
            loadPage(page.toLong() + 1, false)
        }
    }


    @SuppressLint("CheckResult")
    private fun queryNotSelected(page: Long): Observable<Pair<Boolean, List<ProductManageInfo>>> {
        return ProductCore.getInstance()
            .queryCpsPromoteNotSelect(page, pageSize)
    }

    @SuppressLint("CheckResult")
    private fun queryPromoteList(page: Long): Observable<Pair<Boolean, List<CpsPromoteProduct>>> {
        return ProductCore.getInstance()
            .queryCpsPromoteList(page, pageSize)
    }

    private fun queryData(page: Long): Observable<Pair<Boolean, List<Any>>> {
        var observable = if (isSelect) queryNotSelected(page) else queryPromoteList(page)
        // The cast changes only the static type; the list still holds whichever bean type the
        // current mode queried.
        return observable as Observable<Pair<Boolean, List<Any>>>
    }


    private fun reportSkus(list: List<Any>) {
        // Without this guard, an empty buffer would make lastIndex -1 below.
        if (list.isEmpty()) {
            return
        }

        val skuBuffer = StringBuffer()
        for (element in list) {
            if (element is CpsPromoteProduct) {
                skuBuffer.append(element.skuSeq).append(",")
            } else if (element is ProductManageInfo) {
                skuBuffer.append(element.skuSeq).append(",")
            }
        }

        // Drops the trailing comma, so "11,12," becomes "11,12" before the commissions are
        // requested.
        skuBuffer.deleteCharAt(skuBuffer.lastIndex)

        selectLogic?.loadCommissions(skuBuffer.toString())
    }

    private fun loadPage(page: Long, reset: Boolean) {


        queryData(page)
            //绑定生命周期，防止内存泄漏
            .`as`(bindToLifecycle())
            .subscribe(

                Consumer<Pair<Boolean, List<Any>>> {
                    getView()?.refreshComplete()

                    // it.first is the server's has-more flag, and it gates loadNextPage.
                    hasMore = it.first

                    if (reset) {
                        // On a reset the old rows are cleared first, so page one replaces the list
                        // instead of appending to it.
                        items.clear()
                    }

                    reportSkus(it.second)


                    items.addAll(it.second)
                    //没有更多时添加尾部占位项
                    if (!hasMore) {
                        // The empty string matches the EmptyVb binder registered for String.
                        items.add("")
                    }

                    // The same list instance is handed over each time; notifyDataSetChanged also
                    // fires the list-mode onChanged observer.
                    adapter.items = items
                    adapter.notifyDataSetChanged()


                    // After a reset page is 1; otherwise it moves forward, for example from 2 to
                    // 3.
                    if (reset) this.page = 1 else this.page++
                },

                Consumer<Throwable> {
                    getView()?.showToast("加载数据失败")

                    // On failure the view is also sent showData(true), and the list and page stay
                    // unchanged.
                    getView()?.showData(true)
                })

    }


}
