/*
 * Shows one state of a bargain purchase flow as buttons inside fl_button. Each show method first
 * hides every direct child of fl_button, then reveals the view for its state, and some also tell
 * the callback to show or hide tips. Clicks are forwarded to mCallback, and some also report a
 * statistic event number. The callback can be set at any time; while it is null, forwarded calls
 * are skipped.
 */
package com.yy.onepiece.bargainproduct

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_bargain_button.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/*
* 讨价按钮-集合
* */
class BargainButtonView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Set by the host. While null, clicks still run their login navigation and statistic reports,
     * but no callback method runs.
     */
    var mCallback: ClickCallback? = null

    init {
        // Inflating into this view must come before initClick, because the synthetic view
        // references resolve against the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.layout_bargain_button, this)
        initClick()
    }

    private fun initClick() {
        //未登录讨价
        tv_unlogin_bargain.onClick {
            // Goes straight to login without the callback, so it works even when mCallback is
            // null.
            NavigationUtils.startLoginClearTask(context)
            StatisticReporter.reportEvent0901Third(1)
        }
        //讨价
        tv_bargain.onClick {
            mCallback?.onBargain()
            StatisticReporter.reportEvent0901Third(2)
        }
        //找人帮砍
        tv_find_bargain.onClick {
            // Share type 300001 matches the "find help" code in ClickCallback.onShare; tips are
            // hidden after the share request.
            mCallback?.onShare(300001)
            mCallback?.onHideTips()
            StatisticReporter.reportEvent0901Third(7)
        }
        //付款框
        tv_bargain_unpaid.onClick {
            mCallback?.onPay()
        }

        /**晒单*/
        tv_showoff.onClick {
            mCallback?.onShare(300002)
            StatisticReporter.reportEvent0901Third(9)
        }
        //查看订单
        tv_paid_order.onClick {
            mCallback?.onViewOrder()
        }
        //已结束
        tv_order.onClick {
            mCallback?.onViewOrder()
        }
        /**求晒*/
        tv_share.onClick {
            mCallback?.onShare(300003)
            StatisticReporter.reportEvent0901Third(21)
        }
    }

    private fun hideAllButtons() {
        // Only direct children are hidden; views nested inside a child, such as inside
        // ll_bargain_paid, keep their own visibility.
        for (i in 0 until fl_button.childCount) {
            fl_button.getChildAt(i).isVisible = false
        }
    }

    //未登录时
    fun showUnloginBargain() {
        hideAllButtons()
        tv_unlogin_bargain.isVisible = true
    }

    /**
     *可讨价时
     **/
    fun showBargain() {
        hideAllButtons()
        tv_bargain.isVisible = true
        // The callback gets onShowTips before onUnbargain.
        mCallback?.onShowTips()
        mCallback?.onUnbargain()
    }

    //找人帮砍
    fun showFindBargain(price: Long) {
        hideAllButtons()
        // The price is formatted by PriceUtils and placed in parentheses on a second line.
        val ss = SpannableString("找人帮砍\n(已砍${PriceUtils.formatYuanWithSymbolShared(
                price
        )})")
        // Offset 5 skips the four label characters plus the newline, so the span starts at "(" and
        // sets the whole parenthesized price to 10sp.
        ss.setSpan(AbsoluteSizeSpan(SizeUtils.spToPx(10f)), 5, ss.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        tv_find_bargain.text = ss
        tv_find_bargain.isVisible = true
    }

    /**
     *不能再讨价的商品,讨价失败时
     **/
    fun showBargainFail() {
        hideAllButtons()
        tv_bargain_fail.isVisible = true
    }

    //讨价任务完成未付款时
    fun showBargainUnpaid() {
        hideAllButtons()
        tv_bargain_unpaid.isVisible = true
    }

    //付款后，可晒单,查看订单
    fun showBargainPaid() {
        hideAllButtons()
        // The container is shown as one unit, and its inner views are not reset here.
        ll_bargain_paid.isVisible = true
    }

    //显示已结束
    fun showOrder() {
        hideAllButtons()
        tv_order.isVisible = true
    }

    //显示未开始
    fun showNotStarted() {
        hideAllButtons()
        tv_not_started.isVisible = true
    }

    //显示求晒
    fun showShare() {
        hideAllButtons()
        tv_share.isVisible = true
        mCallback?.onHideTips()
    }

    //显示讨价结束
    fun showBargainEnd() {
        hideAllButtons()
        tv_bargain_end.isVisible = true
        mCallback?.onHideTips()
    }

    /**
     * Share codes sent by this view: 300001 from tv_find_bargain, 300002 from tv_showoff and
     * 300003 from tv_share.
     */
    interface ClickCallback {
        /**
         * 去讨价
         */
        fun onBargain()

        /**
         * 付款
         */
        fun onPay()

        /**
         * 分享-type:300001-找人帮砍,300002-晒单
         * 300003-求晒
         */
        fun onShare(shareType: Int)

        /**
         * 查看订单
         */
        fun onViewOrder()

        /**
         * 显示讨价提示
         */
        fun onShowTips()

        /**
         * 不可讨价时
         */
        fun onUnbargain()

        /**
         * 隐藏讨价提示
         */
        fun onHideTips()
    }

}
