/*
 * CPS variant of ProductManagePagerPresenter. It reads its tab from the fragment arguments,
 * queries CPS products, and sends shelf and delete actions for several products as one
 * comma-joined string of productSeq values. bindRecyclerView registers CpsProductVb, points the
 * adapter at dataList and starts the first load. A successful delete trims dataList locally
 * instead of reloading, then announces the change through RxBus and IProductNotify. Status, list,
 * sold, reset and distribution notifications reload the list.
 */
package com.yy.onepiece.product.manage.presenter

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductManageInfo
import com.cynelix.core.product.bean.ProductManagementResult
import com.cynelix.core.product.bean.ProductType
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.product.manage.ProductManagePagerFragment
import com.yy.onepiece.product.manage.vb.CpsProductVb
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class CpsProductPresenter : ProductManagePagerPresenter() {

    /**
     * Missing keys set productType and type to 0 and isBatchHandle to false. A null bundle leaves
     * all three unchanged.
     */
    override fun readExtras(bundle: Bundle?) {
        bundle?.let {
            productType = it.getInt("extra_product_type")
            type = it.getInt("extra_type")
            isBatchHandle = it.getBoolean("extra_is_batch_handle", false)
        }
    }

    override fun queryProductList(): Observable<ProductManagementResult> {
        // last argument: CPS platform
        return ProductCore.getInstance().queryProductManagement(productType, type, pageNum, pageSize, 1)
    }

    override fun bindRecyclerView(recyclerView: RecyclerView) {
        // isBatchHandle is read here, when the binder is built, so later changes to the field do
        // not reach it.
        adapter.register(ProductManageInfo::class.java, CpsProductVb(isBatchHandle))
        adapter.items = dataList
        recyclerView.adapter = adapter
        refreshData(true)
    }

    override fun requestUpDownShelves(productSeqList: ArrayList<String>, needUpshelf: Boolean): Observable<Boolean> {
        return ProductCore.getInstance().upOrOffShelveCpsProduct(joinProductSeqs(productSeqList), needUpshelf)
    }

    /**
     * Joins with commas and drops the trailing one, so ["a","b"] gives "a,b". The list must be
     * non-empty, since an empty list makes deleteCharAt(-1) throw.
     */
    private fun joinProductSeqs(list: ArrayList<String>): String {
        val sb = StringBuffer()
        for (s in list) {
            sb.append(s).append(",")
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    override fun deleteChecked() {
        val checkedSeqs = getCheckedSeqs()
        // Also keeps joinProductSeqs from receiving an empty list.
        if (checkedSeqs.isEmpty()) {
            return
        }

        ProductCore.getInstance().deleteCpsProduct(joinProductSeqs(checkedSeqs))
                .`as`(bindToLifecycle2())
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(b: Boolean) {
                        handleDeleteResult(b)
                    }

                    private fun handleDeleteResult(b: Boolean) {
                        if (b) {
                            val toBeRemoved: MutableList<ProductManageInfo> = mutableListOf()
                            // Matches every checked seq against every row, so a seq found in
                            // several rows removes each of those rows.
                            for (i in checkedSeqs.indices) {
                                for (j in dataList.indices) {
                                    // Every dataList entry is cast to ProductManageInfo, so any
                                    // other item type throws here.
                                    if (checkedSeqs[i] == (dataList[j] as ProductManageInfo).productSeq) {
                                        toBeRemoved.add(dataList[j] as ProductManageInfo)
                                    }
                                }
                            }

                            // Removal happens after the scan so that dataList is not changed while
                            // it is being indexed.
                            for (i in toBeRemoved.indices) {
                                dataList.remove(toBeRemoved[i])
                            }
                            // Refreshes the whole list, since rows may have been removed from any
                            // position.
                            adapter.notifyDataSetChanged()
                            RxBus.getDefault().post(ProductManagePagerFragment.ProductManagePagerFragmentEvent())
                            NotificationCenter.getObserver(IProductNotify::class.java).onDeleteProduct(0, "")
                            ToastHelperHolder.ToastUtils.showToast("删除成功")
                        } else {
                            // A false result leaves dataList unchanged.
                            ToastHelperHolder.ToastUtils.showToast("删除失败")
                        }
                    }
                },
                        DeleteErrorConsumer
                )
    }

    @Observe(cls = IProductNotify::class)
    fun onProductStatusChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductListChanged(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductSold(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun onProductReset(code: Int, msg: String) {
        if (code == 0) {
            refreshData()
        }
    }

    @Observe(cls = IProductNotify::class)
    public fun getDistributionProportion(productSeq: String) {
        // Reloads whatever productSeq is given, without checking it.
        refreshData()
    }

    public override fun onProductRemoved(code: Int, msg: String) {
    }

    public override fun onProductUpdated(code: Int, msg: String) {
    }

    /**
     * The Warehouse tab ignores shelf changes; every other tab uses the base handler.
     */
    public override fun onProductShelfChanged(code: Int, msg: String) {
        if (type == ProductType.CPS.Warehouse.type) {
            return
        }
        super.onProductShelfChanged(code, msg)
    }

}
