/*
 * Binds the trailing "more" row of the followed-anchor list. The first tap expands the list in
 * place, and a later tap opens the subscribe list. The expanded state lives on the bean, so a
 * rebind shows the label that matches it.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.HomeViewUtil
import com.yy.onepiece.home.bean.FollowLiveAnchorMoreBean

class FollowLiveAnchorMoreVb : ItemViewBinder<FollowLiveAnchorMoreBean, FollowLiveAnchorMoreVb.ViewHolder>() {

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_follow_item_more, parent, false)
        return ViewHolder(view)
    }

    protected fun bindMoreItem(holder: ViewHolder, item: FollowLiveAnchorMoreBean) {
        item.getModuleData()?.run {
            HomeViewUtil.showBackground(holder.itemView, bodyBackgroundImage, bodyBackgroundColor)
        }
        if (item.isExpand) {
            holder.itemView.findViewById<TextView>(R.id.moreText).text = "查看全部关注"
        } else {
            holder.itemView.findViewById<TextView>(R.id.moreText).text = "查看更多"
        }
        // While collapsed, a tap marks the bean expanded and inserts its followList into the
        // adapter items at this row's position. The new cards land above this row and push it
        // down. If the items are not a MutableList, the label and flag still change but nothing is
        // inserted.
        holder.itemView.setOnClickListener {
            if (!item.isExpand) {
                holder.itemView.findViewById<TextView>(R.id.moreText).text = "查看全部关注"
                item.isExpand = true

                val pos = getPosition(holder)
                val data = adapter.getItems() as? MutableList<Any>
                if (data != null) {
                    data.addAll(pos, item.followList)
                    adapter.notifyItemRangeInserted(pos, item.followList.size)
                }

            } else {
                // Once expanded, the shared listener replaces this lambda and is fired once now.
                // Later taps go straight to the subscribe list until the row is bound again.
                holder.itemView.setOnClickListener(FollowListClickListener.instance)
                FollowListClickListener.instance.onClick(it)
            }
        }

    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ViewHolder {
        return createViewHolder(layoutInflater, viewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FollowLiveAnchorMoreBean) {
        bindMoreItem(holder, item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
