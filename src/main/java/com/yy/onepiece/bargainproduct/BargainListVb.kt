/*
 * Binds one JSON object per row into a bargain ranking list, drawing each row through the VH
 * holder. Rows with an empty JSON object show a placeholder with a position-based rank. Filled
 * rows show rank, level medal, avatar, nickname and the two cut amounts. They also show a can-buy
 * label when the rank fits within stock, and a highlight when the row's sponsor is the signed-in
 * user and isPop is false. Each branch resets the visibility, drawables and colours it touches, so
 * recycled holders carry no state over.
 */
package com.yy.onepiece.bargainproduct

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.medal.MedalUtil
import org.json.JSONObject

/**
 * stock is the rank cutoff for the can-buy label; isPop set to true turns off the own-row
 * highlight.
 */
class BargainListVb(private val stock: Int, private val isPop: Boolean) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, root: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, root)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, item: Any?) {
        // Every item must be a JSONObject and every holder a VH, or these casts throw
        // ClassCastException.
        bindItem(viewHolder as VH, item as JSONObject)
    }

    protected fun createViewHolder(inflater: LayoutInflater, root: ViewGroup): VH {
        val itemView = inflater.inflate(R.layout.item_bargain_list, root, false)
        return VH(itemView)
    }

    protected fun bindItem(viewHolder: VH, item: JSONObject) {
        // An object with no keys marks a vacant slot rather than a participant.
        if (item.length() == 0) {
            // Empty slot: show the position-based rank and a placeholder name
            viewHolder.tvRank.text = "${getPosition(viewHolder) + 1}"
            viewHolder.tvBargainPrice.visibility = View.GONE
            viewHolder.tvName.text = "虚席以待"
            // Clears any medal icon left on a recycled holder by an earlier filled row.
            viewHolder.tvName.setCompoundDrawables(null, null, null, null)
            GlideUtils.withView(viewHolder.itemView)
                    .load(R.drawable.default_avatar)
                    .dontAnimate()
                    .into(viewHolder.avatarView)
            // Resets a highlight colour that a recycled holder may still carry from an own-row
            // bind.
            viewHolder.itemView.setBackgroundColor(Color.WHITE)
            viewHolder.tvPrice?.isVisible = false
            viewHolder.tvCanBuy?.isVisible = false
        } else {
            val rank = item.optInt("rank")
            val level = item.optInt("level")
            // Only positive levels get a medal icon; zero or a missing level clears the drawable.
            if (level > 0) {
                viewHolder.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(MedalUtil.getUserLevelIcon(level), 0, 0, 0)
            } else {
                viewHolder.tvName.setCompoundDrawables(null, null, null, null)
            }
            viewHolder.tvRank.text = rank.toString()
            // getString and the getLong calls below throw JSONException when avatar,
            // maxReducePrice or totalReducePrice is absent, so filled rows need all three keys.
            GlideUtils.withView(viewHolder.itemView)
                    .load(`item`.getString("avatar"))
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .into(viewHolder.avatarView)
            viewHolder.tvName.text = item.optString("nickname")
            viewHolder.tvBargainPrice.visibility = View.VISIBLE
            viewHolder.tvBargainPrice.text = "最多一刀砍去¥${PriceUtils.formatYuanTrimmed(item.getLong("maxReducePrice"))}"
            viewHolder.tvPrice.visibility = View.VISIBLE
            viewHolder.tvPrice.text = "已砍去\n¥${PriceUtils.formatYuanTrimmed(item.getLong("totalReducePrice"))}"
            // With stock 3, ranks 1 to 3 show the label and rank 4 hides it.
            viewHolder.tvCanBuy.isVisible = rank <= stock
            val sponsorUid = item.optLong("sponsor", 0L)
            // A missing sponsor reads as 0L before being compared with the signed-in user id.
            if (sponsorUid == AuthCore.getInstance().userId && !isPop) {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FFFAEE"))
                viewHolder.tvPrice.setTextColor(Color.parseColor("#ff331f"))
            } else {
                viewHolder.itemView.setBackgroundColor(Color.WHITE)
                viewHolder.tvPrice.setTextColor(Color.parseColor("#303030"))
            }
        }
    }

    /**
     * Looks up each child view once, so binds reuse the references.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvRank = v.findViewById<TextView>(R.id.tv_rank)
        val avatarView = v.findViewById<ImageView>(R.id.iv_avatar)
        val tvName = v.findViewById<TextView>(R.id.tv_nick_name)
        val tvBargainPrice = v.findViewById<TextView>(R.id.tv_bargain_price)
        val tvPrice = v.findViewById<TextView>(R.id.tv_price)
        val tvCanBuy = v.findViewById<TextView>(R.id.tv_can_buy)
    }

}
