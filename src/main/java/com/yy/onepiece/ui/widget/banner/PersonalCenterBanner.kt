/*
 * Shows a list of PersonBannerItem pages in a ViewPager with a row of dot indicators, and advances
 * the page every 3000 ms. setDataSource copies the items, hands them to the adapter, rebuilds the
 * dots and restarts scrolling. scrollTask reposts itself through handler, so scrolling runs until
 * stopAutoScroll removes the callbacks and drops the handler. Touches, becoming GONE and detaching
 * stop scrolling, and releasing a touch restarts it. The page listener maps any page position to a
 * dot with position modulo the item count.
 */
package com.yy.onepiece.ui.widget.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.personal.bean.PersonBannerItem
import com.yy.onepiece.R

class PersonalCenterBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val tag = "PersonalCenterBanner"

    private var adapter = BannerAdapter()
    private val items = mutableListOf<PersonBannerItem>()
    /**
     * Null means scrolling is stopped; startAutoScroll creates a new one on the main looper.
     */
    private var handler: Handler? = null
    private val scrollIntervalMs = 3000L
    /**
     * Each run moves one page forward with a smooth scroll and posts itself again, so one post
     * starts an endless loop that only removeCallbacksAndMessages breaks.
     */
    private val scrollTask = object : Runnable {
        override fun run() {
            val viewPager = findViewById<ViewPager>(R.id.view_pager)
            viewPager?.setCurrentItem(viewPager.currentItem + 1, true)
            handler?.postDelayed(this, scrollIntervalMs)
        }
    }

    /**
     * Scrolling is stopped first so no pending step runs against the old item list during the
     * swap.
     */
    fun setDataSource(dataSource: List<PersonBannerItem>) {
        stopAutoScroll()
        items.clear()
        items.addAll(dataSource)

        adapter.setItems(dataSource)
        updateIndicator()

        startAutoScroll()
    }

    fun hasItems(): Boolean {
        return items.size > 0
    }

    // Pause auto-scroll while touched, resume on release
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_CANCEL -> startAutoScroll()
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_UP -> startAutoScroll()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Old dots are removed and the group hidden first, so with zero or one item no indicator
     * shows.
     */
    private fun updateIndicator() {
        findViewById<RadioGroup>(R.id.indicator).removeAllViews()
        findViewById<RadioGroup>(R.id.indicator).visibility = View.GONE

        // 6 dp in pixels, used as dot width, height and right gap; at density 3 this is 18 px.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context.resources.displayMetrics
        ).toInt()
        if (items.size > 1) {
            items.forEach { _ ->
                val container = RadioButton(context)
                // Disabled so tapping a dot cannot change the selection; only page changes check
                // dots.
                container.isEnabled = false
                val params = RadioGroup.LayoutParams(padding, padding)
                params.setMargins(0, 0, padding, 0)
                container.layoutParams = params
                // With no button drawable, only the selector background draws the dot.
                container.buttonDrawable = null
                container.setBackgroundResource(R.drawable.indicator_item_seletor)
                findViewById<RadioGroup>(R.id.indicator).addView(container)
            }
            val viewPager = findViewById<ViewPager>(R.id.view_pager)
            // For example currentItem 7 with 3 items checks dot 1.
            val index = viewPager.currentItem % items.size
            try {
                (findViewById<RadioGroup>(R.id.indicator).getChildAt(index) as RadioButton).isChecked = true
            } catch (e: Throwable) {
            }
            findViewById<RadioGroup>(R.id.indicator).visibility = View.VISIBLE
        }

    }

    init {
        // The layout must be inflated before any findViewById below can find the pager and
        // indicator.
        LayoutInflater.from(context).inflate(R.layout.item_banner_personal_center, this)

        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        adapter.setItems(items)

        // Keeps two pages on each side of the current one alive.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = 2
        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Guarded so the modulo never divides by zero when the list is empty.
                if (items.size > 0) {
                    val index = position % items.size
                    try {
                        (findViewById<RadioGroup>(R.id.indicator).getChildAt(index) as RadioButton).isChecked = true
                    } catch (e: Throwable) {
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
        handler = Handler()
    }

    fun clearData() {
        stopAutoScroll()
        items.clear()
        adapter.clearItems()
    }

    fun startAutoScroll() {
        // Only one page or none means there is nothing to scroll to.
        if (items.size > 1) {
            // Clears any pending step so repeated calls never stack two timers.
            stopAutoScroll()
            if (handler == null) handler = Handler(Looper.getMainLooper())
            handler?.postDelayed(scrollTask, scrollIntervalMs)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only GONE stops scrolling; becoming visible again does not restart it here.
        if (visibility == View.GONE) {
            stopAutoScroll()
        }
    }

    fun stopAutoScroll() {
        // Passing null removes every pending callback and message on this handler, including
        // scrollTask.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    /**
     * Stops the loop once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAutoScroll()
    }
}
