/*
 * Runs the buyer and seller actions of a golden lucky draw, starting from a Context: opening or
 * requesting an award order, showing award and winner dialogs, and confirming a seller's force-end
 * or open-draw. Fragment dialogs, navigation and network calls run only when the Context resolves
 * to a FragmentActivity. Requests go through BigFansCoreImpl, are observed on the main thread and
 * are bound to that activity with AutoDisposeHelper. Seller outcomes are broadcast on RxBus as
 * SellerEndGoldenLuckyDrawEvent or SellerOpenResultEvent, so other screens can react. The nested
 * enums give names to the status and result codes these flows compare against.
 */
package com.yy.onepiece.marketingtools.control

import android.content.Context
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.marketingtools.GoldenLuckyDrawAwardDialogFragment
import com.yy.onepiece.marketingtools.GoldenLuckyDrawWinListDialog
import com.yy.onepiece.marketingtools.bean.SellerEndGoldenLuckyDrawEvent
import com.yy.onepiece.marketingtools.bean.SellerOpenResultEvent
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers

object GoldenLuckyDrawController {
    fun openAwardOrder(orderSeq: String, context: Context) {
        // An empty order sequence means there is nothing to open yet, so the user gets the "order
        // is being generated" toast instead of a page.
        if (orderSeq.isEmpty()) {
            ToastUtils.showToast("奖品订单生成中，请稍后查看待支付订单")
            return
        }
        // If the context is not a FragmentActivity, nothing opens and no message is shown.
        context.asFragmentActivity()?.apply {
            NavigationUtils.openWebPageEncodedD(this, orderSeq)
        }
    }


    fun requestLuckyDrawAward(id: Long, context: Context) {
        // The paying dialog stays up for the whole request, and both the success branch and the
        // error branch dismiss it.
        val manager = DialogManager(context)
        manager.showPayingDialogDefault("")
        context.asFragmentActivity()?.apply {
            BigFansCoreImpl.instance
                    .buyerGetLuckyDrawAward(id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.autoDisposeWith(this))
                    .subscribe({
                        manager.dismissDialog()
                        // The value returned by buyerGetLuckyDrawAward is passed straight to the
                        // pay-order popup.
                        PopupWebViewUtils.openPayOrderDialog(this, it)
                    }, {
                        // Any error shows the same "order is being generated" toast that
                        // openAwardOrder uses for an empty sequence.
                        ToastUtils.showToast("奖品订单生成中，请稍后查看待支付订单")
                        manager.dismissDialog()
                    })
        }
    }

    fun showAwardDialog(context: Context, luckDrawId: Long, awardId: Long, totalAward: Long,myUid:Long) {
        context.asFragmentActivity()?.apply {
            // This is the coupon form of the award dialog. It is keyed by draw, award, total award
            // and the current user's uid.
            GoldenLuckyDrawAwardDialogFragment.newCouponInstance(luckDrawId, awardId, totalAward,myUid)
                    .show(supportFragmentManager, "")
        }
    }

    fun showAwardPicsDialog(id: Long, context: Context, awardPics: String, awardId: Long, myId: Long) {
        context.asFragmentActivity()?.apply {
            // This is the picture form of the same award dialog fragment, built from the awardPics
            // string.
            GoldenLuckyDrawAwardDialogFragment.newAwardInstance(id, awardPics, awardId, myId).show(supportFragmentManager, "")
        }
    }

    fun showWinList(context: Context, luckyDrawId: Long) {
        context.asFragmentActivity()?.apply {
            // The winner list is loaded for one draw id.
            GoldenLuckyDrawWinListDialog.newInstance(luckyDrawId).show(supportFragmentManager, "")
        }
    }

    fun confirmForceEnd(context: Context, id: Long) {
        val manager = DialogManager(context)
        // The tip warns that participants' ingots will be refunded by the original route. The
        // orange colour is set right after that clause.
        val tipsBuilder = SpanUtils()
                .append("操作后已参与的用户")
                .append("元宝将原路退回")
                .setForegroundColor("#FF8301".parseColorOrDefault())
        tipsBuilder.append("，请做好用户说明，避免投诉")
        val tips = tipsBuilder.create()
        manager.showOkCancelTitleDialog("确认强制结束该抽奖活动吗?",
                tips,
                "强制结束",
                "取消",
                object : DialogManager.OkCancelDialogListener {
                    // The finish request goes out only after the seller confirms in the dialog.
                    override fun onOk() {
                        context.asFragmentActivity()?.apply {
                            BigFansCoreImpl.instance
                                    .goldenLuckyDrawFinishBySeller(id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .`as`(AutoDisposeHelper.autoDisposeWith(this))
                                    .subscribe({
                                        LogHelper.logVerbose("GoldenLuckyDrawController", "goldenLuckyDrawFinishBySeller sucess " + it)
                                        // The server's boolean result is broadcast so that any
                                        // listener can update its view of the draw.
                                        RxBus.getInstance().post(SellerEndGoldenLuckyDrawEvent(it))
                                    }, {
                                        LogHelper.logVerbose("GoldenLuckyDrawController", "goldenLuckyDrawFinishBySeller fail " + it.message)
                                        // If the error has no message, only the log entry is
                                        // written and no toast is shown.
                                        it.message?.apply {
                                            ToastUtils.showToast(this)
                                        }
                                    })
                        }
                    }

                    // Cancelling sends no request.
                    override fun cancel() {
                    }
                },
                true)
    }

    fun confirmOpenDraw(context: Context, id: Long) {
        val manager = DialogManager(context)
        val tips = "确认开奖吗?确认后将不允许再参与抽奖并执行开奖"
        manager.showOkCancelTwoButtonDialog(tips,
                "确认开奖",
                "取消",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        context.asFragmentActivity()?.apply {
                            val resultManager = DialogManager(context)
                            // No dialog is shown on resultManager before this call. Both callbacks
                            // still dismiss it.
                            BigFansCoreImpl.instance.goldenLuckyDrawOpenBySeller(id)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .`as`(AutoDisposeHelper.autoDisposeWith(this))
                                    .subscribe({
                                        resultManager.dismissDialog()
                                        // The code picks the toast. For example, 0 gives
                                        // "preparing to open" and 3 gives "no participants, you
                                        // may end it". Any other code, such as 2 (draw not in
                                        // progress), gives "open failed".
                                        if (it != null && it == OpenLuckyDrawResult.OPEN_SUCESS.type) {
                                            ToastUtils.showToast("正在准备开奖...")
                                        } else if (it != null && it == OpenLuckyDrawResult.NO_ONE_JOIN.type) {
                                            ToastUtils.showToast("暂无人参与抽奖，可选择结束")
                                        } else {
                                            ToastUtils.showToast("开奖失败")
                                        }
                                        // The event is posted for every returned code, including
                                        // failure codes, so listeners receive the raw result.
                                        RxBus.getInstance().post(SellerOpenResultEvent(it))
                                    }, {
                                        resultManager.dismissDialog()
                                        // If the error has no message, no feedback is shown.
                                        it.message?.apply {
                                            ToastUtils.showToast(this)
                                        }
                                    })
                        }
                    }

                    override fun cancel() {
                    }
                },
                true)
    }

    /**
     * 抽奖活动状态
     */
    enum class TaskStatus(val type: Int) {
        /**
         * 新建
         */
        NEW_CREATE(100),

        /**
         * 抽奖中
         */
        ON_GOING(200),

        /**
         * 准备开奖
         */
        OPEN_RESULT(300),

        /**
         * 卖家结束
         */
        SELLER_FINISH(400),

        /**
         * 活动超时
         */
        TIME_OUT(500),

        /**
         * 开奖失败
         */
        FAILURE_AUDIT(600)
    }


    /**
     * 奖品发放状态
     */
    enum class AwardStatus(val type: Int) {
        /**
         * 未中奖
         */
        NOT_GET_AWARD(0),

        /**
         * 中奖，支付奖品订单中
         */
        CREATE_AWARD(1),

        /**
         * 奖品订单已支付
         */
        GET_AWARD(2)
    }

    /**
     * 开始抽奖
     * 1,活动不存活
     * 2,活动不在进行中
     * 3,无人参与抽奖
     */
    enum class OpenLuckyDrawResult(val type: Int) {
        /**
         * These are the codes compared in confirmOpenDraw. Only OPEN_SUCESS and NO_ONE_JOIN get
         * their own toast, and ACTIVE_NOT_ALIVE and ACTIVE_NOT_INPROGRESS share the generic
         * failure toast.
         */
        OPEN_SUCESS(0), ACTIVE_NOT_ALIVE(1), ACTIVE_NOT_INPROGRESS(2), NO_ONE_JOIN(3)
    }
}
