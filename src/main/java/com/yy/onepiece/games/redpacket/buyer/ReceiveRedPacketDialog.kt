/*
 * Shows the buyer's red-packet result as a fixed-size centred dialog whose layout and height
 * depend on whether the presenter reports enough goods. The presenter is built from the serialized
 * response in the arguments and pushes that data back through fillDataToViews. That method picks a
 * state (expired, withdrawable or in progress) from periodStatus, fills the time range and the
 * goods list, and starts a flipper of withdrawal notices. Each state rebinds the shared confirm
 * button's text, animation and click action. Every exit path goes through dismissSelf, which
 * closes the parent dialog when this one is nested inside one.
 */
package com.yy.onepiece.games.redpacket.buyer

import com.yy.common.util.MoneyFormatter
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.ChannelCore
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.SpanUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.games.redpacket.RedPacketShareDialog
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo.RedPacketStatus
import com.yy.onepiece.games.redpacket.buyer.presenter.ReceiveRedPacketPresenter
import com.yy.onepiece.games.redpacket.buyer.share.RedPacketShareHelper
import com.yy.onepiece.games.redpacket.buyer.status.RedPacketUtils
import com.yy.onepiece.games.redpacket.buyer.vb.ReceiveRedPacketGoodVB
import com.yy.onepiece.games.redpacket.buyer.viewapi.ReceiveRedPacketApi
import com.yy.onepiece.games.redpacket.buyer.widget.RedpacketPriceView
import com.yy.onepiece.ui.widget.autotext.AutoTextView
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 描述：买家领取红包弹窗
 */
class ReceiveRedPacketDialog : BaseMvpFullDialogFragment<ReceiveRedPacketPresenter, ReceiveRedPacketApi>(), ReceiveRedPacketApi {

    companion object Factory {
        /**
         * Stores the response under the key that createPresenter reads back, so both must use the
         * same string.
         */
        fun newInstance(info: GetRedPacketResponseInfo): ReceiveRedPacketDialog {
            val fragment = ReceiveRedPacketDialog()
            val arg = bundleOf("GET_RED_PACKET_RESPONSE" to info)
            fragment.arguments = arg
            return fragment
        }
    }

    override fun createPresenter(): ReceiveRedPacketPresenter {
        // The safe cast hands the presenter null if the argument is missing or of another type.
        return ReceiveRedPacketPresenter(arguments?.getSerializable("GET_RED_PACKET_RESPONSE") as? GetRedPacketResponseInfo)
    }


    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The same hasEnoughGoods check sizes the window in onCreateDialog, so the layout and the
        // window height stay in step.
        return if (presenter.hasEnoughGoods() == true) {
            inflater?.inflate(R.layout.layout_red_packet_receive_with_goods, container, false)
        } else {
            inflater?.inflate(R.layout.layout_red_packet_receive, container, false)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            setWindowAnimations(0)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The window is 280dp wide, and 398dp tall with the goods layout or 360dp without it.
            setLayout(280.toDp(), (if (presenter.hasEnoughGoods() == true) 398 else 360).toDp())
            setGravity(Gravity.CENTER)
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        RedPacketStatistics.reportChannelEvent("13")

        // The second notice line inside the expired container is always hidden, whichever state is
        // later shown.
        requireView().findViewById<View>(R.id.overTime).findViewById<TextView>(R.id.nextRedPacketNotice2).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.ivClose).onClick {
            dismissSelf()
        }
    }

    /**
     * 根据 presenter 的数据填充界面
     */
    override fun fillDataToViews(data: GetRedPacketResponseInfo?) {
        // A null payload leaves the layout untouched.
        if (data != null) {
            requireView().findViewById<TextView>(R.id.tvWithDraw).onClick {
                RedPacketStatistics.reportChannelEvent("14")
                // A missing periodId is passed as 0.
                requireView().findViewById<RedpacketPriceView>(R.id.receiveSuccess).onWithdrawClick(data.periodId
                        ?: 0, this@ReceiveRedPacketDialog)
            }

            showWithDrawNotices(data)
            // The callback clears itself before dismissing, so a second invocation from the price
            // view does nothing.
            requireView().findViewById<RedpacketPriceView>(R.id.receiveSuccess).mDismissCallback = {
                requireView().findViewById<RedpacketPriceView>(R.id.receiveSuccess).mDismissCallback = null
                dismissSelf()
            }
            // The lambda passed to fillData switches to the expired state whenever the price view
            // invokes it, not only when the status already says so.
            requireView().findViewById<RedpacketPriceView>(R.id.receiveSuccess).fillData(data, lifecycleOwner) {
                showOverTimeState(data)
            }
            // Any periodStatus other than these six leaves the confirm button with its layout
            // defaults and no click action set here.
            if (data.periodStatus == RedPacketStatus.OVER_TIME.state) {
                showOverTimeState(data)
            } else if (data.periodStatus == RedPacketStatus.UNDER_WITH_DRAW.state //已领取
                    || data.periodStatus == RedPacketStatus.WITH_DRAW_ING.state //已领取
                    || data.periodStatus == RedPacketStatus.WITH_DRAWED.state //已领取
                    || data.periodStatus == RedPacketStatus.WITH_DRAW_FAILED.state) { //已领取
                showWithDrawState(data)
            } else if (data.periodStatus == RedPacketStatus.ING.state) {
                //未领取 进行中
                showIngState(data)
            }
            // Both timestamps must be positive, and a null counts as 0. For example, startTime 0
            // with endTime set falls through to the no-period string. The checks make the !! below
            // non-throwing.
            if ((data.startTime ?: 0L) > 0L && (data.endTime ?: 0L) > 0L) {
                // The start shows year, month and day, while the end omits the year.
                val startTime = TimeFormatter.formatTime(data.startTime!!, "year.mon.day")
                val endTime = TimeFormatter.formatTime(data.endTime!!, "mon.day")
                requireView().findViewById<TextView>(R.id.tv_time).text = "活动时间: $startTime~$endTime"
            } else {
                requireView().findViewById<TextView>(R.id.tv_time).text = getString(R.string.str_red_packet_no_period_time_tip)
            }
            if (presenter.hasEnoughGoods() == true) {
                val adapter = MultiTypeAdapter()
                adapter.register(GetRedPacketResponseInfo.GoodInfo::class.java, ReceiveRedPacketGoodVB())
                // Reached only when the presenter reports enough goods; each GoodInfo is rendered
                // by ReceiveRedPacketGoodVB.
                adapter.setItems(data.goodsList!!)
                requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
                RedPacketStatistics.reportChannelEventTwentyTwo()
            }

        }
    }


    /**
     * 已领取，完成购买，提现进行中
     */
    private fun showWithDrawState(data: GetRedPacketResponseInfo) {
        requireView().findViewById<AutoTextView>(R.id.tvReceiveRedpacket).text = "恭喜！红包可提现啦！"
        requireView().findViewById<TextView>(R.id.tvConfirm).text = "立即提现"
        // Stops the bubble animation that showIngState may have started on the same button.
        clearConfirmAnimation()
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            RedPacketStatistics.reportChannelEvent("16")
            // Saves the period id (0 if missing) before the presenter opens the red-packet page.
            RedPacketUtils.savePeriodId(data.periodId ?: 0)
            presenter.openRedPacketPage()
            dismissSelf()
        }
    }

    /**
     * 已领取，未完成购买，进行中
     * 分享
     */
    private fun showIngState(data: GetRedPacketResponseInfo) {
        requireView().findViewById<TextView>(R.id.tvConfirm).text = "邀请好友助力"
        startBubbleAnimation()
        requireView().findViewById<TextView>(R.id.tvWithDrawNotice).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            RedPacketStatistics.reportChannelEvent("15")
            // The share dialog is shown only while the fragment is attached to an activity, but
            // this dialog is dismissed either way.
            val activity = activity
            if (null != activity) {
                val dialog = RedPacketShareDialog()
                dialog.setPrimaryCallback {
                    RedPacketStatistics.reportChannelEvent("4")
                    // The share carries the current channel anchor uid and the period total's
                    // price, or 0 when the total is null.
                    RedPacketShareHelper.shareToWechat(activity, ChannelCore.getInstance().currentChannelAnchorUid, data.periodSumAmount?.price
                            ?: 0, activity)
                }
                dialog.setSecondaryCallback {
                    RedPacketStatistics.reportChannelEvent("5")
                    RedPacketShareHelper.shareToMoments(ChannelCore.getInstance().currentChannelAnchorUid, activity, activity, data.periodSumAmount?.price
                            ?: 0)
                }
                // The share dialog is added to the activity's fragment manager, so it stays on
                // screen after this dialog is dismissed.
                dialog.show(activity.supportFragmentManager, "")
                RedPacketStatistics.reportChannelEvent("3")
            }
            dismissSelf()
        }
    }

    /**
     * 红包已过期
     */
    override fun showOverTimeState(data: GetRedPacketResponseInfo?) {
        if (data != null) {
            requireView().findViewById<View>(R.id.overTime).visibility = View.VISIBLE
            // Renders the currency sign at size 25 followed by the period total; the amount is
            // empty when the total is null.
            requireView().findViewById<View>(R.id.overTime).findViewById<TextView>(R.id.tvOverTimePrice).text = SpanUtils().append("¥").setFontSize(25, true).append(data.periodSumAmount?.toMomeyTextWithEndZero() ?: "").create()
            requireView().findViewById<AutoTextView>(R.id.tvReceiveRedpacket).text = "不要灰心，坚持就是胜利!"
            // Hides the notice that showIngState makes visible, since this method can also run
            // after that state through the price-view callback.
            requireView().findViewById<TextView>(R.id.tvWithDrawNotice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "再领一个"

            RedPacketStatistics.reportChannelEvent("17")
            clearConfirmAnimation()
            // Replaces any earlier click handler on the shared confirm button.
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                presenter.showOpenRedPacketDialog()
                dismissSelf()
            }
        }
    }

    /**
     * 显示提现通知
     */
    private fun showWithDrawNotices(data: GetRedPacketResponseInfo) {
        // Without a withdraw list nothing is added and the flipper is not started.
        data.withdrawList?.let {
            it.forEach {
                addWithDrawNotice(it)
            }
            // A single notice is added twice so the flipper has two children to switch between.
            if (it.size == 1) {
                addWithDrawNotice(it[0])
            }
            // Starts flipping through all the notices that were just added.
            requireView().findViewById<ViewFlipper>(R.id.llContent).startFlipping()
        }
    }

    /**
     * 动态添加文本，用于视图切换
     */
    private fun addWithDrawNotice(withDrawInfo: GetRedPacketResponseInfo.WithDrawInfo) {
        TextView(context).apply {
            textSize = 12f
            setTextColor(Color.parseColor("#FFE7D4"))
            maxLines = 1
            // A null amount is formatted as 0.
            text = "${withDrawInfo.nickname} 提现了 ${MoneyFormatter.formatAmount(withDrawInfo.amount ?: 0)}"
            gravity = Gravity.CENTER_VERTICAL
        }.run {
            // The notice fills the flipper in both width and height.
            requireView().findViewById<ViewFlipper>(R.id.llContent).addView(this, ViewGroup.LayoutParams(-1, -1))
        }
    }

    override fun dismissSelf() {
        // When this dialog is nested in another dialog fragment, the outer one is closed, which
        // also removes this one.
        if (parentFragment is DialogFragment) {
            (parentFragment as DialogFragment).dismiss()
        } else {
            super.dismiss()
        }
    }

    /**
     * 确认按钮开始气泡抖动动画
     */
    private fun startBubbleAnimation() {
        // Clearing first restarts the bubble animation from its beginning instead of stacking it
        // on a running one.
        requireView().findViewById<TextView>(R.id.tvConfirm)?.clearAnimation()
        requireView().findViewById<TextView>(R.id.tvConfirm)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_sec_kill_bubble))
    }

    private fun clearConfirmAnimation() {
        requireView().findViewById<TextView>(R.id.tvConfirm)?.clearAnimation()
    }

    /**
     * The view-contract hook does nothing in this dialog.
     */
    override fun showExtraRedPacket() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
