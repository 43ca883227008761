/*
 * Shows a live-room bubble for a golden lucky draw in either a buyer or a seller layout.
 * setUserData and setSellerData both go through setDataSource, which stores the LuckyDrawInfo,
 * fills the labels and starts a two-page auto-scrolling banner. The stored info is shared state
 * read by the bubble click, the banner item click, the dialogs and onJoinDrawUpdated, so a data
 * setter must run before any of these does anything. Buyers pass a login check before the play
 * dialog opens, while sellers get a list dialog and end or open buttons routed to
 * GoldenLuckyDrawController.
 */
package com.yy.onepiece.watchlive.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.SellerGoldenLuckyDrawListDialogFragment
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.marketingtools.view.banner.BannerLayoutManager
import com.yy.onepiece.marketingtools.view.banner.BannerState
import com.yy.onepiece.marketingtools.view.banner.Indicator
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.PlayGoldenDrawDialogFragment
import com.yy.onepiece.watchlive.ShowUserLuckyJoinDialogFragment
import com.yy.onepiece.watchlive.component.bean.UploadFileInfo
import com.yy.onepiece.watchlive.component.vb.GoldenLuckyDrawBubbleItemVb
import kotlinx.android.synthetic.main.component_golden_lucky_bubble.view.*
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

class GoldenLuckyDrawBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Current draw: null until a data setter runs, and every click handler returns early while it
     * is null.
     */
    private var luckyDrawInfo: LuckyDrawInfo? = null
    /**
     * Chosen at click time, not at setup, so a later role switch changes which dialog the bubble
     * and the banner items open.
     */
    var isSeller: Boolean = false
    /**
     * One adapter for the banner, refilled with two items on each setDataSource call.
     */
    private val adapter = MultiTypeAdapter()

    init {
        LayoutInflater.from(context).inflate(R.layout.component_golden_lucky_bubble, this)
        // Clicking the bubble does nothing if the context is not a FragmentActivity or no draw is
        // set yet.
        layoutBubble.setOnClickListener {
            val activity = it.context.asFragmentActivity() ?: return@setOnClickListener
            luckyDrawInfo ?: return@setOnClickListener
            if (!isSeller) {
                ShowUserLuckyJoinDialogFragment.newInstance(luckyDrawInfo!!)
                    .apply {
                        // Joining from the info dialog sends a logged-out user to the login
                        // screen, which clears the task, rather than opening the play dialog.
                        joinCallback = {
                            val authCore = AuthCore.getInstance()
                            if (!authCore.isLogined) {
                                NavigationUtils.startLoginClearTask(context)
                            } else {
                                showPlayGoldenDialog()
                            }
                        }
                    }.show(activity.supportFragmentManager, "")
            } else {
                SellerGoldenLuckyDrawListDialogFragment().show(
                    activity.supportFragmentManager,
                    ""
                )
            }
        }
    }

    /**
     * Buyer layout: hides the seller total and buttons, and shows the join count or a join prompt.
     */
    fun setUserData(info: LuckyDrawInfo) {
        isSeller = false
        setDataSource(info)
        totalGoldenNumber.visibility = View.GONE
        sellerOption.visibility = View.GONE
        userOption.visibility = View.VISIBLE
        userOption.text =
            if (info.myDrawNum > 0L) "已参与" + info.myDrawNum + "次" else "参与抽奖"
        // The click stream is bound to the activity's lifecycle, so it cannot be set up without a
        // FragmentActivity.
        context.asFragmentActivity() ?: return
        // throttleFirst keeps only the first tap in each 700 ms window, so a double tap opens one
        // dialog.
        userOption.clicks()
            .throttleFirst(700L, TimeUnit.MILLISECONDS)
            .`as`(AutoDisposeHelper.autoDispose(context.asFragmentActivity()!!))
            .subscribe {
                checkLoginAndShowDialog()
            }
    }

    private fun checkLoginAndShowDialog() {
        val authCore = AuthCore.getInstance()
        if (!authCore.isLogined) {
            NavigationUtils.startLoginClearTask(context)
        } else {
            showPlayGoldenDialog()
        }
    }

    /**
     * Passes the buyer's current count, price per entry and task id to the play dialog. Its
     * callback writes the new count back into the shared info object and relabels the button.
     */
    private fun showPlayGoldenDialog() {
        context.asFragmentActivity()?.let {
            val info = luckyDrawInfo ?: return
            PlayGoldenDrawDialogFragment.newInstance(info.myDrawNum, info.taskPayGold, info.taskId)
                .apply {
                    updateCallback = {
                        info.myDrawNum = it
                        userOption.text = "已参与" + info.myDrawNum + "份"
                    }
                }
                .show(it.supportFragmentManager, "")
        }
    }

    /**
     * Seller layout: shows the total paid and the end and open buttons, and hides the buyer
     * button.
     */
    fun setSellerData(info: LuckyDrawInfo) {
        isSeller = true
        setDataSource(info)
        totalGoldenNumber.text = "共支付" + formatCount(info.taskPayTotalGold) + "元宝"
        totalGoldenNumber.visibility = View.VISIBLE
        sellerOption.visibility = View.VISIBLE
        userOption.visibility = View.GONE
        // Both buttons read luckyDrawInfo when clicked, so they act on the latest task id set.
        endTask.setOnClickListener {
            luckyDrawInfo?.let {
                GoldenLuckyDrawController
                    .confirmForceEnd(context, it.taskId)
            }
        }
        openLuckyDraw.setOnClickListener {
            luckyDrawInfo?.let {
                GoldenLuckyDrawController
                    .confirmOpenDraw(context, it.taskId)
            }
        }
    }

    /**
     * Stops the banner's auto-scroll when the view is GONE. INVISIBLE leaves it running.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE)
            goldenBanner.stopScroll()
    }

    fun onJoinDrawUpdated(info: JoinLuckyDraw) {
        luckyDrawInfo ?: return
        // Drops any update whose total is below the stored one, so an out-of-order older push
        // cannot roll the counters back.
        if (info.taskTotalPayGold < luckyDrawInfo!!.taskPayTotalGold) return
        luckyDrawInfo!!.buyerNum = info.buyerNum
        luckyDrawInfo!!.taskPayTotalGold = info.taskTotalPayGold
        totalGoldenNumber.text = "共支付" + formatCount(info.taskTotalPayGold) + "元宝"
        joinMemberCount.text = formatCount(info.buyerNum.toLong()) + " 人参与"
    }

    /**
     * Stops the old banner scroll before swapping the data and restarting it with the new items.
     */
    private fun setDataSource(info: LuckyDrawInfo) {
        requestGoldenNum.text = info.taskPayGold.toString() + "元宝" + "参与"
        goldenBanner.stopScroll()
        luckyDrawInfo = info
        this.joinMemberCount.text = formatCount(info.buyerNum.toLong()) + " 人参与"
        val goldenLuckyDrawBubbleItemVb = GoldenLuckyDrawBubbleItemVb()
        goldenLuckyDrawBubbleItemVb.clickListener = clickListener@{
            val activity = it.context.asFragmentActivity() ?: return@clickListener
            luckyDrawInfo ?: return@clickListener
            if (!isSeller) {
                ShowUserLuckyJoinDialogFragment.newInstance(luckyDrawInfo!!)
                    .apply {
                        joinCallback = {
                            val authCore = AuthCore.getInstance()
                            if (!authCore.isLogined) {
                                NavigationUtils.startLoginClearTask(context)
                            } else {
                                showPlayGoldenDialog()
                            }
                        }
                    }.show(activity.supportFragmentManager, "")
            } else {
                SellerGoldenLuckyDrawListDialogFragment().show(
                    activity.supportFragmentManager,
                    ""
                )
            }
        }
        adapter.register(UploadFileInfo::class.java, goldenLuckyDrawBubbleItemVb)
        // Two pages: the prize with its stock and pictures, then the coupon, whose discount
        // travels in fileSize and whose path is empty.
        adapter.setItems(listOf(UploadFileInfo().apply {
            fileName = "幸运奖${info.awardStock}份"
            filePath = info.awardPics
        }, UploadFileInfo().apply {
            fileName = "无门槛券奖"
            filePath = ""
            fileSize = info.couponDiscountNum
        }))

        goldenBanner.apply {
            layoutManager = BannerLayoutManager()
            // Moves every 5000 ms with a 1000 ms slide and loops endlessly.
            setup(
                BannerState().apply {
                    interval = 5000L
                    duration = 1000
                    autoPlay = true
                    infinite = true
                    smoothScroll = true
                }, this@GoldenLuckyDrawBubbleView.adapter
            )
            indicator = object : Indicator {
                override fun onScrolled(dx: Int, ratio: Float) {}

                // Moves the check mark on indicateView to the page shown.
                override fun onViewSelected(position: Int) {
                    this@GoldenLuckyDrawBubbleView.indicateView?.let {
                        it.setCheck(position)
                    }
                }
            }
        }
        // Two dots, matching the two items above.
        indicateView.createIndicators(2, 4.toDp(), 4.toDp())
    }

    // Counts above 10000 are shown in units of ten thousand with a "w" suffix.
    private fun formatCount(followerCount: Long): String {
        return when {
            followerCount > 10000L -> {
                DecimalFormat("#.#").apply {
                    roundingMode = RoundingMode.DOWN
                }.format(followerCount.toFloat() / 10000.0) + "w"
            }
            else -> followerCount.toString()
        }
    }
}
