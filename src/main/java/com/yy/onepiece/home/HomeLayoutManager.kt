/*
 * A staggered-grid layout manager for the home feed that chooses one video card to auto-play and
 * decides whether each item fills one column or the full width. onIdleState finds the first
 * auto-play holder among the completely visible items, in this list or in the nested child list.
 * It then asks the shared AutoPlayController to start that holder once scrolling has stopped,
 * waiting one second first when the call does not come from scrolling. autoPlayJob holds the
 * pending start, so each new call or a disable cancels the previous one. The layout, scroll and
 * scroll-state overrides catch exceptions from the superclass instead of letting them propagate.
 */
package com.yy.onepiece.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.home.bean.FollowLiveBean
import com.yy.onepiece.home.bean.IAutoPlayData
import com.yy.onepiece.home.bean.LiveRoomData
import com.yy.onepiece.home.bean.OftenLookOverBean
import com.yy.onepiece.home.bean.SelectProductItemData
import com.yy.onepiece.home.bean.StaggeredGridInfo
import com.yy.onepiece.home.vb.IAutoPlayViewHolder
import com.yy.onepiece.home.view.NestedScrollRecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class HomeLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int = 2,
    val adapter: MultiTypeAdapter,
    val recyclerView: () -> RecyclerView
) : StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {

    private val logTag = "HomeLayoutManager"

    /**
     * Adapter index of the first IAutoPlayData found by the latest search, or -1 when none was
     * found; it is reset at the start of every search.
     */
    private var autoPlayPosition = -1
    /**
     * Coroutine that will start the video; it is replaced on each enabled call that finds a
     * playable holder.
     */
    private var autoPlayJob: Job? = null

    /**
     * A false enable cancels any pending start and hides loading. A holder is rejected if it is
     * missing, not flagged autoPlayVideo, has a topSid that is not positive, or is not completely
     * visible. On rejection, non-scroll calls leave the player as it is, while scroll calls cancel
     * the pending start and hide the player.
     */
    fun onIdleState(enable: Boolean, fromScroll: Boolean) {
        if (!enable) {
            autoPlayJob?.cancel()
            AutoPlayController.instance.toggleLoading(false)
            return
        }

        val holder =
            findFirstCompleteVisibleAutoPlayVH() ?: findChildAutoPlayViewHolder()

        if (holder == null ||
            !holder.autoPlayVideo ||
            holder.topSid <= 0 ||
            !holder.isCompletelyVisible
        ) {
            if (!fromScroll) {
                return
            }

            autoPlayJob?.cancel()
            // 滑动中，隐藏播放器
            AutoPlayController.instance.toggleLoading(false)
            return
        }

        // This runs before the delayed job, so the video view is handed over even if the job is
        // cancelled later.
        AutoPlayController.instance.handleVideoViewChange(holder.videoView)

        autoPlayJob?.cancel()
        autoPlayJob = GlobalScope.launch(Dispatchers.Main) {
            // The recheck of scrollState after the optional delay means a fling that began during
            // the wait stops playback from starting.
            if (!fromScroll) {
                delay(1000)
            }

            if (recyclerView.invoke().scrollState ==
                RecyclerView.SCROLL_STATE_IDLE
            ) {
                AutoPlayController.instance.startVideo(
                    holder.videoView, holder.ivCover, holder.topSid,
                    holder.subSid, holder
                )
            }
        }
    }

    private fun findChildAutoPlayViewHolder(): IAutoPlayViewHolder? {
        // Looks only one level down, into mChildRV, and only when that list is also laid out by a
        // HomeLayoutManager, whose own search is reused.
        if (recyclerView.invoke() is NestedScrollRecyclerView) {
            val childRv = (recyclerView.invoke() as NestedScrollRecyclerView).mChildRV
            val layoutManager = childRv?.layoutManager
            if (layoutManager is HomeLayoutManager) {
                return layoutManager.findFirstCompleteVisibleAutoPlayVH()
            }
        }
        return null
    }

    fun stopAutoPlay() {
        AutoPlayController.instance.toggleLoading()
    }

    private fun findFirstCompleteVisibleAutoPlayVH(): IAutoPlayViewHolder? {
        // Each array has one entry per span, with RecyclerView.NO_POSITION (-1) for a span that
        // has no such item.
        val firstCompletePositions = findFirstCompletelyVisibleItemPositions(null)
        val lastCompleteVisiblePositions = findLastCompletelyVisibleItemPositions(null)
        if (firstCompletePositions == null || firstCompletePositions.isEmpty() ||
            lastCompleteVisiblePositions == null || lastCompleteVisiblePositions.isEmpty()
        ) {
            return null
        }

        // The lambda merges both arrays into the smallest and largest non-negative positions; for
        // example, first [4, 5] and last [7, -1] give start 4 and end 7.
        var start = -1
        var end = -1
        val findVisiblePositions: (tmp: IntArray) -> Unit = {
            for (i in it) {
                if (i >= 0) {
                    start = if (start >= 0) {
                        min(start, i)
                    } else {
                        i
                    }
                    end = if (end >= 0) {
                        max(end, i)
                    } else {
                        i
                    }
                }
            }
        }
        findVisiblePositions.invoke(firstCompletePositions)
        findVisiblePositions.invoke(lastCompleteVisiblePositions)

        autoPlayPosition = -1
        // The itemCount check keeps adapter.items[i] in range for the whole span. If every span
        // reported -1, start stays -1 and nothing is searched.
        if (adapter.itemCount > end && start >= 0) {
            for (i in start..end) {
                val data = adapter.items[i]
                if (data is IAutoPlayData) {
                    autoPlayPosition = i
                    break
                }
            }
        }

        if (autoPlayPosition >= 0) {
            // Only a holder currently bound at that position counts. If the first auto-play item
            // has no holder, or one of another type, null is returned without trying later items.
            recyclerView.invoke().findViewHolderForAdapterPosition(autoPlayPosition)?.let {
                if (it is IAutoPlayViewHolder) {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Returns -1 for out-of-range positions. LiveRoomData takes one column, as does
     * SelectProductItemData of any type except 123 or 130. Those two types fall through to the
     * class check below and, like every unlisted class, get spanCount.
     */
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            if (adapter.itemCount <= position || position < 0) return -1
            adapter.items[position].run {
                if (this is LiveRoomData) {
                    return 1
                } else if (this is SelectProductItemData) {
                    when (this.type) {
                        123, 130 -> Unit
                        else -> return 1
                    }
                }
                return when (this) {
                    is StaggeredGridInfo,
                    is FollowLiveBean,
                    is OftenLookOverBean -> {
                        // 显示两列的数据类型
                        1
                    }
                    else -> {
                        spanCount
                    }
                }
            }
        }
    }

    /**
     * An IndexOutOfBoundsException from the superclass layout is logged instead of crashing.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            LogHelper.logError(logTag, "onLayoutChildren", e)
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        // Any Throwable while scrolling is dropped, and the call reports 0 pixels consumed.
        return try {
            super.scrollVerticallyBy(dy, recycler, state)
        } catch (e: Throwable) {
            return 0
        }
    }

    /**
     * Exceptions from the superclass scroll-state handling are logged and dropped.
     */
    override fun onScrollStateChanged(state: Int) {
        try {
            super.onScrollStateChanged(state)
        } catch (e: Exception) {
            LogHelper.logError(logTag, "onScrollStateChanged", e)
        }
    }
}
