/*
 * Builds a full-width dialog that shows a two-column grid of seller marketing tools and opens the
 * matching dialog or page when an entry is tapped. Entries are added to the controller in groups,
 * some at once from channel state and launch arguments and others after asynchronous results
 * (seller label, golden deduct status, permission check), and each addition in this class is
 * followed by controller.refresh(). A countdown loop on the base handler updates the lucky draw
 * and free buy badges from end times loaded from the welfare service, corrected by how much
 * elapsedRealtime has passed since they were loaded. A recharge notification reloads the balance,
 * and a create-result bus event reloads the countdowns.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAcctPermissionCheckShowCallBack
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.shopwelfare.CreateResp
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.user.DistributorCore
import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.prefs.CommonPreferences
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.games.redpacket.IRechargeNotify
import com.yy.onepiece.games.redpacket.RedPacketApi
import com.yy.onepiece.games.redpacket.RedPacketMainDialogFragment
import com.yy.onepiece.marketingtools.control.MarketingToolController
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.watchlive.component.popup.BigFansInstructionDialog
import com.yy.onepiece.watchlive.component.popup.GoldenDeductPayTipDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MarketingToolsDialogFragment : BaseFullDialogFragment() {

    /**
     * Owns the grid adapter and its entries; every add call in this class is paired with refresh()
     * so the grid picks up the change.
     */
    private val controller = MarketingToolController()

    /**
     * elapsedRealtime captured when countdownTimeMap was last filled; getCountdownRemaining
     * subtracts the time passed since then from the stored values.
     */
    private var syncElapsedTime: Long = 0L

    /**
     * Read from arguments in onCreate; when false, refreshShopTools adds nothing, so the
     * send-coupon entry never appears.
     */
    private var showSendCoupon: Boolean = true

    /**
     * Stays false until the golden deduct status query succeeds; it picks between the info dialog
     * and the tip dialog when GOLDEN_DEDUCT_PAY is tapped.
     */
    private var goldenDeductInit: Boolean = false

    // 是否显示直播间玩法提示
    private var showLiveRoomTag: Boolean = true

    companion object {

        /**
         * Only the coupon flag is stored; onCreate reads the missing live-room key with default
         * true, so the tip is shown.
         */
        @JvmStatic
        fun newInstance(showSendCoupon:Boolean):MarketingToolsDialogFragment {
            return MarketingToolsDialogFragment().apply {
                arguments = bundleOf(
                    "EXTRA_BOOL_SHOW_SEND_COUPON" to showSendCoupon
                )
            }
        }

        /**
         * Stores both flags under the same keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(showSendCoupon:Boolean,showLiveRoomTag:Boolean):MarketingToolsDialogFragment {
            return MarketingToolsDialogFragment().apply {
                arguments = bundleOf(
                    "EXTRA_BOOL_SHOW_SEND_COUPON" to showSendCoupon,
                    "SHOW_LIVE_ROOM_PLAY_TAG" to showLiveRoomTag
                )
            }
        }
    }

    /** 记录各任务类型的结束倒计时 **/
    private val countdownTimeMap = HashMap<Int, Long>()

    /** 倒计时的入口,每隔1秒刷新任务的倒计时 */
    private val countdownRunnable = CountdownRunnable()

    /**
     * Both flags default to true, so a fragment created without arguments shows the coupon entry
     * and the tip.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            showSendCoupon = getBoolean("EXTRA_BOOL_SHOW_SEND_COUPON",true)
            showLiveRoomTag = getBoolean("SHOW_LIVE_ROOM_PLAY_TAG",true)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Full screen width, with height following the content.
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_marketing_tools, container, false)
    }

    /**
     * initialList runs first so the adapter and click listener are in place before any entry is
     * added. A seller who can send orders gets the coupon, lucky draw and free buy entries
     * directly; otherwise checkAcctPermissions adds them per granted permission. The remaining
     * loaders run in both cases.
     */
    override fun initViews(containerView: View?, savedInstanceState: Bundle?) {
        super.initViews(containerView, savedInstanceState)
        initialList()
        val acctPermissions = AssistantCore.getInstance().is2Seller.is2Seller.isCanSendOrder
        if (acctPermissions){
            refreshShopTools()
            showTipView()
        } else {
            checkAcctPermissions()
        }
        refreshLuckyDraw()
        loadGoldenDeductStatus()
        subscribeOrderStatus()
        refreshWelfare()
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            goBack()
        }
        loadCountdownTimes()
        loadAccountBalance()
        EventStatisticReporter.reportChannelKey("1")
    }

    /**
     * Any recharge reloads the balance shown on the red pocket entry; orderId is not used.
     */
    @Observe(cls = IRechargeNotify::class)
    fun onRechargeNotify(orderId: String) {
        loadAccountBalance()
    }

    /**
     * Failures of the seller-label query are ignored, so the big fans entry is simply not added.
     */
    private class NoopErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // do nothing
        }
    }

    /**
     * Only logs; goldenDeductInit keeps its last value and the golden deduct entry is not added.
     */
    private class GoldenDeductErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            LogHelper.logVerbose("MarketingToolsDialogFragment", "queryGoldenDeductPayInit error is ${t?.message}")
        }
    }

    /**
     * Runs only inside a channel; a seller label status of exactly 200 adds the big fans entry,
     * and null or any other status adds nothing.
     */
    private fun subscribeOrderStatus() {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            DistributorCore.instance.getSellerLabel()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer{ status ->
                    if (status != null && status == 200) {
                        controller.addBigFans()
                        controller.refresh()
                    }
                }, NoopErrorConsumer())
        }
    }

    /**
     * Each successful result replaces the whole map and resets the sync time. Removing the pending
     * runnable before posting keeps a single tick loop when this reloads after a create event; a
     * null data field leaves the current countdowns running.
     */
    private fun loadCountdownTimes() {
        val seller = AssistantCore.getInstance().is2Seller.is2Seller
        ShopWelfareCore.instance
            .queryNewestEndTime(seller.relateUid)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({ it ->
                it.data?.let {
                    countdownTimeMap.clear()
                    countdownTimeMap.putAll(it)
                    syncElapsedTime = SystemClock.elapsedRealtime()
                    handler.removeCallbacks(countdownRunnable)
                    handler.post(countdownRunnable)
                }
            }, {
                LogHelper.logWarn(this, "queryNewestEndTime error! $it")
            })
    }

    private fun initialList() {
        // Two columns; the same RecyclerView is looked up three times to set layout, adapter and
        // spacing.
        requireView().findViewById<RecyclerView>(R.id.toolsList).layoutManager = GridLayoutManager(context, 2)
        requireView().findViewById<RecyclerView>(R.id.toolsList).adapter = controller.adapter
        requireView().findViewById<RecyclerView>(R.id.toolsList).addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every cell gets 5dp left and right and 10dp top and bottom, so neighbouring
                // cells end up 10dp apart across and 20dp apart down.
                val w = 5.toDp()
                val h = 10.toDp()
                outRect.set(w, h, w, h)
            }
        })
        // When activityStyle is false, most branches close this dialog after opening the target;
        // the RED_PACKET branch does so only when it opens the records dialog.
        controller.setOnTypeClickListener {
            when(it) {
                MarketingToolController.MarketingType.BIG_FANS -> {
                    // An open big fans status goes straight to the fans homepage; otherwise the
                    // instruction dialog is shown.
                    if(ChannelCore.getInstance().bigFansController.status.isOpen) {
                        activity?.let { it1 -> PopupWebViewUtils.openFansHomepageDirect(it1,"")
                        }
                    } else {
                        activity?.apply {
                            BigFansInstructionDialog().show(supportFragmentManager,"")
                        }
                    }
                    if (!activityStyle) {
                        goBack()
                    }
                }
                MarketingToolController.MarketingType.RED_POCKET -> {
                    RedPacketMainDialogFragment().display(context, activityStyle)
                    EventStatisticReporter.reportChannelKey("2")
                    if (!activityStyle) {
                        goBack()
                    }
                }
                // 抽奖
                MarketingToolController.MarketingType.LUCKY_DRAW -> {
                    // Task type 1 is the same key the countdown loop reads for the lucky draw
                    // badge.
                    SellerShopWelfareTaskListDialogFragment.newInstance(1).display(context,isNotInChannel())
                    if (!activityStyle) {
                        goBack()
                    }
                }
                MarketingToolController.MarketingType.SEND_COUPON -> {
                    // Outside a channel this navigates to a separate page; inside one it shows the
                    // coupon popup over the room.
                    if (isNotInChannel()) {
                        NavigationUtils.openSendCoupon(context)
                    } else {
                        SendCouponPopupComponent()
                            .show(fragmentManager!!,"")
                    }
                    if (!activityStyle) {
                        goBack()
                    }
                }
                MarketingToolController.MarketingType.FREE_BUY -> {
                    // Task type 2 is the same key the countdown loop reads for the free buy badge.
                    SellerShopWelfareTaskListDialogFragment.newInstance(2).display(context,isNotInChannel())
                    if (!activityStyle) {
                        goBack()
                    }
                }
                MarketingToolController.MarketingType.GOLDEN_DRAW -> {
                    SellerGoldenLuckyDrawListDialogFragment().show(fragmentManager!!, "")
                    if (!activityStyle) {
                        goBack()
                    }
                }
                MarketingToolController.MarketingType.GOLDEN_DEDUCT_PAY -> {
                    if (goldenDeductInit) {
                        GoldenDeductPayInfoDialog().show(fragmentManager!!, "")
                    } else {
                        // 未开通
                        GoldenDeductPayTipDialog().show(fragmentManager!!, "")
                    }
                    if (!activityStyle) {
                        goBack()
                    }
                }

                MarketingToolController.MarketingType.RED_PACKET -> {
                    // The flag records that the instruction dialog has been shown once. Trace:
                    // first tap, query returns no records, so the flag is set, the instruction
                    // shows and this dialog stays open; every later tap goes straight to the
                    // records dialog.
                    val hasOpened: Boolean = CommonPreferences.getInstance().getBoolean("PRE_CONFIG_INGOT_RED_PACKET_INSTRUCTION_OPENED", false)
                    if (!hasOpened) {
                        IngotRedPacketApi.getIngotRedPacketApi().getIngotRedPacketRecords(1, 1)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(bindToLifecycle()).subscribe({
                                // Only a successful response with at least one record opens the
                                // records dialog, without setting the flag.
                                if(it.success() && it.data?.list?.isNotEmpty() == true) {
                                    IngotRedPacketRecordsDialogFragment().show(fragmentManager!!, "")
                                    if (!activityStyle) {
                                        goBack()
                                    }
                                } else {
                                    CommonPreferences.getInstance().putBoolean("PRE_CONFIG_INGOT_RED_PACKET_INSTRUCTION_OPENED", true)
                                    IngotRedPacketInstructionDialog().show(fragmentManager!!, "")
                                }
                            }) {
                                // A failed query is handled like an empty result: set the flag and
                                // show the instruction.
                                CommonPreferences.getInstance().putBoolean("PRE_CONFIG_INGOT_RED_PACKET_INSTRUCTION_OPENED", true)
                                IngotRedPacketInstructionDialog().show(fragmentManager!!, "")
                            }
                    } else {
                        IngotRedPacketRecordsDialogFragment().show(fragmentManager!!, "")
                        if (!activityStyle) {
                            goBack()
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Inside a channel the golden draw entry is added.
     */
    private fun refreshWelfare() {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            controller.addGoldenDraw()
            controller.refresh()
        }
    }

    // 红包入口
    private fun refreshLuckyDraw() {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
                controller.addRedPacket()
                controller.refresh()
        }
    }

    /**
     * Adds the golden deduct pay entry whatever goldenDeductInit says; the flag only decides which
     * dialog a tap opens.
     */
    private fun refreshGoldenDrawList() {
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
                controller.addGoldenDeductPay()
                controller.refresh()
        }
    }

    private fun loadGoldenDeductStatus() {
        // Called once from initViews, so goldenDeductInit reflects the status at the time the
        // dialog was built.
        BigFansCoreImpl.instance.queryGoldenDeductPayInitStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                goldenDeductInit = it
                refreshGoldenDrawList()
            }, GoldenDeductErrorConsumer())

    }

    private fun refreshShopTools() {
            if (showSendCoupon) {
                controller.addSendCoupon()
                controller.refresh()
            }
    }

    private fun checkAcctPermissions() {
        // The callback gets the permissions that passed the filter: MARKET_TOOL adds the coupon
        // entry and LIVING_GIFT runs showTipView.
        AcctPermissionHelper.filterShownPermissions(listOf(AcctPermissionType.MARKET_TOOL, AcctPermissionType.LIVING_GIFT), object : IAcctPermissionCheckShowCallBack {
            override fun onCheckPermission(permissionTypeList: List<AcctPermissionType>) {
                permissionTypeList.forEach {
                    if (it == AcctPermissionType.MARKET_TOOL) {
                        refreshShopTools()
                    } else if (it == AcctPermissionType.LIVING_GIFT) {
                        showTipView()
                    }
                }
            }
        })
    }

    private fun isNotInChannel() = ChannelCore.getInstance().channelState != ChannelState.In_Channel

    /** 倒计时任务 */
    private inner class CountdownRunnable : Runnable {
        /**
         * Each tick recomputes both remaining times and sets or clears each badge. It reposts
         * itself while at least one is above zero; once both reach zero the badges are cleared and
         * the loop stops until loadCountdownTimes posts it again.
         */
        override fun run() {
            var shouldLoop = false

            val rpCountdown = getCountdownRemaining(1)
            if (rpCountdown > 0) {
                controller.setLuckyDrawCountdown(formatCountdown(rpCountdown), "")
                shouldLoop = true
            } else {
                // 幸运抽奖无任务,清除角标
                controller.setLuckyDrawCountdown("","")
            }

            val fmCountdown = getCountdownRemaining(2)
            if (fmCountdown > 0) {
                controller.setFreeBuyCountdown(formatCountdown(fmCountdown), "")
                shouldLoop = true
            } else {
                // 免费抢购无任务,清除角标
                controller.setFreeBuyCountdown("","")
            }

            if (shouldLoop) {
                // Removing first leaves at most one pending tick even if run() was also posted
                // from elsewhere.
                handler.removeCallbacks(this)
                handler.postDelayed(this, 1000)
            }
        }
    }

    /** 获取对应任务类型的剩余时间 */
    private fun getCountdownRemaining(taskType: Int): Long {
        // Worked example: stored 60000, synced at elapsedRealtime 1000000, now 1015000, gives
        // 60000 + (1000000 - 1015000) = 45000. A missing key or a non-positive value yields 0, and
        // a result below zero is clamped to 0.
        var countdown = countdownTimeMap[taskType] ?: 0
        // 按同步之后经过的时间修正剩余时间
        if (countdown > 0) {
            countdown += syncElapsedTime - SystemClock.elapsedRealtime()
        }
        return if (countdown < 0) 0 else countdown
    }

    /** 返回以 : 分隔的倒计时信息 */
    private fun formatCountdown(timeMillis: Long): String {
        return "${
            "".format(TimeFormatter.getHours(timeMillis))
        }:${
            DateFormatter.getDateFormat("").format(timeMillis)
        }:${
            DateFormatter.getDateFormat("").format(timeMillis)
        }"
    }

    @BusEvent
    fun onCreateResult(createResp: CreateResp) {
        // After a create result, end times are reloaded so the new task's countdown appears on its
        // badge.
        LogHelper.logDebug(this,"onEvent ${createResp}")
        loadCountdownTimes()
    }

    /**
     * 加载余额数据，充值后也会重新加载
     */
    private fun loadAccountBalance() {
        // The balance goes to the red pocket entry's badge slot; a null data field leaves the
        // badge unchanged, and errors go to the shared default consumer.
        RedPacketApi.createApi().queryAccountBalance(AuthCore.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer { res ->
                val data = res.data
                data?.let {
                    controller.setRedPocketCountdown(data.balance.toMoneyTextWithTag(),"")
                }
            }, RxUtils.defaultErrorConsumer())
    }
    private fun showTipView(){
        // Both the tip and the lucky draw and free buy entries depend on showLiveRoomTag, so
        // passing false hides the tip view's entries and their countdown badges too.
        if (showLiveRoomTag){
            val tvTip = requireView().findViewById<TextView>(R.id.tvTip)
            tvTip.visibility = if (showLiveRoomTag) View.VISIBLE else View.GONE
            controller.addLuckyDrawAndFreeBuy()
            controller.refresh()
        }
    }

}
