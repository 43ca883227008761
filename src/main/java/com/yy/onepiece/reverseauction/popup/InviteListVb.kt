/*
 * Binds JSON invite records to list rows showing an avatar, a nickname and how long ago the record
 * was created. The org.json getters throw if headImgUrl, nickname or fromCreateTime is missing, so
 * every item must carry all three.
 */
package com.yy.onepiece.reverseauction.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import org.json.JSONObject

class InviteListVb : ItemViewBinder<JSONObject, InviteListVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder, item: JSONObject) = bindViewHolder(holder, item)

    protected fun bindViewHolder(holder: ViewHolder, item: JSONObject) {
        GlideUtils.withView(holder.avatarView)
                .load(item.getString("headImgUrl"))
                .placeholder(R.drawable.default_avatar)
                .centerCrop()
                .into(holder.avatarView)
        holder.tvName.text = item.getString("nickname")
        // fromCreateTime is read as elapsed milliseconds and cut to the largest unit under its
        // limit, with integer division dropping remainders. For example, 90000 gives 1 minute.
        // 5400000 passes the one-hour limit of 3600000 and gives 1 hour. 200000000 gives 2 days.
        item.getLong("fromCreateTime").run {
            holder.tvTime.text =
                    when {
                        // Any value below 60000 lands here, including negative values.
                        this < 1 * 60 * 1000L -> "${this / 1000}秒前"
                        this < 60 * 60 * 1000L -> "${this / 1000 / 60}分钟前"
                        this < 24 * 60 * 60 * 1000L -> "${this / 1000 / 60 / 60}小时前"
                        else -> "${this / 1000 / 60 / 60 / 24}天前"
                    }
        }
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_reverse_auction_invite_list, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView: ImageView = this.itemView.findViewById(R.id.iv_head_icon)
        val tvName: TextView = this.itemView.findViewById(R.id.tv_nickname)
        val tvTime: TextView = this.itemView.findViewById(R.id.tv_time)
    }

}
