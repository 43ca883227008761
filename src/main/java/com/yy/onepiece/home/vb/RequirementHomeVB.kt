/*
 * Renders a home-feed module from RequirementModuleData: the first entry of its data list supplies
 * a cover image and a list of entries, which are laid out two per page inside a ViewFlipper that
 * starts flipping once pages exist. createViewHolder inflates the container layout, and
 * bindViewHolder casts the holder and item before handing them to bindModule. bindModule builds
 * each page through bindInfoCell and bindInfo. A tap on the click area logs an analytics event and
 * a module-click statistic, then opens the looking-for-good screen. reportExposure sends an
 * exposure statistic for each attached holder whose adapter item is module data.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.lookforgood.PriceFormatter
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.RequirementHomeInfo
import com.yy.onepiece.home.bean.RequirementModuleData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

import org.jetbrains.anko.sdk19.coroutines.onClick

class RequirementHomeVB : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindModule(holder as ViewHolder, item as RequirementModuleData)
    }

    protected fun bindModule(holder: ViewHolder, item: RequirementModuleData) {
        val itemView = holder.itemView
        // An empty data list hides the whole item view, and nothing else is bound.
        if (item.data.size == 0) {
            itemView.visibility = View.GONE
        } else {
            val parentInfo = item.data[0]
            // Each flipper page shows two entries side by side
            val size = parentInfo.list.size / 2 + if (parentInfo.list.size % 2 > 0) 1 else 0
            for (k in 0 until size) {
                var info1: RequirementHomeInfo? = null
                // info2 takes the even index and fills the left cell (contentLayout1), while info1
                // takes the odd index and fills the right cell.
                val info2 =
                    if (parentInfo.list.size > k * 2) parentInfo.list[k * 2] else null
                // On the last page of an odd-length list this is false, so info1 stays null and
                // bindInfoCell hides the right cell.
                if (parentInfo.list.size > k * 2 + 1) {
                    info1 = parentInfo.list[k * 2 + 1]
                }
                // The page is inflated without a parent, so its size comes from the MATCH_PARENT
                // params passed to addView below.
                val viewLayout =
                    LayoutInflater.from(itemView.context)
                        .inflate(R.layout.item_home_requirement_flipper, null, false)
                val contentLayout1 = viewLayout.findViewById<View>(R.id.contentLayout1)
                bindInfoCell(contentLayout1, info2)
                val contentLayout2 = viewLayout.findViewById<View>(R.id.contentLayout2)
                bindInfoCell(contentLayout2, info1)
                itemView.findViewById<ViewFlipper>(R.id.llContent).addView(
                    viewLayout,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
            // size is above zero exactly when the list has at least one entry, so the flipper only
            // starts when it holds a page.
            if (size > 0) {
                itemView.findViewById<ViewFlipper>(R.id.llContent).startFlipping()
            }
            GlideUtils.withView(itemView.findViewById<ImageView>(R.id.cover))
                .load(parentInfo.headPic)
                .into(itemView.findViewById<ImageView>(R.id.cover))
            val clickView = itemView.findViewById<View>(R.id.clickView)
            clickView.onClick {
                UmengAnalytics.onEvent(
                    AppUtils.getAppContext(),
                    ""
                )
                // The reported position is the holder's 1-based index in holders, not its adapter
                // position.
                StatisticReporter.reportModuleItemClick(
                    item.tabId, item.type, item.id, holders.indexOf(holder) + 1, 0, 0, 0, "", "",
                    item.actionValue, item.actionType
                )
                NavigationUtils.openLookingForGood(itemView.context)
            }
        }
    }

    /**
     * A null entry hides its cell. Otherwise a cell hidden by an earlier bind is made visible
     * again before its text is set.
     */
    private fun bindInfoCell(layout: View, info: RequirementHomeInfo?) {
        if (info == null) {
            layout.visibility = View.GONE
        } else {
            if (layout.visibility == View.GONE) {
                layout.visibility = View.VISIBLE
            }
            bindInfo(info, layout)
        }
    }

    private fun bindInfo(
        info: RequirementHomeInfo,
        layout: View
    ) {
        val tvContent = layout.findViewById<TextView>(R.id.tvContent)
        tvContent.text = info.title
        // Only the first part of the formatted min/max range is shown in the price view.
        val formatPriceRange = PriceFormatter.formatPriceRange(info.min, info.max)
        val tvPrice = layout.findViewById<TextView>(R.id.tvPrice)
        tvPrice.text = formatPriceRange.first + ""
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(
            R.layout.item_home_requirement_container, parent,
            false
        )
        return ViewHolder(view)
    }

    override fun reportExposure() {
        for (viewHolder in holders) {
            if (isHolderAttached(viewHolder)) {
                // The adapter is asserted non-null, and the holder's current adapter position
                // selects its item. Items of any other type are skipped.
                val data = adapter!!.items[viewHolder.getAdapterPosition()]
                if (data is RequirementModuleData) {
                    StatisticReporter.reportModuleItemExposure(
                        data.tabId,
                        data.type,
                        data.id,
                        holders.indexOf(viewHolder) + 1,
                        0,
                        0,
                        0,
                        "",
                        ""
                    )
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
