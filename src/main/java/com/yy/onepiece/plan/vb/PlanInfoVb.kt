/*
 * Binds PlanInfo items to a plan card showing the first media entry as cover, the media count,
 * name, formatted reward percent, validity and status. Status color and arrow icon are set per
 * item, and the holder keeps the layout's original values so recycled rows can be reset. When a
 * Handler is given, taps on the row are throttled and passed on with the row's adapter position.
 */
package com.yy.onepiece.plan.vb

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.plan.model.PlanInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import java.util.concurrent.TimeUnit

/**
 * 计划信息表项
 */
class PlanInfoVb(
    private val handler: Handler? = null
) : ItemViewBinder<PlanInfo, PlanInfoVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_plan_info, parent, false))
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: PlanInfo) {
        // With no media, any pending load is cleared and the image is emptied, so a recycled row
        // does not keep the previous plan's cover.
        if (item.media.isNotEmpty()) {
            GlideUtils.withView(holder.coverImage)
                .load(item.media[0])
                .into(holder.coverImage)
        } else {
            GlideUtils.withView(holder.coverImage).clear(holder.coverImage)
            holder.coverImage.setImageDrawable(null)
        }
        // Shows 0 when there is no media.
        holder.imageCountView.text = "${item.media.size}"
        holder.titleView.text = item.name
        // The reward text is the fixed label followed by PriceUtils' formatting of the percent.
        holder.rewardView.text = "佣金${PriceUtils.formatPercent(item.percent)}"
        holder.subtitleView.text = item.validity
        holder.statusView.text = item.statusText
        // Status 1 and 2 set their own color and arrow; others use the layout's defaults.
        when (item.status) {
            1 -> {
                holder.statusView.setTextColor(Color.parseColor("#22b05e"))
                holder.arrowView.setImageResource(R.drawable.ic_arrow_right_green)
            }
            2 -> {
                holder.statusView.setTextColor(Color.parseColor("#a6a6a6"))
                holder.arrowView.setImageResource(R.drawable.ic_arrow_right_gray)
            }
            else -> {
                // Holders are recycled, so restoring the saved defaults keeps a row that was bound
                // to status 1 or 2 from keeping that color and arrow.
                holder.statusView.setTextColor(holder.defaultStatusColors)
                holder.arrowView.setImageDrawable(holder.defaultArrow)
            }
        }
        handler?.let {
            // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
            // double tap fires once. adapterPosition is read at click time, so it reflects moves
            // made after binding.
            holder.itemView.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    handler.onItemClick(holder.adapterPosition, item)
                }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage = view.findViewById<ImageView>(R.id.ivCover)
        val imageCountView = view.findViewById<TextView>(R.id.tvImageCount)
        val titleView = view.findViewById<TextView>(R.id.tvName)
        val rewardView = view.findViewById<TextView>(R.id.tvReward)
        val subtitleView = view.findViewById<TextView>(R.id.tvSubtitle)
        val arrowView = view.findViewById<ImageView>(R.id.ivArrow)
        val statusView = view.findViewById<TextView>(R.id.tvStatus)
        /**
         * Captured when the holder is built, before any bind changes them, so they hold the
         * layout's original status color and arrow.
         */
        val defaultStatusColors = statusView.textColors
        val defaultArrow = arrowView.drawable
    }

    interface Handler {
        fun onItemClick(postion: Int, planInfo: PlanInfo)
    }
}
