/*
 * A fragment with no visible content that watches the current channel's anchor, the login state
 * and coupon pushes, and opens a red-packet web popup when coupons are available. On view setup,
 * and on each anchor change, a delayed coroutine asks whether the anchor's room has coupons. A
 * matching reply triggers queryCoupons, which fetches the coupon list and passes it to
 * enterLiveRoomAndGetCoupon. Each path that opens a popup first stores JSON under a key in the
 * shared StringMapHolder.params map, then opens the popup with the current millisecond timestamp.
 * anchorJob and popup are the only state, and onDestroyView cancels or dismisses them.
 */
package com.yy.onepiece.shop.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.gson.Gson
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.coupon.CouponCoreImpl
import com.cynelix.core.coupon.CouponProtocols
import com.cynelix.core.coupon.ICouponNotify
import com.cynelix.core.coupon.bean.CouponWrapper
import com.cynelix.core.coupon.bean.GrabCouponInfo
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.web.WebViewPopupComponent
import com.yy.onepiece.web.apiModule.StringMapHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.HashMap

class RedpacketFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(): RedpacketFragment {
            return RedpacketFragment()
        }
    }

    /**
     * The pending delayed coupon check. It is cancelled before each new one starts, so only the
     * latest positive uid leads to a query.
     */
    private var anchorJob: Job? = null

    /**
     * The last popup opened by enterLiveRoomAndGetCoupon or onGrabCouponNotify. The dialog opened
     * in onCouponNotify is not kept here.
     */
    private var popup: WebViewPopupComponent? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // An empty container that fills its parent and holds no child views.
        val layout = RelativeLayout(inflater?.context)
        val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT)
        layout.layoutParams = layoutParams
        return layout
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // This runs the coupon check for the anchor already set when the view is built, not only
        // on later changes.
        onCurrentChannelAnchorUidChange(ChannelCore.getInstance().getCurrentChannelAnchorUid())
    }

    @Observe(cls = IChannelClient::class)
    fun onCurrentChannelAnchorUidChange(uid: Long) {
        LogHelper.logVerbose("RedpacketFragment", "onCurrentChannelAnchorUidChange: $uid $this")
        // A uid of zero or below is ignored and leaves any pending job running.
        if (uid > 0L) {
            anchorJob?.cancel()
            // Re-read the anchor uid after a short delay, then ask whether the channel has coupons
            anchorJob = GlobalScope.launch {
                delay(1500)
                // If the anchor changes from 100 to 200 within the 1500 ms, the query uses 200.
                val localUid = ChannelCore.getInstance().getCurrentChannelAnchorUid()
                LogHelper.logVerbose("RedpacketFragment", "onCurrentChannelAnchorUidChange delay run, anchor uid = $localUid")
                if (localUid > 0L) {
                    CouponCoreImpl.getInstance().queryChannelHasCoupon(localUid)
                }
            }
        }
    }

    @BusEvent
    fun onChannelCouponRsp(rsp: CouponProtocols.BuyerQueryInRoomExistCouponRsp) {
        // Replies for any seller other than the current anchor are dropped, such as a late reply
        // from a previous channel.
        if (rsp.sellerId.toLong() == ChannelCore.getInstance().getCurrentChannelAnchorUid()) {
            if (rsp.isExist) {
                EventStatisticReporter.reportClickSimple("7")
                queryCoupons()
            }
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthStateChanged(uid: Long, logined: Long) {
        // Both arguments are ignored, so any auth change re-queries the current anchor's coupons.
        queryCoupons()
    }

    private fun queryCoupons() {
        // The list arrives on the main thread and is bound to this fragment's lifecycle. An empty
        // list opens nothing, and errors are only logged.
        CouponCoreImpl.getInstance()
                .queryLiveRoomCouponDetailInfo(ChannelCore.getInstance().getCurrentChannelAnchorUid().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<List<GrabCouponInfo>>())
                .subscribe({ list ->
                    if (list.isNotEmpty()) {
                        enterLiveRoomAndGetCoupon(list)
                    }
                }, { e ->
                    LogHelper.logVerbose("RedpacketFragment", "queryCoupons error: $e")
                })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        anchorJob?.cancel()
        LogHelper.logVerbose("RedpacketFragment", "onDestroyView")
        popup?.dismissAllowingStateLoss()
    }

    @Observe(cls = ICouponNotify::class)
    fun onCouponNotify(type: Int, msg: String, any: CouponWrapper?) {
        // A null wrapper is ignored and opens nothing.
        if(any == null) return
        if(StringMapHolder.params == null){
            StringMapHolder.params = HashMap()
        }
       var time = System.currentTimeMillis().toString()
        LogHelper.logVerbose("RedpacketFragment", "onReceiveCouponNotify " + Gson().toJson(any))


        // The key holds the user id, and a later push for the same user overwrites the earlier
        // value.
        StringMapHolder.params!!.put("uid_" + AuthCoreImpl.getInstance().getUserId() + ":couponFromDistribute@receivePushData", Gson().toJson(any))

        PopupWebViewUtils.openRedPacketDialog(activity, time)

    }

    private fun enterLiveRoomAndGetCoupon(list : List<GrabCouponInfo>) {
        LogHelper.logVerbose("RedpacketFragment", "enterLiveRoomAndGetCoupon")


        if(StringMapHolder.params == null){
            StringMapHolder.params = HashMap()
        }


        LogHelper.logVerbose("strong", "open h5")
        LogHelper.logVerbose("RedpacketFragment", "open h5 value is" + Gson().toJson(list))
        val time = System.currentTimeMillis().toString()
        // onGrabCouponNotify writes to this same global key, so the last writer wins. Here the
        // value is a JSON array, while that method stores a single object.
        StringMapHolder.params!!.put("global:couponFromGrab@receivePushData", Gson().toJson(list))

        popup = PopupWebViewUtils.openRedPacketPopup(activity, time)
    }

    @Observe(cls = ICouponNotify::class)
    fun onGrabCouponNotify(type: Int, msg: String, any: GrabCouponInfo?) {
        // A logged-in user whose uid equals the current anchor's gets no grab popup.
        if (AuthCoreImpl.getInstance().isLogined &&
                ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUid()) {
            return
        }
        if(any == null) return
        if(StringMapHolder.params == null){
            StringMapHolder.params = HashMap()
        }
        var time = System.currentTimeMillis().toString()
        StringMapHolder.params!!.put("global:couponFromGrab@receivePushData", Gson().toJson(any))
        // This replaces the popup reference without dismissing the previous popup.
        popup = PopupWebViewUtils.openRedPacketPopup(activity, time)
    }

}
