/*
 * A grid layout manager for search results that also drives inline video autoplay. When scrolling
 * stops, it scans the completely visible items from top to bottom for the first LiveSellerVo that
 * isAccurateMatch. It finds that item's view holder through the recycler view from
 * recyclerViewProvider and asks AutoPlayController to play it. The start waits 1 s unless the call
 * came from a scroll event. Only one pending start job is kept in autoPlayJob, and it is cancelled
 * before a new one is launched or when scrolling resumes. Exceptions during layout, scrolling and
 * scroll-state changes are caught.
 */
package com.yy.onepiece.search

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.search.model.LiveSellerVo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.home.vb.IAutoPlayViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads

class SearchLayoutManager @JvmOverloads constructor(
        context: Context?,
        spanCount: Int,
        private val adapter: MultiTypeAdapter,
        val recyclerViewProvider: () -> RecyclerView
) : GridLayoutManager(context, spanCount) {

    private val TAG = "SearchLayoutManager"

    /**
     * The pending delayed video start. It is cancelled before each new launch, so only the latest
     * request can fire.
     */
    private var autoPlayJob: Job? = null

    /**
     * Adapter index of the autoplay candidate from the latest scan, or -1 when there is none.
     */
    private var autoPlayPosition = -1

    /**
     * idle says whether the list has stopped scrolling. fromScrollEvent skips the 1 s delay, and
     * it also stops loading when no playable holder is found.
     */
    fun updateAutoPlay(idle: Boolean, fromScrollEvent: Boolean) {
        if (!idle) {
            autoPlayJob?.cancel()
            AutoPlayController.instance.toggleLoading(false)
            return
        }
        val holder = findAutoPlayHolder()
        // Plays only a holder that has autoplay enabled, a positive topSid, and is completely on
        // screen.
        if (holder != null && holder.autoPlayVideo && holder.topSid > 0 && holder.isCompletelyVisible) {
            // The video view goes to the controller at once; only the actual start waits.
            AutoPlayController.instance.handleVideoViewChange(holder.videoView)
            autoPlayJob?.cancel()
            autoPlayJob = GlobalScope.launch(Dispatchers.Main) {
                if (!fromScrollEvent) {
                    delay(1000)
                }
                // Checked again after the delay, because scrolling may have started in the
                // meantime; if it has, no video starts.
                if (recyclerViewProvider.invoke().scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayController.instance.startVideo(holder.videoView,
                            holder.ivCover, holder.topSid, holder.subSid, holder)
                }
            }
        } else if (fromScrollEvent) {
            // Without a playable holder, only calls from scroll events stop loading. A call from
            // elsewhere with no holder leaves any pending job in place.
            autoPlayJob?.cancel()
            AutoPlayController.instance.toggleLoading(false)
        }
    }

    fun stopAutoPlay() {
        // Calls toggleLoading with its default argument.
        AutoPlayController.instance.toggleLoading()
    }

    /**
     * 从屏幕显示的item中，找第一个满足条件的Item，得到ViewHolder，符合 IAutoPlayViewHolder 接口
     */
    private fun findAutoPlayHolder(): IAutoPlayViewHolder? {
        var firstCompletelyVisibleItem = findFirstCompletelyVisibleItemPosition()
        val lastCompletelyVisibleItem = findLastCompletelyVisibleItemPosition()
        // NO_POSITION means no item is completely visible, so there is nothing to play.
        if (firstCompletelyVisibleItem == RecyclerView.NO_POSITION || lastCompletelyVisibleItem == RecyclerView.NO_POSITION) return null
        // Reset on every scan, so a stale candidate from an earlier call is never reused.
        autoPlayPosition = -1
        // 在完全可见的范围内从上到下扫描一遍
        if (adapter.itemCount > lastCompletelyVisibleItem && firstCompletelyVisibleItem in 0..lastCompletelyVisibleItem) {
            // The bounds check above keeps items[i] inside the list. For example, a visible range
            // of 2..5 with 10 items scans 2, 3, 4 and 5, and stops at the first match.
            for (i in firstCompletelyVisibleItem..lastCompletelyVisibleItem) {
                val item = adapter.items[i]
                // 扫描到 可自动播放标识 为 true的Item
                if (item is LiveSellerVo && item.isAccurateMatch()) {
                    autoPlayPosition = i
                    break
                }
            }
        }
        if (autoPlayPosition >= 0) {
            // The holder can be null if that position is not currently laid out. It can also fail
            // the IAutoPlayViewHolder check. In either case, null is returned.
            val viewHolder = recyclerViewProvider.invoke().findViewHolderForAdapterPosition(autoPlayPosition)
            if (viewHolder is IAutoPlayViewHolder) {
                return viewHolder
            }
        }
        return null
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            // An IndexOutOfBoundsException from the layout pass is logged and that pass is
            // abandoned instead of crashing.
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogHelper.error(TAG, "onLayoutChildren", e)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        return try {
            // Any failure while scrolling is swallowed without logging and reported as zero pixels
            // scrolled.
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Throwable) {
            0
        }
    }

    override fun onScrollStateChanged(state: Int) {
        try {
            // Exceptions from the state change are logged and not rethrown.
            super.onScrollStateChanged(state)
        } catch (e: Exception) {
            LogHelper.error(TAG, "onScrollStateChanged", e)
        }
    }

}
