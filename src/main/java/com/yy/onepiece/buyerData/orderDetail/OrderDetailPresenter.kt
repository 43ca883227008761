/*
 * Loads one page of orders per request and sends it to the view. The request uses the view's time
 * window, plus either the buyer id or a finished/unfinished flag. attachView starts the first page
 * at once, and loadNextPage asks for further pages only while hasMore is true. pageNum and hasMore
 * are the paging state shared between calls. The response is parsed on the main thread into a
 * total count and a list.
 */
package com.yy.onepiece.buyerData.orderDetail

import com.google.gson.Gson
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.StringUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.buyerData.BuyerDataConfig
import com.yy.onepiece.buyerData.bean.OrderDetailInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class OrderDetailPresenter : BasePresenter<IOrderDetail>() {

    /**
     * Paging starts at page 1. Each loadOrders call uses the current value and advances it, so
     * requests go 1, 2, 3 and so on.
     */
    private var pageNum: Int = 1
    private var hasMore: Boolean = true

    override fun attachView(view: IOrderDetail?) {
        super.attachView(view)
        loadOrders()
    }

    fun loadOrders() {
        val map = HashMap<String, String>()
        map.putAll(BuyerDataConfig.getHeaders())
        map["startTime"] = this.view.getStartTime().toString()
        map["endTime"] = this.view.getEndTime().toString()
        map["pageNum"] = (pageNum++).toString()
        map["pageSize"] = "20"
        // Buyer mode filters by buyer id and calls the rank order list endpoint. Every other mode
        // sends orderStatusType, 0 when finished and 1 otherwise, to the seller sales list.
        if (this.view.getType() == OrderDetailActivity.buyerType) {
            map["buyerId"] = this.view.getBuyerId().toString()
        } else {
            map["orderStatusType"] = (if (this.view.getIsOrderFinish()) 0 else 1).toString()
        }

        HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(if (this.view.getType() == OrderDetailActivity.buyerType) ApiUrls.orderListRankUrl else ApiUrls.sellerSalesOrderListUrl, map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    val info = it.string()
                    // An empty body is ignored: the view gets neither data nor an error.
                    if (!StringUtils.isEmpty(info)) {
                        try {
                            val json = JSONObject(info)
                            val data = Gson().fromJson<ArrayList<OrderDetailInfo>>(json.getJSONObject("data").getString("orderSummuryList"), OrderSummaryListType().type)
                            val count = json.getJSONObject("data").getLong("total")
                            this.view.showOrderCount(count)
                            // more pages remain while the total exceeds the pages loaded so far
                            json.getJSONObject("data").apply {
                                // For example, with a total of 45 and a page size of 20: after
                                // page 2, 45 > 40 gives true; after page 3, 45 > 60 gives false.
                                hasMore = (get("total") as Int) > ((get("pageNum") as Int) * (get("pageSize") as Int))
                            }
                            data?.apply {
                                this@OrderDetailPresenter.view.addData(this)
                            }
                        } catch (t: Throwable) {
                            // Parse failures are only logged. The view is not told, so it keeps
                            // its current state.
                            LogHelper.logError(this, t)
                        }
                    }
                }, Consumer {
                    LogHelper.logError(this, it)
                    // Transport failures are logged and reported to the view through showError.
                    this@OrderDetailPresenter.view.showError()
                })
    }

    fun loadNextPage() {
        // Once the last page has been reached, further scroll events send no request.
        if (hasMore) {
            loadOrders()
        }
    }
}
