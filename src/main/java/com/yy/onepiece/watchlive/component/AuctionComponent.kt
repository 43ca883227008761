/*
 * Drives the auction panel of a live room: a presenter pushes auction state into it through the
 * view interface, and it sends each user tap back to the presenter. The presenter calls
 * setBidStatus, setProductPrice, setBidUser, setBidInput and setBidDepositTips to redraw the
 * panel. The view answers with presenter actions such as bidding, changing the bid multiple,
 * submitting or sharing. The bid bubble can be dragged up and down by its drag handle, and its
 * arrow follows it. Showing or hiding the bubble also asks the priority system to show or hide the
 * component, and show and hide announce a ShownState on RxBus. Views are looked up by id through
 * requireView on each call, so most methods throw if they run before the view exists or after it
 * is gone.
 */
package com.yy.onepiece.watchlive.component

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.product.bean.HotAuctionProductInfo
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.bs2imageprocess.ImageProcessUtils
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.watchlive.component.event.ShownState
import com.yy.onepiece.watchlive.component.fragments.AuctionDoneDialogFragment
import com.yy.onepiece.watchlive.component.presenter.AuctionComponentPresenter
import com.yy.onepiece.watchlive.component.presenterapi.IAuctionComponentView
import java.util.concurrent.TimeUnit

/**
 * 拍卖组件
 */
class AuctionComponent : Component<AuctionComponentPresenter>(), View.OnClickListener, View.OnTouchListener, IComponentPriority, IAuctionComponentView {

    /**
     * Backing field for isRequestShow, which the priority controller reads and writes.
     */
    private var requestShow = false
    /**
     * Raw screen Y of the last DOWN or MOVE event. Each MOVE shifts the bubble by the distance
     * since the previous event, not since the finger went down.
     */
    private var touchStartY = 0

    override var isRequestShow: Boolean get() {
        return requestShow
    }

    set(requestShow) {
        this.requestShow = requestShow
    }

    /**
     * Rank of this component among the other priority components, taken from PriorityComponent.
     */
    override val priority: Int get() {
        return PriorityComponent.AuctionComponent.priority
    }

    /**
     * Inflates without attaching to the group and returns null when there is no inflater.
     */
    override fun onCreateView(
        inflater: LayoutInflater?,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_auction, group, false)
    }

    override fun createPresenter(): AuctionComponentPresenter = AuctionComponentPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every clickable view shares this one listener, and onClick picks the branch by comparing
        // views. The drag handle gets a touch listener instead, so it can both drag the bubble and
        // pass taps to the bubble's children.
        requireView().findViewById<TextView>(R.id.tvAuctionState).setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.btnMinus).setOnClickListener(this)
        requireView().findViewById<FrameLayout>(R.id.btnAdd).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnBidDone).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivProductCover).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPayDeposit).setOnClickListener(this)
        requireView().findViewById<View>(R.id.dragView).setOnTouchListener(this)
        requireView().findViewById<ImageView>(R.id.liveAuctionShare).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The presenter decides whether a deposit refresh is needed when the screen comes back to
        // the foreground.
        presenter.refreshDepositIfVisible()
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Each branch looks up its view again and compares it with v. A view that matches no
        // branch does nothing here but is still tracked below.
        when(v) {
            requireView().findViewById<TextView>(R.id.tvAuctionState) -> { presenter.onBidClick() }
            requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot) -> {
                // The input overlay's own background acts as an outside tap and closes the bid
                // input.
                presenter.hideBidInput()
            }
            requireView().findViewById<FrameLayout>(R.id.btnMinus) -> {
                presenter.decreaseBidMultiple()
            }
            requireView().findViewById<FrameLayout>(R.id.btnAdd) -> {
                presenter.increaseBidMultiple()
            }
            requireView().findViewById<TextView>(R.id.btnBidDone) -> {
                presenter.onBidSubmit()
            }
            requireView().findViewById<ImageView>(R.id.ivProductCover) -> {
                presenter.openSkuDetail()
            }
            requireView().findViewById<TextView>(R.id.tvPayDeposit) -> {
                presenter.onProductDetailClick()
            }
            requireView().findViewById<ImageView>(R.id.liveAuctionShare) -> {
                presenter.shareAuction()
            }
        }
        // Analytics tracking runs after the dispatch for every click, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    /**
     * DOWN and UP return true so this view keeps the gesture. MOVE returns false once it has moved
     * the bubble.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.rawY.toInt()
                }
                MotionEvent.ACTION_UP -> {
                    // 判断触发了点击事件
                    if (event.eventTime - event.downTime < 200) {
                        // 出价气泡以及子view
                        val childCounts = requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).childCount
                        // Children are checked in index order. The first child whose bounds
                        // contain the touch point gets performClick, so where children overlap the
                        // lower index wins.
                        for (i in 0 until childCounts) {
                            val childView = requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).getChildAt(i)
                            if (childView.left <= event.x.toInt() && childView.right >= event.x.toInt() && childView.top <= event.y.toInt() && childView.bottom >= event.y.toInt()) {
                                // 触发点击事件
                                childView.performClick()
                                return true
                            }
                        }
                    }

                }
                MotionEvent.ACTION_MOVE -> {
                    moveBidBubble(event)
                    // Stops scrolling ancestors from intercepting while the bubble is dragged.
                    v?.parent?.requestDisallowInterceptTouchEvent(true)
                    // Resets the reference point so the next MOVE uses only the new distance.
                    touchStartY = event.rawY.toInt()
                    return false
                }
            }

        }

        return true
    }

    /**
     * New top equals the current bubble y plus the finger's vertical movement. It is clamped
     * between maxTop and the lowest top that still leaves 65dp below the bubble.
     */
    private fun moveBidBubble(event: MotionEvent) {
        getView()?.let { root ->
            val eventRawY = event.rawY.toInt()
            val height70 = SizeUtils.dp2px(70f)
            val height65 = SizeUtils.dp2px(65f)
            // 向上滑动的最小Y值
            val maxTop = height70 - (ScreenUtils.getScreenHeight(root.context) - root.height)
            var newTop = requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).y.toInt() + eventRawY - touchStartY
            // 向下滑动的最大Y值：根布局高度 - 出价气泡高度 - 底部预留高度
            if (newTop < maxTop) {
                newTop = maxTop
            } else if (newTop > root.height - requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).height - height65) {
                newTop = root.height - requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).height - height65
            }


            requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).y = newTop.toFloat()
            // The arrow's top is kept at the bubble's bottom edge so the two move as one piece.
            requireView().findViewById<ImageView>(R.id.ivBubbleArrow).y =
                newTop.toFloat() + requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).height
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {

        // The input overlay is closed only when super did not already handle back.
        return super.onBackPressed() ||
            hideBidRootIfShown()

    }

    /**
     * Returns true only when it actually hid the overlay, so back is consumed only then.
     */
    private fun hideBidRootIfShown(): Boolean {
        if (requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility == View.VISIBLE) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility = View.GONE
            return true
        }

        return false
    }

    override fun setAuctionBubbleVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.clBidBubble).visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.ivBubbleArrow).visibility = if (visible) View.VISIBLE else View.GONE

        // Hiding the bubble also closes any open bid input, so the input never shows without its
        // bubble.
        if (!visible) {
            requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility = View.GONE
        }

        // Also tells the priority system to show or hide the whole component.
        if (visible) {
            requestShow()
        } else {
            requestHide()
        }
    }

    override fun isAuctionBubbleVisible(): Boolean {
        // Uses the nullable view, so it returns false before the view exists instead of throwing
        // like the other methods.
        return view?.visibility == View.VISIBLE &&
            view?.findViewById<ConstraintLayout>(R.id.clBidBubble)?.visibility == View.VISIBLE
    }

    override fun setBidInputVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility = if (visible) View.VISIBLE else View.GONE
        // Any change to input visibility hides the deposit tips, so setBidDepositTips has to be
        // called after the input is opened.
        requireView().findViewById<LinearLayout>(R.id.llDepositTips).visibility = View.GONE
    }

    override fun setProductCover(url: String) {
        // Asks for an image resized to 90dp, then center-crops it and rounds only its top corners
        // by 2dp.
        Glide.with(requireView().findViewById<ImageView>(R.id.ivProductCover)).load(ImageProcessUtils.resizeUrl(url, 90.toDp()))
            .apply(
                RequestOptions().placeholder(R.drawable.ic_no_data_200x200)
                    // 圆角
                    .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dp2px(2f), 0, RoundedCornersTransformation.CornerType.TOP))
            ).into(requireView().findViewById<ImageView>(R.id.ivProductCover))

    }

    /**
     * The leading symbol takes index 0, so the enlarging span runs from 1 over intYuan.length
     * characters. If formatYuanInteger gives "123" for 12345 fen, indices 1–3 are enlarged 1.3
     * times, and any cent text added after them keeps normal size.
     */
    override fun setProductPrice(priceFen: Long) {
        val intYuan = PriceFormatter.formatYuanInteger(priceFen)
        val price = "¥${intYuan}"
        val spanPrice = SpannableStringBuilder(price)
        // Cents are added only when the amount is not a whole yuan. For example, 12300 fen adds no
        // cent part.
        if (priceFen % 100 != 0L) {
            spanPrice.append(PriceFormatter.formatCentPart(priceFen)) // 两位小数
        }
        spanPrice.setSpan(RelativeSizeSpan(1.3f), 1, intYuan.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 整数部分
        requireView().findViewById<TextView>(R.id.tvCurrentPrice).text = spanPrice
    }

    override fun setBidUser(uid: Long, cover: String, name: String) {
        // A uid of zero or below means no one has bid yet. The avatar is then hidden and the top
        // label shows the starting-price text in bold.
        if (uid > 0) {
            Glide.with(requireView().findViewById<CircleImageView>(R.id.ivAvatar)).load(cover)
                .apply(RequestOptions().placeholder(R.drawable.default_avatar))
                .into(requireView().findViewById<CircleImageView>(R.id.ivAvatar))
            requireView().findViewById<CircleImageView>(R.id.ivAvatar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvTop).text = name
            requireView().findViewById<TextView>(R.id.tvTop).setTypeface(null, Typeface.NORMAL)
        } else {
            requireView().findViewById<CircleImageView>(R.id.ivAvatar).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvTop).text = "起拍价"
            requireView().findViewById<TextView>(R.id.tvTop).setTypeface(null, Typeface.BOLD)
        }
    }

    override fun setBidStatus(state: Int, leftStartTime: Long, leftEndTime: Long) {
        // A state outside 0–3 leaves the panel unchanged.
        when(state) {
            0 -> {
                    //拍卖状态 暂未开始
                    requireView().findViewById<TextView>(R.id.tvAuctionState).apply {
                        // The button starts disabled here. It is enabled only when the start
                        // countdown has run out and canBid is true.
                        isEnabled = false
                        if (leftStartTime <= 0) { // 前端倒计时到时间时
                            if (presenter.canBid()) {
                                text = "点击开始"
                                isEnabled = true
                            } else {
                                text = "即将开始"
                            }
                        } else {
                            // A start time still ahead shows a coarse countdown instead of the
                            // start text.
                            text = formatStartCountdown(leftStartTime) //textview 倒计时
                        }
                    }

                    // 隐藏出价输入框
                    setBidInputVisible(false)
                    requireView().findViewById<TextView>(R.id.tvTime).text = formatCountdown(leftEndTime)
                    // Clears the width set by updateTimeView so the end countdown shown here is
                    // not padded.
                    requireView().findViewById<TextView>(R.id.tvTime).minWidth = 0
                    requireView().findViewById<TextView>(R.id.tvTime).setCompoundDrawablesWithIntrinsicBounds(R.drawable.op_ic_auction_hammer_normal, 0, 0, 0)
            }

            1 -> { // 拍卖状态 竞拍中
                requireView().findViewById<TextView>(R.id.tvAuctionState).apply {
                    // When canBid is true the button is disabled. Otherwise it stays enabled, and
                    // its text depends on whether the input overlay is open.
                    if (presenter.canBid()) {
                        isEnabled = false
                        text = "竞拍中"
                    } else {
                        if (requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility == View.VISIBLE) {
                            isEnabled = true
                            text = "正在出价"
                        } else {
                            isEnabled = true
                            text = "我要出价"
                        }

                    }
                }
                requireView().findViewById<TextView>(R.id.tvTime).setCompoundDrawablesWithIntrinsicBounds(R.drawable.op_ic_auction_hammer_normal, 0, 0, 0)
                // Sets the end countdown and keeps the width steady during the final 30 seconds.
                updateTimeView(leftEndTime)
            }
            2 -> { // 拍卖已结束－成交

                //出价按钮 下热拍 拍卖结束
                requireView().findViewById<TextView>(R.id.tvAuctionState).apply {
                    // After the auction ends, canBid keeps the button enabled with a different
                    // action. Otherwise it is disabled.
                    if (presenter.canBid()) {
                        isEnabled = true
                        text = "下热拍"
                    } else {
                        isEnabled = false
                        text = "拍卖结束"
                    }
                }

                // 隐藏出价输入框
                setBidInputVisible(false)


                requireView().findViewById<TextView>(R.id.tvTime).text = "成交"
                requireView().findViewById<TextView>(R.id.tvTime).minWidth = 0
                // A sold auction uses the "done" hammer icon, while an unsold one keeps the normal
                // icon.
                requireView().findViewById<TextView>(R.id.tvTime).setCompoundDrawablesWithIntrinsicBounds(R.drawable.op_ic_auction_hammer_done, 0, 0, 0)

            }
            3 -> { // 拍卖已结束-流拍

                //出价按钮 下热拍/拍卖结束
                requireView().findViewById<TextView>(R.id.tvAuctionState).apply {
                    if (presenter.canBid()) {
                        isEnabled = true
                        text = "下热拍"
                    } else {
                        isEnabled = false
                        text = "拍卖结束"
                    }
                }

                // 隐藏出价输入框
                setBidInputVisible(false)


                requireView().findViewById<TextView>(R.id.tvTime).text = "流拍"
                requireView().findViewById<TextView>(R.id.tvTime).minWidth = 0
                requireView().findViewById<TextView>(R.id.tvTime).setCompoundDrawablesWithIntrinsicBounds(R.drawable.op_ic_auction_hammer_normal, 0, 0, 0)

            }

        }
    }

    /**
     * Each unit is truncated. For example, 59,999 ms gives 59 seconds, 90,000 ms gives 1 minute
     * and 7,200,000 ms gives 2 hours. setBidStatus calls this only with values above zero.
     */
    private fun formatStartCountdown(millis: Long): CharSequence {
        return when {
            millis <= 0 -> "即将开始"
            millis < TimeUnit.MINUTES.toMillis(1) -> {
                "${TimeUnit.MILLISECONDS.toSeconds(millis)}秒后开始"
            }
            millis < TimeUnit.HOURS.toMillis(1) -> {
                "${TimeUnit.MILLISECONDS.toMinutes(millis)}分钟后开始"
            }
            else -> {
                "${TimeUnit.MILLISECONDS.toHours(millis)}小时后开始"
            }
        }
    }

    private fun formatCountdown(millis: Long): CharSequence {
        // Anything under 50 ms is shown as zero.
        if (millis < 50) {
            return "00:00"
        }
        // The second argument is true below 30,000 ms. For example, 29,999 passes true and 30,000
        // passes false.
        return PriceFormatter.formatDuration(millis, millis < 30000)
    }

    private fun updateTimeView(millis: Long) {
        requireView().findViewById<TextView>(R.id.tvTime).text = formatCountdown(millis)
        // The range 50–29,999 matches the under-30-second case in formatCountdown. Outside it, any
        // width left from the last 30 seconds is cleared.
        if (50 > millis || 29999 < millis) { // 不在30秒倒计时范围内时重置最小宽度，范围内时最小宽度只增不减
            if (requireView().findViewById<TextView>(R.id.tvTime).minWidth > 0) {
                requireView().findViewById<TextView>(R.id.tvTime).minWidth = 0
            }
            return
        }

        // Measures the new text at its natural width. minWidth only grows, so changing digit
        // widths do not make the label jitter. For example, if it measures 120 px and then 110 px,
        // it stays at 120.
        requireView().findViewById<TextView>(R.id.tvTime).measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        if (requireView().findViewById<TextView>(R.id.tvTime).minWidth < requireView().findViewById<TextView>(R.id.tvTime).measuredWidth) {
            requireView().findViewById<TextView>(R.id.tvTime).minWidth =
                requireView().findViewById<TextView>(R.id.tvTime).measuredWidth
        }

    }

    override fun setBidInput(
        inputHint: CharSequence,
        inputText: CharSequence,
        addText: CharSequence,
        bidDoneText: CharSequence,
        bidDoneEnable: Boolean
    ) {

        // An empty input text leaves the field blank so the symbol-prefixed hint shows. The minus
        // label is then dimmed to 0.3 alpha.
        requireView().findViewById<TextView>(R.id.tvInput).hint = "¥$inputHint"
        requireView().findViewById<TextView>(R.id.tvInput).text =
            if (inputText.isNotEmpty()) "¥$inputText" else ""
        requireView().findViewById<TextView>(R.id.tvMinus).alpha = if (inputText.isNotEmpty()) 1f else 0.3f
        requireView().findViewById<TextView>(R.id.tvAdd).text = addText
        // The add and minus labels both show the same step text.
        requireView().findViewById<TextView>(R.id.tvMinus).text = addText
        requireView().findViewById<TextView>(R.id.btnBidDone).text = bidDoneText
        requireView().findViewById<TextView>(R.id.btnBidDone).isEnabled = bidDoneEnable
    }

    override fun showAuctionDoneDialog(info: HotAuctionProductInfo) {
        // The dialog is shown on the child fragment manager with an empty tag. Any Throwable is
        // caught and ignored, so a failure just means no dialog appears.
        try {
            val douaCenterDialog = AuctionDoneDialogFragment.newInstance(info)
            douaCenterDialog.show(childFragmentManager, "")
        } catch (e: Throwable) {

        }

    }

    /**
     * Gives the presenter the animation view inside this layout.
     */
    override fun getSVGAPlayer(): SVGAImageView = requireView().findViewById<SVGAImageView>(R.id.auctionSVGAPlayer)

    override fun isBidInputVisible(): Boolean {
        return requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility == View.VISIBLE
    }

    override fun setBidDepositTips(visible: Boolean, priceFen: Long) {
        // Does nothing while the input overlay is hidden, so the tips only appear over an open
        // input.
        if (requireView().findViewById<ConstraintLayout>(R.id.layoutBidRoot).visibility != View.VISIBLE) {
            return
        }

        requireView().findViewById<TextView>(R.id.tvDepositTips).text =
            getString(R.string.str_auction_bid_deposit_tips, PriceFormatter.formatPriceWithSymbol(priceFen))
        requireView().findViewById<LinearLayout>(R.id.llDepositTips).visibility = if (visible) View.VISIBLE else View.GONE
        // Underlines the deposit link.
        requireView().findViewById<TextView>(R.id.tvPayDeposit).paint.flags = Paint.UNDERLINE_TEXT_FLAG

    }

    override fun show() {
        // Explicitly calls the default show of IComponentPriority, then tells RxBus listeners the
        // component is shown. hide does the same with false.
        super<IComponentPriority>.show()
        RxBus.getDefault().post(ShownState(true))

    }

    override fun hide() {
        super<IComponentPriority>.hide()
        RxBus.getDefault().post(ShownState(false))
    }

    companion object
}
