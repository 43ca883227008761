/*
 * Renders one placeholder row explaining why no recommendations from followed sellers are shown.
 * bindFollowStatus compares followStatus with three FollowStatusInfo.FollowStatusType values and
 * picks the icon, the message and whether the login link is visible. The link's tap handler opens
 * the login screen.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.FollowStatusInfo
import com.yy.onepiece.home.bean.SelectProductFollowStatusInfo
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class SelectProductFollowStatusVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Throws ClassCastException unless the item is a SelectProductFollowStatusInfo and the
        // holder came from createViewHolder.
        bindFollowStatus(holder as ViewHolder, item as SelectProductFollowStatusInfo)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_select_product_follow_state, parent, false)
        val viewHolder = ViewHolder(itemView)
        return viewHolder
    }

    protected fun bindFollowStatus(holder: ViewHolder, item: SelectProductFollowStatusInfo) {
        // Only these three statuses change the views. Any other value leaves the icon, text and
        // login visibility that a recycled holder last had, and only UNLOGIN shows the login link.
        if (item.followStatus == FollowStatusInfo.FollowStatusType.UNLOGIN.type()) {
            holder.statusIcon.setImageResource(R.drawable.ico_follow_no_living)
            holder.loginText.visibility = View.VISIBLE
            holder.statusText.text = "请登录后查看关注商家的推荐宝贝"
        } else if (item.followStatus == FollowStatusInfo.FollowStatusType.LOGIN_WITHOUT_FOLLOW.type()) {
            holder.statusIcon.setImageResource(R.drawable.bg_search_product_empty)
            holder.loginText.visibility = View.GONE
            holder.statusText.text = "您没有关注任何主播"
        } else if (item.followStatus == FollowStatusInfo.FollowStatusType.FOLLOW_NO_LIVING.type()) {
            holder.statusIcon.setImageResource(R.drawable.bg_search_product_empty)
            holder.loginText.visibility = View.GONE
            holder.statusText.text = "您关注的主播没有设置推荐商品\n去看看别的吧"
        }
        // The handler is attached on every bind whatever the status, but while the link is GONE it
        // cannot be tapped. It starts login through NavigationUtils.startLoginClearTask with the
        // row's context.
        holder.loginText.onClick {
            NavigationUtils.startLoginClearTask(holder.itemView.context)
        }

    }

    /**
     * Views are looked up once per holder and reused across binds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val statusIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val statusText = itemView.findViewById<TextView>(2131300017)
        val loginText = itemView.findViewById<TextView>(R.id.tvLogin)
    }
}
