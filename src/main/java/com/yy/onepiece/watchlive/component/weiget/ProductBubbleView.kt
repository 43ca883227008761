/*
 * Draws a floating product bubble with a cover image, a price and a buy button, and handles its
 * own touch stream. Moving a finger drags the bubble vertically, kept between 70dp from the top
 * and its starting Y. A short touch counts as a tap, and it calls buyClick or containerClick
 * depending on whether it landed on the buy button. Callers set the image, price, anchor mode and
 * both callbacks.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter

class ProductBubbleView : FrameLayout {
    /**
     * Raw screen Y of the previous touch event, so each move shifts the bubble by the delta since
     * the last event.
     */
    private var lastTouchY: Int = 0
    private val coverImage: ImageView
    private val priceView: PriceView
    private val buyButton: TextView
    var containerClick: (() -> Unit)? = null
    var buyClick: (() -> Unit)? = null

    private var isAnchor = false

    /**
     * Lower drag limit, captured from the view's Y on the first drag; values below 1 mean it is
     * not captured yet.
     */
    private var initialY = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_product_bubble, this)
        coverImage = findViewById(R.id.riv_product_cover)
        priceView = findViewById(R.id.price)
        buyButton = findViewById(R.id.bubbleBuy)
    }

    fun setImageUrl(url: String) {
        GlideUtils.getGlideRequests(context).load(url).dontAnimate().placeholder(R.drawable.default_avatar).error(R.drawable.default_avatar).into(coverImage)
    }

    fun setPrice(price: Long) {
        // Price arrives in hundredths, e.g. 1999 shows as 19.99.
        priceView.setValue(price.toDouble() / 100)
    }

    /**
     * Repeated calls with the same flag do nothing. Passing false after true only clears the flag
     * and leaves the button text and colour as they were.
     */
    fun setIsAnchor(mflag:Boolean){
        if(mflag == isAnchor){
            return
        }
        isAnchor = mflag
        if(isAnchor){
            buyButton.text = "热推中"
            buyButton.setBackgroundColor(context.resources.getColor(R.color.color_white))
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastTouchY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    dragBubble(event)
                    // Keeps the parent from taking over the gesture while the bubble is being
                    // dragged.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    lastTouchY = event.rawY.toInt()
                    return false
                }
                MotionEvent.ACTION_UP -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    // A gesture shorter than 200ms counts as a tap, so a longer drag ends without
                    // any click callback.
                    if (event.eventTime - event.downTime < 200 && childCount > 0 && getChildAt(0) is LinearLayout) {
                        //判断是否点击了购买按钮
                        val linearLayout = getChildAt(0) as LinearLayout
                        val buyView = linearLayout.findViewById<TextView>(R.id.bubbleBuy)

                        if ((buyView.left..buyView.right).contains(event.x.toInt())
                                && (buyView.top..buyView.bottom).contains(event.y.toInt())) {
                            buyClick?.invoke()
                            StatisticReporter.reportEvent65(true)
                        } else {
                            containerClick?.invoke()
                            StatisticReporter.reportEvent65(false)
                        }
                    }
                }
                else -> {
                }
            }
        }

        // Consuming DOWN keeps the rest of the gesture coming to this view.
        return true
    }

    private fun dragBubble(event: MotionEvent) {
        val y = event.rawY.toInt()
        val minY = SizeUtils.dpToPx(70f)
        if (initialY < 1) {
            initialY = this.y.toInt()
        }
        // Example: at Y 460 with initialY 500, a 60px downward move gives 520, which is clamped
        // back to 500.
        var newY = this.y.toInt() + y - lastTouchY
        if (newY < minY) {
            newY = minY
        }
        if (newY > initialY) {
            newY = initialY
        }
        setY(newY.toFloat())
    }

}
