/*
 * Binds a ShareQinXunItem to a row with an icon, a label and an earn tag. The icon and label are
 * picked from the item's type code, and a tap reports that code through itemClickListener.
 */
package com.yy.onepiece.mobilelive.share

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ShareItemBinder : ItemViewBinder<ShareQinXunItem, ShareItemBinder.ViewHolder>(){
    /**
     * Read at tap time, so it may be set after rows are bound; while it is null, taps do nothing.
     */
    var itemClickListener: IItemClick? = null

    interface IItemClick{
        fun onclick( kind: Int)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_qin_xuan, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ShareQinXunItem) {
        // Uses the same code table as QinXunShareDialog.shareToPlatform: 1, 2, 4 and 5 have their
        // own icons, and any other value falls back to Weibo.
        when (item.type) {
            1 -> {
                holder.icon.setImageResource(R.drawable.share_wechat_icon)
                holder.text.text = "微信"
            }
            2 -> {
                holder.icon.setImageResource(R.drawable.share_moment)
                holder.text.text = "朋友圈"
            }
            4 -> {
                holder.icon.setImageResource(R.drawable.share_qq)
                holder.text.text = "QQ"
            }
            5 -> {
                holder.icon.setImageResource(R.drawable.share_qzone)
                holder.text.text = "QQ空间"
            }
            else -> {
                holder.icon.setImageResource(R.drawable.share_webo)
                holder.text.text = "微博"
            }
        }

        // Both branches set visibility because a recycled holder keeps the previous row's state.
        if(item.showEarn){
            holder.earnTag.visibility = View.VISIBLE
        }else {
            holder.earnTag.visibility = View.GONE
        }

        // Reassigned on every bind so the captured type matches the row now shown.
        holder.itemView.setOnClickListener {
            itemClickListener?.onclick(item.type)
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.qin_xuan_icon)
        val text: TextView = itemView.findViewById(R.id.qin_xuan_txt)
        val earnTag: ImageView = itemView.findViewById(R.id.share_earn)
    }
}
