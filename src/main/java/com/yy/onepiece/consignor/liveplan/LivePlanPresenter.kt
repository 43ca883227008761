/*
 * Shows a paged list of live plans for the day picked in the date adapter, and shares an
 * invitation for that day. attachView links the date adapter back to this presenter, builds the
 * list adapter and asks for page 1. Scrolling asks for later pages while hasMore holds. A date
 * change, a successful add, update, remove or cancel, or any delete result empties the list and
 * restarts at page 1. Pages come back through the @Observe methods. fetchAnchorInfo gets a cover
 * and name, then shareLive builds a WeChat share that carries the seller id and the selected day.
 */
package com.yy.onepiece.consignor.liveplan

import cn.sharesdk.framework.Platform
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.vendor.IVendorCoreNotify
import com.cynelix.core.vendor.VendorCore
import com.cynelix.core.vendor.bean.LivePeriodRecord
import com.yy.android.MyShareContentCustomizeCallback
import com.yy.android.ShareRequest
import com.yy.android.ShareSDKModel
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.FP
import com.yy.common.util.NumberParser
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.utils.WechatMiniProgramUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

class LivePlanPresenter : BasePresenter<ILivePlan>(), DateAdapter.DateChangeListener {

    val selectedDay: Long
        get() = dateAdapter.selectedTime

    var adapter: LivePlanAdapter? = null
        private set

    /**
     * Holds the next page to ask for: each request sends the current value and then increments it,
     * so after the first request it is 2.
     */
    var pageIndex = 1

    val dateAdapter = DateAdapter()

    var hasMore = true
        private set

    /**
     * Asks for the next page only while the last accepted result said more pages exist.
     */
    val loadMoreListener = object : OnLoadMoreScrollListener() {

        override fun onLoadMore() {
            if (hasMore) {
                queryPage(pageIndex++)
            }
        }

        override fun onLoadPrevious() {
            // do nothing
        }
    }

    /**
     * 当日期改变 加载当天计划
     */
    override fun onDateChanged(day: Long) {
        reload()
    }

    override fun attachView(iLivePlan: ILivePlan?) {
        // The base attachView must run first, because the adapter below is built from view.
        super.attachView(iLivePlan)
        dateAdapter.dateChangeListener = this
        adapter = LivePlanAdapter(view.getFm(), dateAdapter)
        queryPage(pageIndex++)
    }

    private fun queryPage(page: Int) {
        VendorCore.getVendorCore().queryLivePeriod(dateAdapter.selectedTime, page, 10)
    }

    /**
     * Clears the rows at once so rows from the old day never mix with the new day's pages, then
     * asks for page 1 and leaves pageIndex at 2.
     */
    private fun reload() {
        pageIndex = 1
        adapter?.items?.clear()
        adapter?.notifyDataSetChanged()
        queryPage(pageIndex++)
    }

    fun fetchAnchorInfo() {

        // A relateUid of 0 means the share is for the signed-in user; any other value means it is
        // made for that related uid.
        val isMySelf = !(AssistantCore.getInstance().is2Seller().getIs2Seller().relateUid != 0L)
        val uid = if (isMySelf) {
            AuthCoreImpl.getInstance().getUserId()
        } else {
            AssistantCore.getInstance().is2Seller().getIs2Seller().relateUid
        }
        val url = UriProvider.dataUrl + "/user/anchor/$uid"
        // The request runs on the io scheduler and both consumers run on the main thread, where
        // shareLive touches the view.
        HttpManager.getInstance().createService(NormalGetApi::class.java).get(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<ResponseBody> { response ->
                    val data = JSONObject(response.string().toString()).getJSONObject("data")
                    val liveCover = data.getString("liveCover")
                    val liveName = data.getString("liveName")
                    shareLive(uid, liveCover, liveName)
                }, Consumer<Throwable> {
                    // A failed request still shares, with an empty cover and name, so the
                    // screenshot is used as the image.
                    shareLive(uid, "", "")
                })
    }

    fun shareLive(uid: Long, liveCover: String, liveName: String) {

        // selectedTime is read as digits where positions 4–5 are the month and 6–7 the day; a
        // value shorter than eight digits makes substring throw.
        val selectDay = dateAdapter.selectedTime.toString()
        val shareText = "$liveName" + "邀请您" +
                selectDay.substring(4, 6) + "月" + selectDay.substring(6, 8) + "日前来播货，" +
                "马上来预约吧！"

        val shareRequest = ShareRequest()
        shareRequest.title = shareText
        shareRequest.url = "https://www.liveshop.example/"
        shareRequest.text = shareText
        shareRequest.context = view.getContext()
        shareRequest.showText = true
        shareRequest.notificationIcon = R.drawable.ic_onepiece_logo
        shareRequest.titleUrl = "https://www.liveshop.example/"
        shareRequest.imagePath = ""
        shareRequest.imageUrl = liveCover
        shareRequest.plateform = ShareSDKModel.SharePlatform.Wechat
        // An empty cover, which includes the fetch failure path, falls back to a screenshot of the
        // view as the image data.
        if (FP.isEmpty(shareRequest.imageUrl)) {
            shareRequest.imageData = view.getScreenShot()
        }
        val callback = object : MyShareContentCustomizeCallback {
            override fun onShare2(plat: Platform?, paramsToShare: Platform.ShareParams): Boolean {
                LogHelper.logDebug(this@LivePlanPresenter, "sharecallback paramsToShare:" + paramsToShare)
                paramsToShare.shareType = 11
                // The title is replaced with the share text built above.
                paramsToShare.title = paramsToShare.text

                // The day goes to the mini-program as epoch millis from getSelectedDateMillis, not
                // as the digit form used in the text.
                val path = "pages/reserve/reserve?sellerId=$uid&day=${getSelectedDateMillis()}"

                WechatMiniProgramUtils.configureMiniProgramGhA(path)
                return false
            }
        }
        ShareSDKModel.getInstance().showShare(view.getContext(), shareRequest, callback, ShareListener())
    }

    /**
     * Splits the digit form into year, month and day in the same way as shareLive, then lets
     * TimeFormatter turn them into millis.
     */
    private fun getSelectedDateMillis(): Long {
        val selectedTime = dateAdapter.selectedTime.toString()
        val year = NumberParser.parseInt(selectedTime.substring(0, 4))
        val month = NumberParser.parseInt(selectedTime.substring(4, 6))
        val day = NumberParser.parseInt(selectedTime.substring(6, 8))

        return TimeFormatter.dateToMillis(year, month, day)
    }


    @Observe(cls = IVendorCoreNotify::class)
    public fun onPlanListLoaded(resp: Int, msg: String, list: List<LivePeriodRecord>, hasMore: Boolean, day: Long) {
        // Non-zero results and plans of another day are ignored, so the list, hasMore and the
        // empty state stay as they were.
        if (resp == 0 && list.all { it.day.toLong() == dateAdapter.selectedTime }) {
            // An empty list passes the all() check for any day, so it is accepted and only updates
            // hasMore.
            adapter?.items?.addAll(list)
            adapter?.notifyDataSetChanged()
            this.hasMore = hasMore
            // Checks every row collected so far, not just this page, so an empty later page keeps
            // the has-data state; a null adapter counts as empty.
            val hasData = !(adapter?.items?.isEmpty() ?: true)
            if (hasData) {
                view.showHasData(true)

            } else {
                view.showHasData(false)
            }
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    public fun onDeleteResult(response: Int, msg: String) {
        // The result shows a toast: success, the server message, or a generic failure text when
        // that message is empty.
        if (response == 0) {
            ToastUtil.show("删除成功")
        } else {
            ToastUtil.show(if (msg.isEmpty()) "删除失败" else msg)
        }
        // The list reloads even after a failed delete, so it shows the server state again.
        reload()
    }

    @Observe(cls = IVendorCoreNotify::class)
    public fun onPlanAdded(response: Int, msg: String) {
        // Only a zero result reloads; failures leave the list as it is with no message.
        if (response == 0) {
            reload()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    public fun onPlanUpdated(response: Int, msg: String) {
        if (response == 0) {
            reload()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    public fun onPlanRemoved(response: Int, msg: String) {
        if (response == 0) {
            reload()
        }
    }

    @Observe(cls = IVendorCoreNotify::class)
    public fun onPlanCancelled(response: Int, msg: String) {
        if (response == 0) {
            reload()
        }
    }

}
