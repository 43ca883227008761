/*
 * Shows a buyer's red packet detail tab. onCreate reads a balance flag from the arguments,
 * initViews hands the record list to the presenter and sets up the bottom area, and the presenter
 * later pushes a RedPacketDetailInfo into fillDataToViews. That method wires the withdraw button,
 * the flipping withdraw notices and the price view, then picks an over-time, withdraw or
 * in-progress state from periodStatus. Each state method rewrites the shared confirm button's
 * text, animation, margin and click handler, so whichever runs last decides its look and action.
 * Every view is looked up again through requireView, so these methods must only run while the
 * fragment's view exists.
 */
package com.yy.onepiece.games.redpacket.buyer

import com.yy.common.util.MoneyFormatter
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.notification.NotificationCenter
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.TimeFormatter
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.games.redpacket.RedPacketStatistics
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketDetailInfo
import com.yy.onepiece.games.redpacket.buyer.presenter.RedPacketDetailPresenter
import com.yy.onepiece.games.redpacket.buyer.status.RedPacketUtils
import com.yy.onepiece.games.redpacket.buyer.viewapi.RedPacketDetailApi
import com.yy.onepiece.games.redpacket.buyer.widget.RedpacketPriceView
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class RedPacketDetailTabFragment : BaseMvpFragment<RedPacketDetailPresenter, RedPacketDetailApi>(), RedPacketDetailApi {
    override fun createPresenter(): RedPacketDetailPresenter {
        return RedPacketDetailPresenter()
    }

    /**
     * Starts false and is replaced in onCreate from the arguments; it picks the bottom layout and
     * what the in-progress confirm click does.
     */
    private  var hasBalance:Boolean = false
    companion object{
        /**
         * Stores the flag under "HAS_BALANCE", which must match the key read back in onCreate.
         */
        fun newInstance(hasBalance:Boolean) = RedPacketDetailTabFragment().apply {
            arguments = bundleOf(
                "HAS_BALANCE" to hasBalance
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Passing the current value as the default keeps false when the key is absent.
            hasBalance = it.getBoolean("HAS_BALANCE", hasBalance)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_detail, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Channel event "1" is reported every time the views are initialized.
        RedPacketStatistics.reportChannelEvent("1")
        (presenter as RedPacketDetailPresenter).setupRecordList(requireView().findViewById<RecyclerView>(R.id.rvRecord))
        initBottomContent()
    }

    private fun initBottomContent() {
        // With a balance, the empty label is hidden and the invite button opens the share dialog.
        // Without one, the title and notice are hidden, and the button is relabeled to send the
        // user to the service web page.
        if(hasBalance){
            requireView().findViewById<TextView>(R.id.tvEmptyRedpacket).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.inviteShare).onClick {
                (presenter as RedPacketDetailPresenter).showShareDialog()
                RedPacketStatistics.reportChannelEvent("2")
            }
        }else{
            requireView().findViewById<TextView>(R.id.tvRedPacketTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvRedpacketNotice).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.inviteShare).text = "逛逛红包广场"
            requireView().findViewById<TextView>(R.id.inviteShare).onClick {
                NavigationUtils.openServiceWeb(context)
                RedPacketStatistics.reportChannelEvent("8")
            }
            requireView().findViewById<TextView>(R.id.tvEmptyRedpacket).visibility = View.VISIBLE
        }
    }

    override fun fillDataToViews(info: RedPacketDetailInfo) {
        // The listener captures this info, so a later fillDataToViews call replaces it with one
        // for the newer period. A null periodId is passed as 0.
        requireView().findViewById<TextView>(R.id.tvWithDraw).onClick {
            RedPacketStatistics.reportChannelEvent("6")
            requireView().findViewById<RedpacketPriceView>(R.id.receiveRedPacket).onWithdrawClick(info.periodId ?: 0,this@RedPacketDetailTabFragment)
        }
        showWithDrawNotices(info.withdrawList)
        // The callback clears itself before notifying observers, so it fires once for each time it
        // is assigned.
        requireView().findViewById<RedpacketPriceView>(R.id.receiveRedPacket).mDismissCallback = {
            requireView().findViewById<RedpacketPriceView>(R.id.receiveRedPacket).mDismissCallback = null
            NotificationCenter.getObserver<IDetailDialogNotify>(IDetailDialogNotify::class.java).dismissCallback()
        }
        // The trailing lambda switches this screen to the over-time state for the same info
        // whenever the price view invokes it.
        requireView().findViewById<RedpacketPriceView>(R.id.receiveRedPacket).fillData(info, lifecycleOwner) {
            showOverTimeState(info)
        }
        // A status outside the listed values leaves the confirm button exactly as the previous
        // state set it.
        when (info.periodStatus) {
            GetRedPacketResponseInfo.RedPacketStatus.OVER_TIME.state -> {
                showOverTimeState(info)
            }
            GetRedPacketResponseInfo.RedPacketStatus.UNDER_WITH_DRAW.state,
            GetRedPacketResponseInfo.RedPacketStatus.WITH_DRAW_ING.state,
            GetRedPacketResponseInfo.RedPacketStatus.WITH_DRAWED.state,
            GetRedPacketResponseInfo.RedPacketStatus.WITH_DRAW_FAILED.state -> {
                showWithDrawState(info)
            }
            GetRedPacketResponseInfo.RedPacketStatus.ING.state -> {
                showIngState(info)
            }
        }
        val startTimeStamp = info.startTime
        val endTimeStamp = info.endTime
        // Both timestamps must be non-null and positive. For example, a startTime of 0 falls back
        // to the no-period string even if endTime is valid.
        if (startTimeStamp != null && startTimeStamp > 0 && endTimeStamp != null && endTimeStamp > 0) {
            val startTime = TimeFormatter.formatTime(startTimeStamp, "year.mon.day")
            val endTime = TimeFormatter.formatTime(endTimeStamp, "year.mon.day")
            requireView().findViewById<TextView>(R.id.tip).text = "活动时间: $startTime~$endTime"
        } else {
            requireView().findViewById<TextView>(R.id.tip).text = getString(R.string.str_red_packet_no_period_time_tip)
        }
        // The tip is shown in both branches; only showEmptyStatus hides it again.
        requireView().findViewById<TextView>(R.id.tip).visibility = View.VISIBLE
    }

    private fun showWithDrawState(info: RedPacketDetailInfo) {
        hideInviteFriendNotice()
        // Compares the period id saved by RedPacketUtils with this info's period. A saved id of 0
        // never matches, so the withdraw branch is taken. After that branch saves, for example,
        // 12, a later call for period 12 offers another packet instead.
        val periodId = RedPacketUtils.getPeriodId()
        if (periodId > 0 && (periodId == info.periodId)) {
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "再领一个"
            clearConfirmAnimation()
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                RedPacketStatistics.reportChannelEvent("10")
                activity?.let {
                    val fm = it.supportFragmentManager
                    val dialog = OpenRedPacketDialog()
                    // Nothing opens when the fragment has no activity; the dialog is shown with an
                    // empty tag.
                    dialog.show(fm, "")
                }
                NotificationCenter.getObserver(IDetailDialogNotify::class.java).dismissCallback()
            }
        } else {
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "立即提现"
            clearConfirmAnimation()
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                RedPacketStatistics.reportChannelEvent("9")
                // A null or non-positive periodId is not saved, so the next call still takes the
                // withdraw branch.
                if ((info.periodId ?: 0) > 0) {
                    RedPacketUtils.savePeriodId(info.periodId ?: 0)
                }
                (presenter as RedPacketDetailPresenter).jumpToPage()
                NotificationCenter.getObserver(IDetailDialogNotify::class.java).dismissCallback()
            }
        }
    }

    /**
     * The in-progress state uses a 42dp bottom margin for the confirm button; the over-time state
     * resets it to 32dp. The button also gets the pulsing animation.
     */
    private fun showIngState(info: RedPacketDetailInfo) {
        requireView().findViewById<TextView>(R.id.tvConfirm).text = "领更多现金"
        startConfirmAnimation()
        requireView().findViewById<TextView>(R.id.tvWithDrawNotice).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvWithDrawNotice).text = "仅差${info.diffAmount?.toMoneyTextWithTag()}元,即可提现"
        val confirmParams = requireView().findViewById<TextView>(R.id.tvConfirm).layoutParams as? ViewGroup.MarginLayoutParams
        confirmParams?.bottomMargin = SizeUtils.dpToPx(42f)
        requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
            RedPacketStatistics.reportChannelEvent("7")
            // With a balance, the share dialog opens and the detail dialog is dismissed; otherwise
            // only a toast appears and the dialog stays.
            if (hasBalance){
                (presenter as RedPacketDetailPresenter).showShareDialog()
                NotificationCenter.getObserver(IDetailDialogNotify::class.java).dismissCallback()
            }else{
                ToastUtil.show("商家红包已经发完了哦，去别的直播间看看吧！")
            }
        }
    }

    private fun startConfirmAnimation() {
        // Clearing first makes a repeated call restart the animation rather than stack it.
        requireView().findViewById<TextView>(R.id.tvConfirm)?.clearAnimation()
        requireView().findViewById<TextView>(R.id.tvConfirm)?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_sec_kill_bubble))
    }


    private fun clearConfirmAnimation() {
        requireView().findViewById<TextView>(R.id.tvConfirm)?.clearAnimation()
    }

    /**
     * Null info does nothing. Each call asks the presenter to refresh the red packet state, so
     * this can run both from fillDataToViews and from the price view's callback.
     */
    override fun showOverTimeState(it: RedPacketDetailInfo?) {
        it?.run {
            requireView().findViewById<View>(R.id.overTime).visibility = View.VISIBLE
            // Builds the yuan sign at 25dp followed by sumAmount with trailing zeros, or nothing
            // after the sign when sumAmount is null.
            requireView().findViewById<View>(R.id.overTime).findViewById<TextView>(R.id.tvOverTimePrice).text = SpanUtils().append("¥").setFontSize(25, true).append(sumAmount?.toMomeyTextWithEndZero() ?: "").create()
            (presenter as RedPacketDetailPresenter).refreshRedPacketState()
            requireView().findViewById<TextView>(R.id.tvWithDrawNotice).visibility = View.GONE
            val confirmParams = requireView().findViewById<TextView>(R.id.tvConfirm).layoutParams as? ViewGroup.MarginLayoutParams
            confirmParams?.bottomMargin = SizeUtils.dpToPx(32f)
            requireView().findViewById<TextView>(R.id.tvConfirm).text = "再领一个"
            clearConfirmAnimation()
            requireView().findViewById<TextView>(R.id.tvConfirm).onClick {
                RedPacketStatistics.reportChannelEvent("10")
                (presenter as RedPacketDetailPresenter).showOpenDialog()
                NotificationCenter.getObserver(IDetailDialogNotify::class.java).dismissCallback()
            }
            // The bottom area is reworked too, which replaces the invite button's listener from
            // initBottomContent.
            showOverTimeBottomView()
        }
    }

    /**
     * A null or empty list leaves the flipper untouched, so earlier notices keep flipping.
     */
    private fun showWithDrawNotices(arrayList: ArrayList<GetRedPacketResponseInfo.WithDrawInfo>?) {
        if (arrayList != null && arrayList.size > 0) {
            requireView().findViewById<ViewFlipper>(R.id.withDrawNotice).removeAllViews()
            for (info in arrayList) {
                addWithDrawNotice(info)
            }
            // A single entry is added a second time so the flipper has two children to alternate.
            // For example, one withdrawal yields two identical children.
            if (arrayList.size == 1) {
                addWithDrawNotice(arrayList[arrayList.size - 1])
            }
            requireView().findViewById<ViewFlipper>(R.id.withDrawNotice).startFlipping()
        }
    }

    private fun addWithDrawNotice(info: GetRedPacketResponseInfo.WithDrawInfo) {
        // Each notice is a one-line, 12sp, vertically centred label that fills the flipper.
        val textView = TextView(context)
        textView.textSize = 12f
        textView.setTextColor(Color.parseColor("#303030"))
        textView.maxLines = 1
        // A null amount is formatted as 0.
        textView.text = "${info.nickname} 提现了 ${MoneyFormatter.formatAmount(info.amount ?: 0)}"
        textView.gravity = Gravity.CENTER_VERTICAL
        requireView().findViewById<ViewFlipper>(R.id.withDrawNotice).addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }


    override fun showEmptyStatus() {
        // The error layout carries the empty message, and the activity-time tip is hidden since
        // there is no period to describe.
        requireView().findViewById<SimpleStateLayout>(R.id.emptyState).showErrorWithIcon(R.drawable.empty_content, "当前商家直播间内没有红包哦,\n去别的直播间看看吧！")
        requireView().findViewById<TextView>(R.id.tip).visibility = View.GONE
    }

    fun hideInviteFriendNotice() {
        requireView().findViewById<ShapeConstraintLayout>(R.id.inviteFriendNotice).visibility = View.GONE
    }

    override fun showExtraRedPacket() {
        // Swaps which of the two next-packet notices inside the over-time panel is visible.
        requireView().findViewById<View>(R.id.overTime).findViewById<TextView>(R.id.nextRedPacketNotice2).visibility = View.GONE
        requireView().findViewById<View>(R.id.overTime).findViewById<TextView>(R.id.nextRedPacketNotice).visibility = View.VISIBLE
    }

    fun showOverTimeBottomView() {
        // Reuses the empty label with new text and shows the invite notice. It also hides the
        // title and notice, whatever initBottomContent set up for the balance flag.
        requireView().findViewById<ShapeConstraintLayout>(R.id.inviteFriendNotice).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvEmptyRedpacket).text = "再送你一个超大现金红包！"
        requireView().findViewById<TextView>(R.id.tvEmptyRedpacket).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvRedPacketTitle).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvRedpacketNotice).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.inviteShare).text = "再领一个"
        // Replaces the invite button's earlier listener. Unlike the other clicks, it reports no
        // channel event before opening the dialog through the presenter.
        requireView().findViewById<TextView>(R.id.inviteShare).onClick {
            (presenter as RedPacketDetailPresenter).showOpenDialog()
            NotificationCenter.getObserver(IDetailDialogNotify::class.java).dismissCallback()
        }


    }
}
