/*
 * Base binder for staggered-grid home cards. bindItem applies the module background, wires a click
 * that runs the item's action and reports it, and plays a one-time fade-in. applyItemPadding uses
 * the span index and the configured spanCount to give edge columns a 10dp outer side, and it drops
 * the top gap for rows that follow a title module. Subclasses may override the two reporting
 * hooks, which send the item's own pos as a 1-based position.
 */
package com.yy.onepiece.home.vb

import android.view.View
import android.view.animation.AlphaAnimation
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.yy.common.util.toDp
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.HomeViewUtil
import com.yy.onepiece.home.bean.ItemData
import com.yy.onepiece.home.bean.StaggeredGridInfo
import com.yy.onepiece.home.bean.TitleModuleData
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.extensions.LayoutContainer

/**
 * spanCount must match the layout manager's span count, because applyItemPadding uses it to detect
 * the last column.
 */
abstract class StaggeredGridBaseVb<T : StaggeredGridInfo, VH : StaggeredGridBaseVb.ViewHolder>(private var spanCount: Int = 2) : TrackedViewBinder<T, VH>() {

    private val animationDuration = 1000L

    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount
    }

    override fun bindItem(holder: VH, item: T) {
        item.moduleData?.let {
            HomeViewUtil.showBackground(holder.itemView, it.bodyBackgroundImage, it.bodyBackgroundColor)
        }

        holder.itemView.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        HomeActionUtils.executeActionSimple(holder.itemView.context, item.actionType, item.actionValue, item)
                        // The click is reported with item.pos, not the holder's adapter position.
                        reportItemClick(item.pos, item)
                    }
                }
        )


        //动画
        animateIn(holder, item)
    }

    override fun applyItemPadding(holder: VH) {
        super.applyItemPadding(holder)
        val view = holder.itemView
        // With layout params of any other type, the padding stays as the base step set it.
        val layoutParams = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return

        // With spanCount 2, spanIndex 0 gets left 10dp and right 5dp, and spanIndex 1 gets left
        // 5dp and right 10dp. With spanCount 3, the middle column gets 5dp on both sides. With
        // spanCount 1, the first branch applies.
        val a5 = if (isAfterTitleModule(holder)) 0 else 5.toDp()
        val spanIndex = layoutParams.spanIndex
        if (spanIndex == 0)
            holder.itemView.setPadding(10.toDp(), a5, 5.toDp(), 5.toDp())
        else if (spanIndex == spanCount - 1)
            holder.itemView.setPadding(5.toDp(), a5, 10.toDp(), 5.toDp())
        else
            holder.itemView.setPadding(5.toDp(), a5, 5.toDp(), 5.toDp())
    }

    override fun detachFromWindow(holder: VH) {
        super.detachFromWindow(holder)
        cancelAnimation(holder)
    }


    private fun animateIn(holder: VH, item: T) {
        // The flag is cleared before animating, so later rebinds of the same item do not fade in
        // again.
        if (item.shouldFade) {
            item.shouldFade = false
            val view = holder.itemView
            val animation = AlphaAnimation(0f, 1f)
            animation.duration = animationDuration
            view.startAnimation(animation)
        } else {
            // Without a fade, any animation left running on the recycled view from an earlier item
            // is stopped.
            cancelAnimation(holder)
        }
    }

    private fun cancelAnimation(holder: VH) {
        val animation = holder.itemView.animation
        if (animation != null && !animation.hasEnded()) {
            holder.itemView.clearAnimation()
        }
    }


    /**
     * 判断本行首列的上一个数据是否为标题模块
     */
    private fun isAfterTitleModule(holder: ViewHolder): Boolean {
        val lp = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams ?: return false
        // Subtracting spanIndex steps back to just before the row's first column, which assumes a
        // row's items have adjacent positions. For example, with a title at 2 and cards at 3 (span
        // 0) and 4 (span 1), both cards give posUpper 2 and lose their top gap.
        val posUpper = holder.adapterPosition - 1 - lp.spanIndex
        if (posUpper < 0) {
            return false
        } else if (adapter.items.size > posUpper) {
            return adapter.items[posUpper] is TitleModuleData
        }
        return false
    }


    override fun reportExposure() {
        for (holder in holders) {
            if (isHolderAttached(holder)) {
                adapter.items[holder.adapterPosition].let {
                    if (it is StaggeredGridInfo) {
                        // The exposure is reported with the item's own pos rather than the
                        // holder's adapter position.
                        reportItemExposure(it.pos, it)
                    }
                }
            }
        }
    }


    /**
     * 让StaggeredGridLayoutManager重新分配span
     */
    fun invalidateSpans(holder: ViewHolder) {
        // This does nothing unless the view is attached to a RecyclerView that uses a
        // StaggeredGridLayoutManager.
        val parent = holder.itemView.parent
        if (parent is RecyclerView) {
            val lm = parent.layoutManager
            if (lm != null && lm is StaggeredGridLayoutManager) {
                lm.invalidateSpanAssignments()
            }
        }
    }


    open class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

    /**********************************统计事件 *******************************************************/

    open fun reportItemClick(pos: Int, info: T) {
        // The position is sent 1-based together with the item's action value and type, and the
        // remaining ids are fixed at zero or empty.
        StatisticReporter.reportItemClickWithSource(info as ItemData,
                (pos + 1),
                0, 0, 0L, "", info.actionValue, info.actionType)
    }

    open fun reportItemExposure(pos: Int, info: StaggeredGridInfo) {
        StatisticReporter.reportItemClick(info as ItemData,
                (pos + 1),
                0, 0, 0L, "")
    }
}
