/*
 * Binds a carousel module: a cover image, an arrow that shows only when there is a body action,
 * and a ViewFlipper holding one inflated text panel per entry in item.data. Flipping starts when
 * the holder attaches, and only if there are at least two panels. It stops when the holder
 * detaches, and a click runs the module's body action and reports it.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.CarouselModuleData
import com.yy.onepiece.statistic.StatisticReporter
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_carousel_module.*

class CarouselModuleVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    // Milliseconds between panel changes, applied to the flipper during each bind.
    private val flipIntervalMs: Int = 2000

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createItemViewHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        bindCarousel(holder as ViewHolder, data as CarouselModuleData)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        startFlipping(holder as ViewHolder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        stopFlipping(holder as ViewHolder)
    }

    protected fun createItemViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_carousel_module, parent, false)
        return ViewHolder(view)
    }

    protected fun bindCarousel(holder: ViewHolder, item: CarouselModuleData) {
        GlideUtils.withView(holder.ivCover)
                .load(item.thumb)
                .placeholder(R.drawable.pic_default_small)
                .into(holder.ivCover)

        // A null bodyActionType counts as 0, so the arrow shows only for positive types.
        holder.ivArrow.visibility = if ((item.bodyActionType ?: 0) > 0) View.VISIBLE else View.GONE

        // A recycled holder still holds the previous module's panels, so they are cleared before
        // new ones are added; an empty data list leaves the flipper empty.
        holder.viewFlipper.removeAllViews()
        for (carousel in item.data) {

            var rootView = LayoutInflater.from(holder.itemView.context).inflate(R.layout.item_carousel_module_flipper, null, false)
            if (rootView != null) {
                rootView.findViewById<TextView>(R.id.tvTitle).text = carousel.title
                rootView.findViewById<TextView>(R.id.tvDesc).text = carousel.description
                // A null description counts as empty, because isEmpty() then yields null, which is
                // not false.
                rootView.findViewById<TextView>(R.id.tvDesc).visibility = if (carousel.description?.isEmpty() != false) View.GONE else View.VISIBLE

                holder.viewFlipper.flipInterval = flipIntervalMs
                // -1 is MATCH_PARENT for both width and height.
                holder.viewFlipper.addView(rootView, -1, -1)
            }
        }

        holder.itemView.setOnClickListener(CarouselClickListener(item, holder))

    }

    protected fun startFlipping(holder: ViewHolder) {
        // onViewAttachedToWindow delegates here, so the base class attach handling must still be called.
        super.onViewAttachedToWindow(holder)
        // With zero or one panel there is nothing to cycle, so the flipper is left still.
        if (holder.viewFlipper.childCount > 1) {
            holder.viewFlipper.startFlipping()
        }
    }

    protected fun stopFlipping(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.viewFlipper.stopFlipping()
    }

    override fun reportExposure() {
        for (holder in holders) {
            if (!isHolderAttached(holder)) continue
            val item = adapter.items[holder.adapterPosition]
            if (item is CarouselModuleData) {
                // The reported position is one-based.
                StatisticReporter.reportModuleItemExposure(item.tabId, item.type, item.id,
                        holder.adapterPosition + 1, 0L, 0L, 0L, "", "")
            }
        }
    }

    // Keeps the holder rather than a position, so adapterPosition is read at click time.
    private class CarouselClickListener(val data: CarouselModuleData, val holder: ViewHolder) : View.OnClickListener {

        override fun onClick(view: View) {
            var actionType = data.bodyActionType
            // With no body action type the click does nothing and nothing is reported.
            if (actionType != null) {
                HomeActionUtils.executeActionSimple(view.context, actionType, data.bodyActionValue, null)
                StatisticReporter.reportModuleItemClick(data.tabId, data.type, data.id,
                        holder.adapterPosition + 1, 0L, 0L, 0L, "", "", data.bodyActionValue, actionType)
            }
        }
    }

    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
