/*
 * Sets up a RecyclerView with a two-column HomeLayoutManager and a HomePageMultiTypeAdapter, then
 * drives the adapter's binders from scroll state and visibility. start() must run before
 * setVisibleState and refreshIfIdle do anything. When scrolling stops, the binders are refreshed,
 * and the layout manager gets its idle callback if the list is visible to the user. Dragging stops
 * auto-play. AnimatedCoverHelper's animation state follows each scroll state. release() removes
 * the scroll listeners and clears the binders.
 */
package com.yy.onepiece.home.control

import android.content.Context
import android.graphics.Rect
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.yy.common.image.glide.PauseOnFling
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.AnimatedCoverHelper
import com.yy.onepiece.home.HomeGridViewDecoration
import com.yy.onepiece.home.HomeLayoutManager
import com.yy.onepiece.home.adapter.HomePageMultiTypeAdapter
import com.yy.onepiece.home.event.OnListScroll
import com.yy.onepiece.home.view.ILivingHomeView

class LivingHomeViewControl(val recyclerView: RecyclerView, private var handler: ILivingHomeView.Handler? = null) {
    private val TAG = "LivingHomeViewControl"

    val adapter = HomePageMultiTypeAdapter()

    private var layoutManager: HomeLayoutManager? = null

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView.apply {
            // The span count is 2. The manager gets the adapter and a supplier that returns this
            // control's RecyclerView.
            this@LivingHomeViewControl.layoutManager = HomeLayoutManager(context, 2, this@LivingHomeViewControl.adapter) {
                this@LivingHomeViewControl.recyclerView
            }
            // The adapter is given the same span lookup and span count that the manager uses.
            this@LivingHomeViewControl.adapter.setSpanSizeLookup(
                this@LivingHomeViewControl.layoutManager!!.spanSizeLookup,
                this@LivingHomeViewControl.layoutManager!!.spanCount
            )
            // Inside apply, the bare layoutManager and adapter names are the RecyclerView's own
            // properties, so these lines install this control's instances on the list.
            layoutManager = this@LivingHomeViewControl.layoutManager
            addItemDecoration(HomeGridViewDecoration(viewContext, this@LivingHomeViewControl.layoutManager!!.spanSizeLookup))
            adapter = this@LivingHomeViewControl.adapter
            // Keeps up to four off-screen item views cached for reuse without rebinding.
            setItemViewCacheSize(4)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    NotificationCenter.getObserver(OnListScroll::class.java).notifyScrollStateChanged(newState)
                    // The scroll event is broadcast first, even when the activity is gone. The
                    // rest is skipped for a missing, destroyed or finishing activity.
                    val activity = requireActivity()
                    if (activity == null || activity.isDestroyed || activity.isFinishing) {
                        return
                    }
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // The idle refresh here is forced (force = true), while refreshIfIdle
                            // passes false.
                            refreshContent(true)
                            AnimatedCoverHelper.updateAnimatingDrawables(false)
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            AnimatedCoverHelper.updateAnimatingDrawables(true)
                            this@LivingHomeViewControl.layoutManager?.stopAutoPlay()
                        }
                        RecyclerView.SCROLL_STATE_SETTLING -> {
                            AnimatedCoverHelper.updateAnimatingDrawables(true)
                        }
                        else -> {
                        }
                    }
                }
            })
            // Second listener, which pauses Glide requests while flinging. release() clears it
            // along with the first.
            addOnScrollListener(PauseOnFling(GlideUtils.getGlideRequests(viewContext) as RequestManager))
        }
    }

    /**
     * Binders are always refreshed. The layout manager's onIdleState(true, force) runs only while
     * the list is user-visible, with force passed as its second flag.
     */
    private fun refreshContent(force: Boolean) {
        adapter.refreshBinders()
        if (isUserVisible()) {
            layoutManager?.onIdleState(true, force)
        }
    }

    private val viewContext: Context
        get() = recyclerView.context

    fun setLayoutFlags(scrollMovement: Boolean, showAutoPlayAnimation: Boolean) {
        layoutManager?.onIdleState(scrollMovement, showAutoPlayAnimation)
    }

    /**
     * The handler decides when one is set. Otherwise the on-screen rectangle decides: for example,
     * top 100 and bottom 900 counts as visible, while an empty rect with bottom equal to top does
     * not.
     */
    fun isUserVisible(): Boolean {
        return handler?.isUserVisible() ?: run {
            val rect = Rect()
            recyclerView.getGlobalVisibleRect(rect)
            rect.bottom > 0 && rect.bottom > rect.top

        }
    }

    /**
     * Guards setVisibleState and refreshIfIdle. Only start() sets it, and nothing here resets it.
     */
    private var started = false

    fun start() {
        started = true
        // Both tasks are posted, so they run later on the view's message queue in posting order:
        // binder activation first, then the idle refresh.
        recyclerView.post(object : Runnable {
            override fun run() {
                setVisibleState(true)
            }
        })
        recyclerView.post(object : Runnable {
            override fun run() {
                refreshIfIdle()
            }
        })
    }

    fun setVisibleState(visible: Boolean) {
        if (!started) {
            return
        }

        // Binders are active only when the caller passes visible and the list is also
        // user-visible.
        var flag = isUserVisible() && visible
        adapter.setBindersActive(flag)
    }

    /**
     * Unlike setVisibleState, this skips both the started guard and the visibility check.
     */
    fun setAdapterVisible(active: Boolean) {
        adapter.setBindersActive(active)
    }

    fun refreshIfIdle() {
        if (started) {
            // Does nothing while the list is dragging or settling. The idle scroll callback
            // refreshes when it stops.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshContent(false)
            }
        }
    }

    private fun requireActivity(): FragmentActivity? = recyclerView.context.asFragmentActivity()

    /**
     * Clears every scroll listener on the RecyclerView, including any added elsewhere, then the
     * adapter's binders.
     */
    fun release() {
        recyclerView.clearOnScrollListeners()
        adapter.clearBinders()
    }
}
