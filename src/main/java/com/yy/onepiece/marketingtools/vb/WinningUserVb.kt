package com.yy.onepiece.marketingtools.vb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

/**
 * One winner of a welfare task: avatar, nickname and, for a free-buy task (type "2"), how many
 * people helped them. The count comes from joinCount (keyed by the buyer id) when it holds the
 * buyer, else from the record.
 */
class WinningUserVb(private val taskType: String, private val joinCount: Bundle?) :
    ItemViewBinder<AwardRecordInfo, WinningUserVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_winning_user, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AwardRecordInfo) {
        GlideUtils.withView(holder.ivAvatar).load(item.headPortrait).placeholder(R.drawable.default_avatar).into(holder.ivAvatar)
        holder.tvName.text = item.nickname
        val count = joinCount?.getLong(item.buyerId.toString(), (item.joinCount ?: 0).toLong()) ?: (item.joinCount ?: 0).toLong()
        if (taskType == "2" && count > 0) {
            holder.tvJoinCount.visibility = View.VISIBLE
            holder.tvJoinCount.text = "${count}人助力"
        } else {
            holder.tvJoinCount.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivAvatar: ImageView = view.findViewById(R.id.ivAvatar)
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvJoinCount: TextView = view.findViewById(R.id.tvJoinCount)
    }
}
