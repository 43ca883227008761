/*
 * Binds a TitleModuleData to the title-module row. onCreateViewHolder and onBindViewHolder only
 * delegate to the protected createViewHolder and bindItem, so subclasses can reuse the same
 * inflation and binding. bindItem picks where the subtitle appears from the style, fills the title
 * and background, and then decides whether the row is tappable. Subclasses see taps through
 * onItemClick, which runs before the item's action is executed.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.HomeViewUtil
import com.yy.onepiece.home.bean.TitleModuleData
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_title_module.*

open class TitleVb : ItemViewBinder<TitleModuleData, TitleVb.ViewHolder>() {
    override fun onBindViewHolder(holder: ViewHolder, item: TitleModuleData) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_title_module,parent,false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: TitleModuleData) {

        // Style 2 puts the subtitle in rightSubTitle, or an empty string when it is null or empty,
        // and leaves tvSubTitle hidden. Any other style shows tvSubTitle only when the subtitle
        // has text.
        if (item.style == 2) {
            holder.tvSubTitle.visibility = View.VISIBLE
            holder.rightSubTitle.text = if (!item.subTitle.isNullOrEmpty()) {
                item.subTitle
            } else {
                ""
            }
            holder.tvSubTitle.visibility = View.GONE
        } else {
            holder.tvSubTitle.apply {
                this.text = item.subTitle
            }
            holder.tvSubTitle.visibility = if (!item.subTitle.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Cleared so that a reused holder keeps no text from an earlier style-2 item.
            holder.rightSubTitle.text = ""
        }

        holder.tvTitle.text = item.title

        HomeViewUtil.showBackground(holder.itemView, item.backgroundImage, item.backgroundColor)

        // A row is tappable only when clickable equals 1 and actionValue has text. The arrow and
        // the listener are set together or cleared together, because holders are reused across
        // items.
        if (item.clickable == 1 && !item.actionValue.isNullOrEmpty()) {
            holder.rightSubTitle.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_right_gray_home,
                0
            )
            holder.itemView.setOnClickListener {
                onItemClick()
                HomeActionUtils.executeActionSimple(holder.itemView.context, item.actionType, item.actionValue, null)
            }
        } else {
            holder.rightSubTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.itemView.setOnClickListener(null)
        }
    }

    open fun onItemClick() {}

    // LayoutContainer lets the synthetic view accessors resolve against containerView.
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
