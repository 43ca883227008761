/*
 * Draws a vertical bar whose height follows a price that falls linearly from startPrice to
 * endPrice over totalDuration. startAuction stores the inputs, turns durationType into
 * durationMillis, works out the danger ratio and the price already reached, then calls
 * refreshAuctionViews, which lays out the danger band and starts a 100 ms Rx ticker observed on
 * the main thread. Each tick adds 100 ms to elapsedTime and recomputes the price. Every tenth tick
 * also resizes the bar and picks its colour by comparing currentPrice/startPrice with the ratio,
 * firing RandomStopCallback. The ticker is disposed on detach and restarted on reattach while time
 * remains.
 */
package com.yy.onepiece.reverseauction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.yy.common.ui.widget.StaticLayoutTextView
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeFrameLayout
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable

import java.net.MalformedURLException
import java.util.concurrent.TimeUnit

/**
 * Reverse auction progress view.
 */
class ReverseAuctionProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var startPrice: Long = 0
    /**
     * 1, 2 and 3 map to 5, 10 and 20 minutes in startAuction; any other value gives a
     * durationMillis of 0.
     */
    private var durationType: Int = 0
    private var endPrice: Long = 0
    private var totalDuration: Long = 0
    private var durationMillis: Long = 0
    /**
     * Fraction of the bar height, measured from the bottom, below which the price counts as in the
     * danger zone.
     */
    private var dangerousPointRatio: Float = 0f
    var currentPrice: Long = 0
        private set
    /**
     * Advanced only by the ticker or set by startAuction, so the price freezes while no ticker
     * runs.
     */
    private var elapsedTime: Long = 0      // ms

    private var ticker: Disposable? = null

    // The dangerous point is where random stop can occur
    private var randomStopTriggered: Boolean = false
    /**
     * Gets onRandomStop on first entry into the danger zone and auctionStop when the ticker
     * reaches totalDuration.
     */
    var mRandomStopCallback: RandomStopCallback? = null

    /**
     * Keyed by view id and filled lazily by findViewCached, so each id is looked up only once.
     */
    private val viewCache = HashMap<Int, View>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_reverse_auction_progress, this)
        findViewCached<StaticLayoutTextView>(R.id.tv_current_price).apply {
            setTextSize(14)
            setPadding(4, 2, 6, 2)
        }
    }

    /**
     * @ratio from bottom where dangerous point is. 0 -> 1
     */
    private fun setDangerousPoint(ratio: Float) {
        // The band height is the product height times the ratio, e.g. 200 px × 0.3 = 60 px.
        findViewCached<FrameLayout>(R.id.dangerous_bg).run {
            val layoutParams = getLayoutParams().apply {
                height = (this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) * ratio).toInt()
            }
            setLayoutParams(layoutParams)
        }

        findViewCached<View>(R.id.dangerous_indicator).run {
            val layoutParams = (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                // Uses the same height as the band, less 2 px, so the indicator lines up with the
                // band's top edge.
                bottomMargin = (this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) * ratio).toInt() - 2
            }
            setLayoutParams(layoutParams)
        }

        // When the band is 15 dp or less, the tip is collapsed to zero height instead of being
        // made GONE.
        if ((context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) * ratio).toInt() <= SizeUtils.dpToPx(15f)) {
            findViewCached<TextView>(R.id.tv_stop_tips).run {
                val layoutParams = getLayoutParams().apply {
                    height = 0
                }
                setLayoutParams(layoutParams)
            }
        } else {
            findViewCached<TextView>(R.id.tv_stop_tips).run {
                val layoutParams = getLayoutParams().apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                setLayoutParams(layoutParams)
            }
        }

    }


    /**
     * Resets all auction state and can be called again. A new call disposes the running ticker
     * through refreshAuctionViews and startTicker.
     */
    fun startAuction(startPrice: Long, durationType: Int, endPrice: Long, totalDurationMillis: Long, elapsedTimeMillis: Long) {
        this.startPrice = startPrice
        this.durationType = durationType
        this.endPrice = endPrice
        totalDuration = totalDurationMillis

        durationMillis = when (this.durationType) {
            1 -> {
                5L.times(60 * 1000)
            }
            2 -> {
                10L.times(60 * 1000)
            }
            3 -> {
                20L.times(60 * 1000)
            }
            else -> {
                0L
            }
        }
        // Must run after durationMillis is set, because the ratio depends on it.
        dangerousPointRatio = getDangerousPointPosition()

        currentPrice = this.startPrice
        if (totalDurationMillis != 0L) {
            // Multiplies before dividing so the integer result keeps precision, e.g. start 10000,
            // end 4000, elapsed 150000 of 600000 gives 10000 − 6000 × 150000 / 600000 = 8500.
            currentPrice = this.startPrice - (this.startPrice - this.endPrice) * elapsedTimeMillis / totalDurationMillis
            this.elapsedTime = elapsedTimeMillis
        }
        refreshAuctionViews()
    }

    private fun refreshAuctionViews() {
        findViewCached<TextView>(R.id.tv_start_auction_price).text = "原价" + PriceUtils.formatYuanWithSymbolShared(startPrice)
        // A totalDuration of 0 means there is no timed drop: a full-height bar, no danger band, no
        // price label and no ticker.
        if (totalDuration == 0L) {
            setDangerousPoint(0f)
            findViewCached<View>(R.id.dangerous_indicator).visibility = View.GONE

            findViewCached<StaticLayoutTextView>(R.id.tv_current_price).visibility = View.GONE

            findViewCached<View>(R.id.progress_bar).run {
                val layoutParams = getLayoutParams().apply {
                    height = this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height)
                }
                setLayoutParams(layoutParams)
            }
            findViewCached<TextView>(R.id.tv_stop_tips_1).visibility = View.GONE

            findViewCached<View>(R.id.progress_bar).setBackgroundResource(R.drawable.bg_reverse_auction_progress_bar_0)
        } else {
            findViewCached<View>(R.id.dangerous_indicator).visibility = View.VISIBLE
            setDangerousPoint(dangerousPointRatio)
            // Preset to the current state so that a view starting inside the zone never fires
            // onRandomStop.
            randomStopTriggered = isInDangerZone()
            startTicker()
        }
    }

    private fun startTicker() {
        // Disposing first keeps two intervals from running together, which would advance
        // elapsedTime twice per 100 ms.
        ticker?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // No ticker is started once the elapsed time has reached the total; the end state is shown at once.
        if (elapsedTime < totalDuration) {
            // elapsedTime grows by a fixed 100 per emission rather than by measured wall time; the
            // emission count becomes advanceProgress's frame number.
            ticker = Observable.interval(100, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                elapsedTime += 100
                // At the end the price is snapped to endPrice and auctionStop is called; only the
                // price text is refreshed here.
                if (elapsedTime >= totalDuration) {
                    ticker?.dispose()
                    currentPrice = endPrice
                    updatePriceText()
                    mRandomStopCallback?.auctionStop()
                    return@subscribe
                }
                advanceProgress(it)
            }
        } else {
            // Already finished, so the final price and bar are drawn at once and no callback
            // fires.
            currentPrice = endPrice
            updatePriceText()
            updateProgressBar()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only a ticker that was disposed, such as by onDetachedFromWindow, so a view
        // that never started stays idle; the price resumes where it stopped.
        if (ticker?.isDisposed == true && elapsedTime < totalDuration) {
            startTicker()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops main-thread callbacks from reaching a detached view.
        ticker?.dispose()
        super.onDetachedFromWindow()
    }

    // Price drops linearly from start to end price over the total duration;
    // the bar is refreshed only every tenth tick.
    private fun advanceProgress(frameNumber: Long) {
        currentPrice = startPrice - (startPrice - endPrice) * elapsedTime / totalDuration
        updatePriceText()
        // interval starts counting at 0, so the bar is redrawn on the first tick and then on every
        // tenth.
        if (frameNumber % 10 == 0L) {
            updateProgressBar()
        }
    }

    private fun updateProgressBar() {
        // Bar height is this fraction of the product height, e.g. 8500 / 10000 = 0.85; below 1 px
        // it is clamped to 1.
        val priceProgress = currentPrice.toFloat() / startPrice
        findViewCached<View>(R.id.progress_bar).run {
            val layoutParams = getLayoutParams().apply {
                height = (this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) * priceProgress).toInt()
                if (height < 1) {
                    height = 1
                }
            }
            setLayoutParams(layoutParams)
        }

        findViewCached<StaticLayoutTextView>(R.id.tv_current_price).apply {
            visibility = View.VISIBLE
            val layoutParams = (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                // 14 dp plus the bar height minus 11 dp puts the label's bottom a net 3 dp above
                // the bar's top.
                bottomMargin = SizeUtils.dpToPx(14f) + (this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) * priceProgress).toInt() - SizeUtils.dpToPx(11f)
            }
            setLayoutParams(layoutParams)
        }


        when {
            // randomStopTriggered is reset only by refreshAuctionViews, so onRandomStop fires at
            // most once per startAuction.
            priceProgress < dangerousPointRatio -> {
                findViewCached<View>(R.id.progress_bar).setBackgroundResource(R.drawable.bg_reverse_auction_progress_bar_2)
                findViewCached<TextView>(R.id.tv_stop_tips).visibility = View.GONE
                findViewCached<TextView>(R.id.tv_stop_tips_1).visibility = View.VISIBLE

                if (!randomStopTriggered) {
                    mRandomStopCallback?.onRandomStop()
                    randomStopTriggered = true
                }
            }

            // Splits the safe range in half; with a ratio of 0.8 the cut is 0.9, so above 0.9 uses
            // bar_0 and 0.8 to 0.9 uses bar_1.
            priceProgress > dangerousPointRatio + (1 - dangerousPointRatio) / 2 -> {
                findViewCached<View>(R.id.progress_bar).setBackgroundResource(R.drawable.bg_reverse_auction_progress_bar_0)
                findViewCached<TextView>(R.id.tv_stop_tips).visibility = View.VISIBLE
                findViewCached<TextView>(R.id.tv_stop_tips_1).visibility = View.GONE

            }
            else -> {
                findViewCached<View>(R.id.progress_bar).setBackgroundResource(R.drawable.bg_reverse_auction_progress_bar_1)
                findViewCached<TextView>(R.id.tv_stop_tips).visibility = View.VISIBLE
                findViewCached<TextView>(R.id.tv_stop_tips_1).visibility = View.GONE
            }
        }
    }

    private fun updatePriceText() {
        findViewCached<StaticLayoutTextView>(R.id.tv_current_price).setText(PriceUtils.formatYuanWithSymbolShared(currentPrice))
    }

    /**
     * Get the dangerous point of reverse auction progress.
     * The dangerous point is where random stop occur.
     */
    private fun getDangerousPointPosition(): Float {
        // Subtracts from 1 the share of startPrice lost during durationMillis, e.g. start 10000,
        // end 0, 10 of 60 minutes gives 1 − 600000 × 10000 / 10000 / 3600000 ≈ 0.833.
        return 1 - durationMillis.toFloat() * (startPrice - endPrice) / startPrice / totalDuration
    }

    fun setCurrentBuyer(buyerPrice: Long, avatar: String) {
        // INVISIBLE rather than GONE keeps the marker's layout space while no bid exists.
        if (buyerPrice <= 0) {
            findViewCached<ShapeFrameLayout>(R.id.fl_current_buyer).visibility = View.INVISIBLE
            return
        }
        findViewCached<ShapeFrameLayout>(R.id.fl_current_buyer).visibility = View.VISIBLE
        findViewCached<ShapeFrameLayout>(R.id.fl_current_buyer).run {
            val layoutParams = (getLayoutParams() as ConstraintLayout.LayoutParams).apply {
                // Centres the marker on the bid level, e.g. 5000 / 10000 × 200 px − 40 / 2 = 80
                // px; before the first layout its height reads as 0.
                bottomMargin = ((buyerPrice * this@ReverseAuctionProgress.context.resources.getDimensionPixelSize(R.dimen.reverse_auction_product_height) / startPrice) -
                        findViewCached<ShapeFrameLayout>(R.id.fl_current_buyer).height / 2).toInt()
            }
            setLayoutParams(layoutParams)
        }

        findViewCached<CircleImageView>(R.id.iv_current_buyer).run {
            GlideUtils.withView(this).load(avatar).placeholder(R.drawable.default_avatar).circleCrop().into(this)
        }
    }

    /**
     * Get current dangerous point state.
     */
    fun isInDangerZone(): Boolean {
        // Uses the same test as the first branch of updateProgressBar, so both agree on when the
        // zone starts.
        return currentPrice.toFloat() / startPrice < dangerousPointRatio
    }

    interface RandomStopCallback {
        @Throws(MalformedURLException::class)
        fun onRandomStop()
        fun auctionStop()
    }

    /**
     * The unchecked cast means asking for the wrong view type fails with a ClassCastException
     * where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findViewCached(id: Int): T = viewCache.getOrPut(id) { findViewById(id) } as T
}
