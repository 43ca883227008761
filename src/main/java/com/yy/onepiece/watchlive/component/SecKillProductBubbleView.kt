/*
 * Shows a draggable flash-sale product bubble: bind fills the cover, prices, purchase-limit text
 * and state label from a HotSeckillProductInfo, then updateState drives the countdown boxes. While
 * the sale is live, an RxJava interval ticks every 100 ms and feeds the remaining time to
 * updateCountdownText, with a blink animation once a minute or less is left. Touches on bgView
 * move it vertically by changing its bottom margin, clamped between two bounds. The margin is
 * saved to preferences on release and restored in onAttachedToWindow. The countdown subscription
 * is disposed on every rebind and on detach.
 */
package com.yy.onepiece.watchlive.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.seckill.bean.HotSeckillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductState
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.PriceUtils
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.autotext.AutoTextView
import com.yy.onepiece.watchlive.component.util.SeckillStateBinder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Random
import java.util.concurrent.TimeUnit

class SecKillProductBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    private val TAG = "SecKillProductBubbleView"
    /**
     * 切换动效阈值 1分钟。毫秒
     */
    private val ANIMATION_THRESHOLD: Int = 1 * 60 * 1000

    /**
     * 黄色bar底部间距
     */
    private val MIN_YELLOW_BAR_BOTTOM_MARGIN = SizeUtils.dp2px(52f)
    /**
     * 黄色bar 最大底部间距
     */
    private val MAX_YELLOW_BAR_BOTTOM_MARGIN = ScreenUtils.getScreenHeight(AppUtils.getAppContext()) -
            SizeUtils.dp2px(187f) - SizeUtils.dp2px(70f) -
            ScreenUtils.getStatusBarHeight(AppUtils.getAppContext())

    /**
     * Resting bottom margin of bgView. Drag offsets are applied relative to it, and it changes
     * only on ACTION_UP or restore, so each drag starts from the last saved position.
     */
    private var mYellowBarBottomMargin = MIN_YELLOW_BAR_BOTTOM_MARGIN
    /**
     * Raw screen Y of the finger at ACTION_DOWN, used as the origin for the drag offset.
     */
    private var mStartY = 0f
    /**
     * Holds at most one live countdown; updateState disposes the old one before creating another.
     */
    private var mCoundownDisposable: Disposable? = null
    private var random: Random? = null

    init {
        initView(context)
    }

    fun initView(context: Context) {
        inflate(context, R.layout.fragment_sec_kill_bubble, this)
        // Only bgView gets the listener, and onTouch returns true, so it consumes every event on
        // that view.
        findViewById<View>(R.id.bgView).setOnTouchListener(this)
    }

    /**
     * shouldCheck is only passed through to SeckillStateBinder; isAnimStop also gates the blink in
     * updateState.
     */
    fun bind(info: HotSeckillProductInfo, isAnimStop: Boolean, shouldCheck: Long) {
        if (!info.pic.isNullOrBlank()) {
            GlideUtils.getGlideRequests(context).load(info.pic)
                    .into(findViewById<ImageView>(R.id.productCover))
        }

        findViewById<AutoTextView>(R.id.tvPrice).setText("¥${PriceUtils.formatYuanTrimmed(info.secKillPrice)}")
        findViewById<TextView>(R.id.tvOriginPrice).setText(SpanUtils()
                .append("¥${PriceUtils.formatYuanTrimmed(info.productPrice) ?: 0}")
                .setStrikethrough()
                .create())
        findViewById<TextView>(R.id.tvBuyLimit).setText(info.buyRestrictionString)
        val tvProductState = findViewById<ShapeTextView>(R.id.tvProductState)
        SeckillStateBinder.bindSeckillState(tvProductState, info, isAnimStop, shouldCheck)
        // Runs after the state label is bound, so the label's animation is cleared and restarted
        // on top of the binder's result.
        updateState(info, isAnimStop)
    }

    private fun updateState(info: HotSeckillProductInfo, isAnimStop: Boolean) {
        // Disposing first keeps two intervals from writing to the same text views after a rebind.
        if (mCoundownDisposable != null) {
            mCoundownDisposable!!.dispose()
        }
        findViewById<ShapeTextView>(R.id.tvProductState).clearAnimation()
        if (info.activityStatus == SecKillProductState.STATE_SEC_KILLING.code) {
            updateCountdownText(info.surplusTime)
            // The interval emits 0, 1, 2…, so the remaining time is surplusTime − it × 100,
            // measured from the bind call. For example, with surplusTime 65,000 the tick it=50
            // gives 60,000, which reaches the threshold and starts the blink.
            mCoundownDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe {
                        // The animation == null check stops the blink from being restarted on
                        // every tick once it is running.
                        if (info.surplusTime - it * 100 <= ANIMATION_THRESHOLD && findViewById<ShapeTextView>(R.id.tvProductState).animation == null) {
                            //启动倒计时闪烁动画
                            updateAnimation(isAnimStop)
                        }

                        // At or below zero the boxes show zeros and the tick returns before the
                        // normal text update.
                        if (info.surplusTime - it * 100 <= 0L) {
                            updateCountdownText(0L)
                            findViewById<ShapeTextView>(R.id.tvProductState).clearAnimation()
                            return@subscribe
                        }
                        updateCountdownText(info.surplusTime - it * 100)
                    }
        } else if (info.activityStatus == SecKillProductState.STATE_UN_START.code) {
            // Not started yet: the remaining time is shown once, with no ticking.
            updateCountdownText(info.surplusTime)
        } else {
            // Any other status shows all zeros.
            updateCountdownText(0L)
        }
    }

    private fun updateAnimation(isAnimStop: Boolean) {
        // A true isAnimStop suppresses the blink entirely.
        if (!isAnimStop) {
            startBlinkAnimation()
        }
    }

    private fun startBlinkAnimation() {
        findViewById<ShapeTextView>(R.id.tvProductState).clearAnimation()
        findViewById<ShapeTextView>(R.id.tvProductState).startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_sec_kill_bubble))
    }

    /**
     * At one hour or more, the three boxes show HH, MM and SS. Below an hour they show MM, SS and
     * a two-digit fraction. For example, 3,725,400 ms gives "01","02","05", and 65,400 ms gives
     * "01","05" and "4" followed by a digit.
     */
    private fun updateCountdownText(surplusTime: Long) {
        var seconds: Long = surplusTime / 1000
        val hours: Long = seconds / 3600
        seconds %= 3600
        val minutes: Long = seconds / 60
        seconds %= 60
        val mills = (surplusTime % 1000) / 100

        if (hours > 0) {
            //大于一小时显示
            findViewById<ShapeTextView>(R.id.tvMinus).setText("${if (hours > 9) hours.toString() else "0$hours"}")
            findViewById<ShapeTextView>(R.id.tvSecond).setText("${if (minutes > 9) minutes.toString() else "0$minutes"}")
            findViewById<ShapeTextView>(R.id.tvMillSecond).setText("${if (seconds > 9) seconds.toString() else "0$seconds"}")
        } else {
            //不到一小时显示
            val minuteText = "${if (minutes > 9) minutes.toString() else "0$minutes"}"
            // The text is compared before setText so that unchanged boxes are not reset on every
            // 100 ms tick.
            if (findViewById<ShapeTextView>(R.id.tvMinus).text != minuteText) {
                findViewById<ShapeTextView>(R.id.tvMinus).setText("${if (minutes > 9) minutes.toString() else "0$minutes"}")
            }
            val secondText = "${if (seconds > 9) seconds.toString() else "0$seconds"}"
            if (findViewById<ShapeTextView>(R.id.tvSecond).text != secondText) {
                findViewById<ShapeTextView>(R.id.tvSecond).setText("${if (seconds > 9) seconds.toString() else "0$seconds"}")
            }

            if (random == null) {
                random = Random()
            }
            // The first digit is tenths of a second. The second digit is random 0–9 when the
            // tenths are non-zero, otherwise 0, giving "00" on whole seconds.
            val millUsText = "$mills${if (mills > 0) random!!.nextInt(10) else 0}"
            if (findViewById<ShapeTextView>(R.id.tvMillSecond).text != millUsText) {
                findViewById<ShapeTextView>(R.id.tvMillSecond).setText("$millUsText")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (mCoundownDisposable != null) {
            mCoundownDisposable!!.dispose()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Deferred with post; setYellowBarY(0f) applies the stored margin with the same clamping
        // as a drag.
        post {
            if (CommonPreferences.getInstance().contains("PRE_SEC_KILL_PRODUCT_BUBBLE_Y")) {
                mYellowBarBottomMargin = CommonPreferences.getInstance().getInt("PRE_SEC_KILL_PRODUCT_BUBBLE_Y", MIN_YELLOW_BAR_BOTTOM_MARGIN)
                setYellowBarY(0f)
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> {
                // requestDisallowInterceptTouchEvent on this layout asks its ancestors not to
                // steal the following MOVE events.
                mStartY = event.rawY
                //通知父控件不要干扰拖动事件
                requestDisallowInterceptTouchEvent(true)
            }
        }

        when {
            event.action == MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves down, which lowers the bottom margin and so moves
                // the bar down.
                val y = event.rawY - mStartY
                setYellowBarY(y)
            }
            event.action == MotionEvent.ACTION_UP -> saveBarMargin()
        }

        return true
    }

    /**
     * 保存marginBottom
     */
    private fun saveBarMargin() {
        var marginLayoutParams = findViewById<View>(R.id.bgView).getLayoutParams() as ViewGroup.MarginLayoutParams
        // Reads back the already clamped margin from the last MOVE, so the stored value is always
        // within bounds.
        mYellowBarBottomMargin = marginLayoutParams.bottomMargin

        CommonPreferences.getInstance().putInt("PRE_SEC_KILL_PRODUCT_BUBBLE_Y", mYellowBarBottomMargin)
    }


    /**
     * 设置yellow bar的位置y坐标
     */
    private fun setYellowBarY(y: Float) {
        // Example: a resting margin of 200 px with a 300 px downward drag gives −100, which is
        // raised to MIN_YELLOW_BAR_BOTTOM_MARGIN.
        var layoutY = (mYellowBarBottomMargin - y).toInt()

        if (layoutY < MIN_YELLOW_BAR_BOTTOM_MARGIN) {
            layoutY = MIN_YELLOW_BAR_BOTTOM_MARGIN
        } else if (layoutY > MAX_YELLOW_BAR_BOTTOM_MARGIN) {
            layoutY = MAX_YELLOW_BAR_BOTTOM_MARGIN
        }

        var layoutParams = findViewById<View>(R.id.bgView).getLayoutParams() as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = layoutY
        // Changing the margin field alone has no visible effect until a layout pass, so
        // requestLayout is called.
        findViewById<View>(R.id.bgView).requestLayout()
    }
}
