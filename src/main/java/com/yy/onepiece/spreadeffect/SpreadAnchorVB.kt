package com.yy.onepiece.spreadeffect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.spreadeffect.bean.SpreadAnchorInfo
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent

class SpreadAnchorVB(context: Context) : ItemViewBinder<SpreadAnchorInfo, SpreadAnchorVB.SpreadAnchorVH>() {

    val context: Context? = context

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SpreadAnchorVH {
        return SpreadAnchorVH(inflater.inflate(R.layout.item_spread_anchor_detail, parent, false))
    }

    override fun onBindViewHolder(holder: SpreadAnchorVH, item: SpreadAnchorInfo) {
        GlideUtils.withView(holder.avatarView)
                .load(item.salesmanInfo.avator)
                .dontAnimate()
                .a(holder.avatarView)
        holder.nicknameView.text = item.salesmanInfo.nickname
        holder.sellCountView.text = "推广销量：${item.spreadSalesOrderNum}"
        // The context is cast to EffectDetailActivity here, so clicks throw ClassCastException if
        // this binder was built with any other context.
        holder.itemView?.setOnClickListener({
            UserInfoCardPopupComponent().also {
                it.setParentFragmentManager((context as EffectDetailActivity).supportFragmentManager)
            }.show(Bundle().also {
                // The card reads the anchor's uid as a Long stored under the user_uid key.
                it.putLong("user_uid", item.salesmanInfo.yyUid.toLong())
            })
        })
    }

    /**
     * All three ids must exist in item_spread_anchor_detail, otherwise creating the holder fails.
     */
    class SpreadAnchorVH(v: View) : RecyclerView.ViewHolder(v) {
        val avatarView: CircleImageView = v.findViewById(R.id.ivAvatar)
        val nicknameView: TextView = v.findViewById(R.id.tvNickname)
        val sellCountView: TextView = v.findViewById(R.id.tvSpreadSellCount)
    }
}
