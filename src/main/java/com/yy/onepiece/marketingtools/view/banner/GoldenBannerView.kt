package com.yy.onepiece.marketingtools.view.banner

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of pages that settles on whole pages, tells its [indicator] the page it shows, and turns
 * to the next page every few seconds while its state is visible and animating.
 */
class GoldenBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var indicator: Indicator? = null

    private var state = BannerState()
    private val turnPage = Runnable { showNextPage() }

    init {
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (width > 0) {
                    indicator?.onScrolled(dx, computeHorizontalScrollOffset() % width / width.toFloat())
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    indicator?.onViewSelected(currentPage())
                    scheduleNextPage()
                } else {
                    removeCallbacks(turnPage)
                }
            }
        })
    }

    fun setup(state: BannerState, adapter: Adapter<*>) {
        this.state = state
        this.adapter = adapter
        indicator?.onViewSelected(0)
        scheduleNextPage()
    }

    private fun currentPage(): Int {
        val manager = layoutManager as? LinearLayoutManager ?: return 0
        val position = manager.findFirstCompletelyVisibleItemPosition()
        return if (position == NO_POSITION) manager.findFirstVisibleItemPosition().coerceAtLeast(0) else position
    }

    private fun scheduleNextPage() {
        removeCallbacks(turnPage)
        if (state.visible && state.animating && (adapter?.itemCount ?: 0) > 1) {
            postDelayed(turnPage, state.interval)
        }
    }

    private fun showNextPage() {
        val count = adapter?.itemCount ?: 0
        if (count > 1) {
            smoothScrollToPosition((currentPage() + 1) % count)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleNextPage()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
