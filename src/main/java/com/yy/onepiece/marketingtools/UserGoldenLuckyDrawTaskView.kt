/*
 * Shows one buyer's golden lucky-draw task as a card: bind takes a UserLuckyDrawTaskBean and fills
 * the status label, the bottom action button, the pay and participant texts, a two-page award
 * banner and the rules link. Child views are reached through findChild, which keeps them in
 * viewCache so repeated binds reuse earlier lookups. The button's text, colors, enabled state and
 * click action are chosen from taskStatus, and for drawn tasks also from hit, buyerAwardStatus and
 * lotteryDrawNum. Every button click first invokes dismissCallback, then hands off to
 * GoldenLuckyDrawController or PlayGoldenDrawDialogFragment. bind may be called again with a new
 * bean, because updateButton resets the shared button and tip state before it applies a branch.
 */
package com.yy.onepiece.marketingtools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.bigfans.model.SellerGoldenLuckyItemBean
import com.cynelix.core.bigfans.model.UserLuckyDrawTaskBean
import com.cynelix.core.consts.AppUrls
import com.cynelix.core.util.BorderDrawable
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.SpanUtils
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.marketingtools.vb.UserGoldenLuckyDrawTaskVb
import com.yy.onepiece.marketingtools.view.banner.BannerLayoutManager
import com.yy.onepiece.marketingtools.view.banner.BannerState
import com.yy.onepiece.marketingtools.view.banner.GoldenBannerView
import com.yy.onepiece.marketingtools.view.banner.Indicator
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.PlayGoldenDrawDialogFragment
import com.yy.onepiece.watchlive.component.GoldenLuckyIndicateView

class UserGoldenLuckyDrawTaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Id-to-view map filled lazily by findChild and never cleared, so it assumes the inflated
     * children stay the same for the life of this view.
     */
    private val viewCache = hashMapOf<Int, View?>()

    /**
     * One adapter is reused across binds, and setupBanner replaces its items each time; only
     * SellerGoldenLuckyItemBean is registered, so every banner item must be of that type.
     */
    private val adapter = MultiTypeAdapter().apply {
        register(SellerGoldenLuckyItemBean::class.java, UserGoldenLuckyDrawTaskVb())
    }

    /**
     * Set by the host and invoked before each button action, so the host can close before a dialog
     * or page opens; when it is null, clicks just perform the action.
     */
    var dismissCallback: (() -> Unit)? = null

    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout,
        // where findViewById in findChild can find them.
        LayoutInflater.from(context).inflate(R.layout.item_user_lucky_draw_task, this, true)
    }

    /**
     * Each call rewrites every displayed field from the bean; updateStatus and updateButton touch
     * different views, so their order does not matter.
     */
    fun bind(bean: UserLuckyDrawTaskBean) {
        updateStatus(bean.taskStatus)
        updateButton(bean)

        updatePayText(bean.taskPayGold)
        updateJoinNumber(bean.buyerNum)

        setupBanner(bean)

        // The listener is reassigned on each bind and opens the rules page only when the view's
        // context resolves to a FragmentActivity.
        findChild<TextView>(R.id.tvRules).setOnClickListener {
            it.context?.asFragmentActivity()?.let {
                NavigationUtils.openWebPageSimple(it, AppUrls.getSpecialBlockFiveUrl())
            }
        }
    }

    private fun setupBanner(bean: UserLuckyDrawTaskBean) {
        val banner = findChild<GoldenBannerView>(R.id.banner)
        // Builds two banner pages from the single task; both carry the same award and coupon
        // fields and differ only in url, so the indicator always gets two dots.
        val list = listOf(
            SellerGoldenLuckyItemBean().apply {
                url = bean.awardPics
                awardStock = bean.awardStock
                awardName = bean.awardName
                awardSalesPrice = bean.awardSalesPrice
                awardUnderlinedPrice = bean.awardUnderlinedPrice
                couponDiscountMaxAmount = bean.couponDiscountMaxAmount
                couponDiscountNum = bean.couponDiscountNum
            },
            SellerGoldenLuckyItemBean().apply {
                url = ""
                awardStock = bean.awardStock
                awardName = bean.awardName
                awardSalesPrice = bean.awardSalesPrice
                awardUnderlinedPrice = bean.awardUnderlinedPrice
                couponDiscountMaxAmount = bean.couponDiscountMaxAmount
                couponDiscountNum = bean.couponDiscountNum
            }
        )
        // Items are set before setup so the banner starts with both pages present.
        adapter.setItems(list)
        banner.layoutManager = BannerLayoutManager()
        banner.setup(BannerState().apply { visible = true; animating = true }, adapter)
        // Keeps the dot row in step with the selected page; scroll progress is ignored.
        banner.indicator = object : Indicator {
            override fun onViewSelected(position: Int) {
                findChild<GoldenLuckyIndicateView>(R.id.indicate)?.setCheck(position)
            }

            override fun onScrolled(dx: Int, ratio: Float) {
            }
        }
        // Creates one dot per banner item, two here, passing 4dp converted to pixels for both size
        // arguments.
        findChild<GoldenLuckyIndicateView>(R.id.indicate).createIndicators(list.size, 4.toDp(), 4.toDp())
    }

    /**
     * The three ended statuses share one label; any status not listed leaves whatever label an
     * earlier bind wrote.
     */
    private fun updateStatus(status: Int) {
        when (status) {
            GoldenLuckyDrawController.TaskStatus.FAILURE_AUDIT.type,
            GoldenLuckyDrawController.TaskStatus.TIME_OUT.type,
            GoldenLuckyDrawController.TaskStatus.SELLER_FINISH.type -> {
                findChild<TextView>(R.id.statusStr).text = "已结束"
            }
            GoldenLuckyDrawController.TaskStatus.ON_GOING.type -> {
                findChild<TextView>(R.id.statusStr).text = "待开奖"
            }
            GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type -> {
                findChild<TextView>(R.id.statusStr).text = "已开奖"
            }
            else -> {
            }
        }
    }

    private fun updatePayText(payGold: Int) {
        val tv = findChild<TextView>(R.id.requestGolden)
        // The text is appended in three pieces, with the color call placed right after the amount
        // piece; for example, payGold 10 puts "10元宝" between the fixed prefix and suffix.
        tv.text = SpanUtils().append("支付").append("${payGold}元宝").setForegroundColor("#FF8301".parseColorOrDefault()).append("可参与抽奖").create()
    }

    private fun updateJoinNumber(num: Int) {
        val tv = findChild<TextView>(R.id.joinNumber)
        // For example, num 25 shows "25人参与".
        tv.text = "${num}人参与"
    }

    private fun updateButton(bean: UserLuckyDrawTaskBean) {
        // Defaults are restored first because only some branches show the tip and only the ended
        // branch disables the button; without this, a reused view would keep the previous bind's
        // state.
        findChild<TextView>(R.id.tvJoinedTip).visibility = View.INVISIBLE
        findChild<ShapeTextView>(R.id.btnBottom).isEnabled = true
        if (bean.taskStatus == GoldenLuckyDrawController.TaskStatus.ON_GOING.type) {
            // With lotteryDrawNum 3 the label reports three shares already joined and offers to
            // join again; with 0 it shows the plain join label.
            findChild<ShapeTextView>(R.id.btnBottom).text = if (bean.lotteryDrawNum > 0) "已参与${bean.lotteryDrawNum}份，再次参与" else "参与抽奖"
            findChild<ShapeTextView>(R.id.btnBottom).background = BorderDrawable(borderColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), bgColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), 1, corner = 22.toDp())
            findChild<ShapeTextView>(R.id.btnBottom).setTextColor("#303030".parseColorOrDefault())
            findChild<TextView>(R.id.tvJoinedTip).visibility = View.VISIBLE
            findChild<TextView>(R.id.tvJoinedTip).text = "参与份数越多获得幸运大奖机会越多"
            // Opens the payment dialog with the current share count, the price per share and the
            // task id, and only when the context resolves to a FragmentActivity.
            findChild<ShapeTextView>(R.id.btnBottom).setOnClickListener {
                dismissCallback?.invoke()
                context?.asFragmentActivity()?.let {
                    PlayGoldenDrawDialogFragment.newInstance(bean.lotteryDrawNum.toLong(), bean.taskPayGold.toLong(), bean.id).show(it.supportFragmentManager, "")
                }
            }
        } else if (bean.taskStatus == GoldenLuckyDrawController.TaskStatus.OPEN_RESULT.type) {
            // For a winner, whether the award is already claimed decides between opening the award
            // order and requesting the award.
            if (bean.hit) {
                val text: String
                if (bean.buyerAwardStatus == GoldenLuckyDrawController.AwardStatus.GET_AWARD.type) {
                    text = "已中幸运奖，查看订单"
                    findChild<ShapeTextView>(R.id.btnBottom).setOnClickListener {
                        dismissCallback?.invoke()
                        GoldenLuckyDrawController.openAwardOrder(bean.orderSeq, context)
                    }
                } else {
                    text = "已中幸运奖，去领取"
                    findChild<ShapeTextView>(R.id.btnBottom).setOnClickListener {
                        dismissCallback?.invoke()
                        GoldenLuckyDrawController.requestLuckyDrawAward(bean.id, context)
                    }
                }

                findChild<ShapeTextView>(R.id.btnBottom).text = text
                findChild<ShapeTextView>(R.id.btnBottom).background = BorderDrawable(borderColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), bgColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), 1, corner = 22.toDp())
                findChild<ShapeTextView>(R.id.btnBottom).setTextColor("#303030".parseColorOrDefault())
            } else {
                // A non-winner who joined at least once gets a coupon dialog built from the bean's
                // coupon fields; one who never joined gets the win list with a white,
                // dark-bordered button.
                if (bean.lotteryDrawNum > 0) {
                    findChild<ShapeTextView>(R.id.btnBottom).text = "获得无门槛优惠券奖"
                    findChild<ShapeTextView>(R.id.btnBottom).background = BorderDrawable(borderColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), bgColor = intArrayOf("#FCC968".parseColorOrDefault(), "#FCC968".parseColorOrDefault()), 1, corner = 22.toDp())
                    findChild<ShapeTextView>(R.id.btnBottom).setTextColor("#303030".parseColorOrDefault())
                    findChild<ShapeTextView>(R.id.btnBottom).setOnClickListener {
                        dismissCallback?.invoke()
                        GoldenLuckyDrawController.showAwardDialog(context, bean.couponDiscountNum, bean.couponDiscountMaxAmount, bean.lotteryDrawNum, bean.id)
                    }
                } else {
                    findChild<ShapeTextView>(R.id.btnBottom).text = "已开奖，幸运奖名单"
                    findChild<ShapeTextView>(R.id.btnBottom).background = BorderDrawable(borderColor = intArrayOf("#303030".parseColorOrDefault(), "#303030".parseColorOrDefault()), bgColor = intArrayOf("#FFFFFF".parseColorOrDefault(), "#FFFFFF".parseColorOrDefault()), 1, corner = 22.toDp())
                    findChild<ShapeTextView>(R.id.btnBottom).setTextColor("#303030".parseColorOrDefault())
                    findChild<ShapeTextView>(R.id.btnBottom).setOnClickListener {
                        dismissCallback?.invoke()
                        GoldenLuckyDrawController.showWinList(context, bean.id)
                    }
                }
            }
        } else {
            // Every status other than ON_GOING and OPEN_RESULT ends up here, including audit
            // failure, timeout and seller finish; the refund tip appears only if the user had
            // joined.
            if (bean.lotteryDrawNum > 0) {
                findChild<TextView>(R.id.tvJoinedTip).visibility = View.VISIBLE
                findChild<TextView>(R.id.tvJoinedTip).text = "支付元宝已退回"
            }
            // No click listener is set in this branch; any listener left from an earlier bind
            // stays attached, but the button is disabled below.
            findChild<ShapeTextView>(R.id.btnBottom).text = "已结束"
            findChild<ShapeTextView>(R.id.btnBottom).background = BorderDrawable(borderColor = intArrayOf("#303030".parseColorOrDefault(), "#303030".parseColorOrDefault()), bgColor = intArrayOf("#FFFFFF".parseColorOrDefault(), "#FFFFFF".parseColorOrDefault()), 1, corner = 22.toDp())
            findChild<ShapeTextView>(R.id.btnBottom).setTextColor("#303030".parseColorOrDefault())
            // Only this branch disables the button; it is enabled again at the start of updateButton.
            findChild<ShapeTextView>(R.id.btnBottom).isEnabled = false
        }
    }

    // Looks up a child view once and caches it by id.
    private fun <T : View> findChild(id: Int): T {
        // The first lookup of an id calls findViewById and stores the result; later calls with
        // that id return the stored view without searching the hierarchy.
        return viewCache[id] as? T?: findViewById<T>(id).also { viewCache[id] = it }
    }
}
