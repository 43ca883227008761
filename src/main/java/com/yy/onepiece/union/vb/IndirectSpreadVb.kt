/*
 * Renders one ChildOwnerInnerBean per row, showing an avatar, a nickname and two order counts.
 * onCreateViewHolder inflates item_indirect_spread, and onBindViewHolder passes the bean to
 * ViewHolder.bind, which writes all the views. A tap opens the indirect spread page for that uid
 * and nickname through NavigationUtils.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.union.bean.ChildOwnerInnerBean
import com.yy.onepiece.utils.NavigationUtils

class IndirectSpreadVb : ItemViewBinder<ChildOwnerInnerBean, IndirectSpreadVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, value: ChildOwnerInnerBean) {
        bindItem(holder, value)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_indirect_spread, parent, false)
        return ViewHolder(v)
    }

    protected fun bindItem(holder: ViewHolder, item: ChildOwnerInnerBean) {
        holder.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: ChildOwnerInnerBean) {
            // default_avatar shows until bean.avatar has loaded.
            GlideUtils.withView(itemView.findViewById<CircleImageView>(R.id.iv_head))
                .load(bean.avatar)
                .placeholder(R.drawable.default_avatar)
                .into(itemView.findViewById<CircleImageView>(R.id.iv_head))

            itemView.findViewById<TextView>(R.id.tvName).text = bean.nickname

            // Each count fills a format string resource: total_spread_order_num takes historyCount
            // and today_spread_order_num takes todayCount. When childOwnerOrderNumBean is null,
            // the safe call passes null as the format argument.
            itemView.findViewById<TextView>(R.id.tv_total_spread).text = String.format(itemView.context.resources.getString(R.string.total_spread_order_num), bean.childOwnerOrderNumBean?.historyCount)
            itemView.findViewById<TextView>(R.id.tv_today_spread).text = String.format(itemView.context.resources.getString(R.string.today_spread_order_num), bean.childOwnerOrderNumBean?.todayCount)

            // uid and nickname come from the bean captured by this bind, so a recycled row
            // navigates for the member it now shows.
            itemView.setOnClickListener {
                NavigationUtils.openIndirectSpread(itemView.context, bean.uid, bean.nickname)
            }
        }
    }
}
