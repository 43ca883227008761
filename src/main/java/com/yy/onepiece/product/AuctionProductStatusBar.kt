/*
 * Shows an auction item's status bar: its price, a struck-through reference price, a status label
 * and an hours:minutes:seconds countdown, restyled for each auction status. bindAuctionInfo stores
 * the info and finish callback, resets shared styling, then picks colours and text by
 * auctionStatus. It starts the countdown through updateCountdown, which runs an RxJava one-second
 * interval on the main thread. Each tick calls updateCountdown again with needTick set, until
 * under a second is left; then it clears the digits, disposes the timer and runs the callback.
 * cancelCountdown must be called to stop the interval and drop the callback when the bar is no
 * longer shown.
 */
package com.yy.onepiece.product

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.yy.common.util.SizeUtils
import com.yy.onepiece.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.layout_auction_product_status_bar.view.*

/**
 * 竞价商品信息状态栏
 */
public class AuctionProductStatusBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflates the layout with this view as parent, so the synthetic view references used below
    // resolve against the inflated children.
    init {
        inflateLayout()
    }

    // Last bound info; starts as an empty instance so the field is never null before the first
    // bind.
    private var auctionInfo: com.cynelix.core.product.bean.AuctionInfo = com.cynelix.core.product.bean.AuctionInfo()
    // Handle of the running interval; null when no countdown is active, so every restart disposes
    // it first.
    private var countdownDisposable: io.reactivex.disposables.Disposable? = null
    // 倒计时完成回调
    private var countdownFinishCallback: java.lang.Runnable? = null

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.layout_auction_product_status_bar, this)
    }

    /**
     * 绑定竞价信息
     */
    @SuppressLint("")
    public fun bindAuctionInfo(info: com.cynelix.core.product.bean.AuctionInfo, countdownFinishRun: java.lang.Runnable) {
        this.auctionInfo = info
        this.countdownFinishCallback = countdownFinishRun
        // 默认状态
        setEstimatePrice(info.estimatePrice)
        // Resets gravity, text size and visibility that some status branches change, because a
        // reused bar would otherwise keep the previous binding's layout.
        tvStatus.gravity = Gravity.CENTER
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        bgStatus1.visibility = View.VISIBLE
        bgStatus2.visibility = View.VISIBLE
        tvStatus.visibility = View.VISIBLE

        // Hides the countdown and disposes any previous timer before a branch may start a new one;
        // needTick is false, so the finish callback is not run here.
        updateCountdown(info.surplusStartTime, false, false)
        when (info.auctionStatus) {
        // 等待开始拍卖
            0 -> {
                clAuctionBarStatusRoot.setBackgroundColor(Color.parseColor("#FF303030"))
                bgStatus1.setBackgroundColor(Color.parseColor("#FFFFE14D"))
                tvProductPrice.text = "" + com.yy.onepiece.utils.PriceFormatter.formatPrice(
                    info.auctionPrice
                )
                tvProductPrice.setTextColor(Color.parseColor("#FFFFE14D"))
                tvEstimatePrice.setTextColor(Color.parseColor("#FF303030"))
                tvEstimatePrice.background =
                    createRoundedBackground(Color.parseColor("#FFFFE14D"), 3F)
                bgStatus1.setBackgroundColor(Color.parseColor("#FFFFE14D"))
                bgStatus2.setBackgroundResource(R.drawable.ic_triangle_yellow)
                tvStatus.setTextColor(Color.parseColor("#FF303030"))
                // For startType 3 with more than six hours to go (6 * 3600 * 1000 = 21,600,000
                // ms), the start time is shown as a right-aligned date instead of a countdown.
                // Both status backgrounds are hidden in that case.
                if (info.startType == 2) {
                    tvStatus.text = ""
                    tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                } else if (info.startType == 3
                    && info.surplusStartTime > 6 * 3600 * 1000
                ) {
                    tvStatus.text = "" + com.cynelix.core.util.DateFormatter
                        .getDateFormat("")
                        .format(info.startTime)
                    tvStatus.gravity = Gravity.RIGHT
                    bgStatus1.visibility = View.GONE
                    bgStatus2.visibility = View.GONE
                } else {
                    tvStatus.text = ""
                    // Only this fall-through case of status 0 shows a countdown to the start time.
                    updateCountdown(info.surplusStartTime, true, false)
                }
            }
            1 -> {
                clAuctionBarStatusRoot.setBackgroundColor(Color.parseColor("#FFFE4F32"))
                // The prefix text depends on whether buyerId is positive.
                tvProductPrice.text = (if (info.buyerId > 0) {
                    ""
                } else {
                    ""
                }) + "" + com.yy.onepiece.utils.PriceFormatter.formatPrice(
                    info.auctionPrice
                )
                tvProductPrice.setTextColor(Color.parseColor("#FFFFFFFF"))
                tvEstimatePrice.setTextColor(Color.parseColor("#FFFE4F32"))
                tvEstimatePrice.background =
                    createRoundedBackground(Color.parseColor("#FFFFFFFF"), 3F)
                bgStatus1.setBackgroundColor(Color.parseColor("#FFFEF6E7"))
                bgStatus2.setBackgroundResource(R.drawable.ic_triangle_yellow_light)
                tvStatus.text = ""
                tvStatus.setTextColor(Color.parseColor("#FFFE4F32"))
                // Status 1 counts down to the end time using surplusEndTime instead of
                // surplusStartTime.
                updateCountdown(info.surplusEndTime, true, false)
            }
            2 -> {
                clAuctionBarStatusRoot.setBackgroundColor(Color.parseColor("#FF737373"))
                tvEstimatePrice.setTextColor(Color.parseColor("#FF737373"))
                tvProductPrice.text = "" + com.yy.onepiece.utils.PriceFormatter.formatPrice(
                    info.auctionPrice
                )
                // Highlights the price in yellow only when the buyer id matches the signed-in
                // user.
                if (info.buyerId == com.cynelix.core.auth.AuthCore.getInstance().userId) {
                    tvProductPrice.setTextColor(Color.parseColor("#FFFFE14D"))
                    tvEstimatePrice.background =
                        createRoundedBackground(Color.parseColor("#FFFFE14D"), 3F)
                    bgStatus1.setBackgroundColor(Color.parseColor("#FFFFE14D"))
                    bgStatus2.setBackgroundResource(R.drawable.ic_triangle_yellow)
                    tvStatus.text = ""
                    tvStatus.setTextColor(Color.parseColor("#FF303030"))
                } else {
                    tvProductPrice.setTextColor(Color.WHITE)
                    tvEstimatePrice.background =
                        createRoundedBackground(Color.parseColor("#FFFFFFFF"), 3F)
                    bgStatus1.setBackgroundColor(Color.parseColor("#FFA6A6A6"))
                    bgStatus2.setBackgroundResource(R.drawable.ic_triangle_grey)
                    tvStatus.text = ""
                    tvStatus.setTextColor(Color.parseColor("#FF303030"))
                }
                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
            }
            3 -> {
                clAuctionBarStatusRoot.setBackgroundColor(Color.parseColor("#FF666666"))
                tvEstimatePrice.setTextColor(Color.parseColor("#FF666666"))
                tvEstimatePrice.background =
                    createRoundedBackground(Color.parseColor("#FFFFFFFF"), 3F)
                tvProductPrice.text = ""
                tvProductPrice.setTextColor(Color.WHITE)
                bgStatus1.setBackgroundColor(Color.parseColor("#FFA6A6A6"))
                bgStatus2.setBackgroundResource(R.drawable.ic_triangle_grey)
                tvStatus.text = ""
                tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18F)
                tvStatus.setTextColor(Color.parseColor("#FF303030"))
            }
        }
    }

    /**
     * 取消倒计时
     */
    fun cancelCountdown() {
        // Also clears the callback, so a tick already queued on the main thread cannot run it
        // after cancelling.
        countdownDisposable?.dispose()
        countdownDisposable = null
        countdownFinishCallback = null
    }

    /**
     * 市场参考价
     */
    @SuppressLint("")
    private fun setEstimatePrice(price: Long) {
        // A price of zero or less hides the reference price entirely.
        if (price > 0) {
            tvEstimatePrice.visibility = View.VISIBLE
            val builder = SpannableStringBuilder("")
            val startIndex = builder.length
            builder.append("" + com.yy.onepiece.utils.PriceFormatter.formatPrice(price))
            val endIndex = builder.length
            // The strike-through covers only the formatted price appended after the initial text;
            // the span is exclusive at both ends, so text added later is not struck.
            builder.setSpan(
                StrikethroughSpan(),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvEstimatePrice.text = builder
        } else {
            tvEstimatePrice.visibility = View.GONE
        }
    }

    /**
     * 更新倒计时
     */
    @SuppressLint("")
    private fun updateCountdown(surplusTime: Long, showCountdown: Boolean, needTick: Boolean) {
        // Visibility here is read back by each tick, so hiding llTime stops the countdown on the
        // next tick.
        llTime.visibility = if (showCountdown) View.VISIBLE else View.GONE
        // Under one second, or with the countdown hidden, shows 00:00:00 and stops the timer. The
        // finish callback runs only when reached from a tick.
        if (surplusTime < 1000 || !showCountdown) {
            tvHours.text = "00"
            tvMinutes.text = "00"
            tvSeconds.text = "00"
            countdownDisposable?.dispose()
            countdownDisposable = null
            if (needTick) {
                countdownFinishCallback?.run()
            }
            return
        }
        // Example: 3,725,000 ms gives hours 1, minutes 125,000 / 60,000 = 2, seconds 5,000 / 1,000
        // = 5, shown as 01:02:05. Hours are not capped, so 100 hours shows as 100.
        val hours = surplusTime / TimeUnit.HOURS.toMillis(1)
        val minutes = surplusTime % TimeUnit.HOURS.toMillis(1) / TimeUnit.MINUTES.toMillis(1)
        val seconds = surplusTime % TimeUnit.MINUTES.toMillis(1) / TimeUnit.SECONDS.toMillis(1)
        tvHours.text = if (hours < 10) "0" + hours else "" + hours
        tvMinutes.text = if (minutes < 10) "0" + minutes else "" + minutes
        tvSeconds.text = if (seconds < 10) "0" + seconds else "" + seconds

        // Ticks only redraw the digits; only the first, non-tick call creates the interval.
        if (needTick) return // 为了避免刷新时重复创立定时器
        countdownDisposable?.dispose()
        // The interval fires immediately (delay 0) and then every 1000 ms. Remaining time is the
        // captured start value minus elapsed ticks. For example, 2,500 ms shows 02, then 01, and
        // the third tick sees 500 ms and finishes.
        countdownDisposable = Flowable
            .interval(0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateCountdown(
                    surplusTime - it * 1000,
                    llTime.visibility == View.VISIBLE, true
                )
            }) {}
    }

    // Corner radius is given in dp and converted to pixels before being applied.
    private fun createRoundedBackground(color: Int, radius: Float): Drawable {
        val drawable = PaintDrawable(color)
        drawable.setCornerRadius(SizeUtils.dpToPx(radius).toFloat())
        return drawable
    }
}
