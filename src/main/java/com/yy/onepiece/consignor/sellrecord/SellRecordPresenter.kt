/*
 * Loads the seller's sales records page by page from the vendor HTTP API and flattens them into
 * one list backing a multi-type adapter, putting a month title string before each record that
 * starts a new month. attachView starts the first load and hands the shared records list to the
 * adapter. loadNextPage continues from pageNum unless the last response said there are no more
 * pages or a request is still running. Responses are handled on the main thread, where pageNum,
 * noMore and the list are updated before the view is told whether to show the list.
 */
package com.yy.onepiece.consignor.sellrecord

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.vendor.VendorHttpApi
import com.cynelix.core.vendor.bean.SalesRecord
import com.cynelix.core.vendor.bean.SalesRecordConfig
import com.yy.common.http.HttpManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SellRecordPresenter: BasePresenter<ISellRecord>() {

    val adapter = MultiTypeAdapter()
    /**
     * Holds month title strings and SalesRecord objects mixed together; the adapter is given this
     * same list instance, so appending here and calling notifyDataSetChanged refreshes it.
     */
    var records = arrayListOf<Any>()
    var pageNum = 1
    var noMore = false
    private var loading = false

    override fun attachView(view: ISellRecord?) {
        super.attachView(view)
        loadSalesRecords(pageNum, 10)
        adapter.setItems(records)
    }

    private fun loadSalesRecords(pageNum: Int, pageSize: Int){

        loading = true
        HttpManager.getInstance().createService<VendorHttpApi>(VendorHttpApi.baseUrl, VendorHttpApi::class.java).querySellerAppointmentSales(AuthCore.getToken(), pageNum, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<SalesRecordConfig> {
            loading = false
            if(it.success){
                // The next page comes from the page number echoed by the server, not from the
                // argument.
                this.pageNum = it.data.pageNum+1
                appendRecords(it.data.salesRecordList)
                adapter.notifyDataSetChanged()

                // Example: total 25, pageNum 3, pageSize 10 gives 25 <= 30, so no more pages.
                this.noMore = it.data.total <= it.data.pageNum*it.data.pageSize
                view.setListIsVisible(records.isNotEmpty())
            }
        }, Consumer<Throwable> {
            // On failure only loading is cleared; pageNum is unchanged, so the next call asks for
            // the same page again.
            loading = false
        })
    }

    private fun appendRecords(sourceRecords: List<SalesRecord>){
        sourceRecords.map {
            if(records.isEmpty()){
                records.add(TimeFormatter.format(it.orderTime, "mon月"))
                records.add(it)
                //判断时如果上次添加的是record且和本次时间不同就添加本次record月份的title
            }else if(records.last() is SalesRecord && !TimeFormatter.isSameMonth((records.last() as SalesRecord).orderTime, it.orderTime)){
                records.add(TimeFormatter.format(it.orderTime, "mon月"))
                records.add(it)
            }else{
                records.add(it)
            }
        }
    }

    fun loadNextPage(){
        if(noMore || loading) return
        loadSalesRecords(pageNum, 10)
    }
}
