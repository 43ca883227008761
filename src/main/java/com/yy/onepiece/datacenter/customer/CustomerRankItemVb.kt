/*
 * Binds one customer ranking row in a multitype RecyclerView list. Each RankDetail fills in the
 * amount, the order count, the nickname, the last purchase date and the avatar. The rank number
 * comes from the holder's adapter position, not from the item. Tapping a row with account info
 * opens a user info card popup for that uid.
 */
package com.yy.onepiece.datacenter.customer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.common.util.findSupportFragmentManager
import com.yy.onepiece.R
import com.yy.onepiece.datacenter.Formats
import com.yy.onepiece.datacenter.api.customer.CustomerRankConfig
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

class CustomerRankItemVb : ItemViewBinder<CustomerRankConfig.CustomerRankConfigData.RankDetail, CustomerRankItemVb.VH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_data_center_customer_rank, parent, false))
    }

    override fun onBindViewHolder(holder: VH, item: CustomerRankConfig.CustomerRankConfigData.RankDetail) {
        // The total is shown after a yuan sign, formatted by PriceUtils.formatYuanTrimmed.
        holder.amountView.text = "￥${PriceUtils.formatYuanTrimmed(item.totalAmount)}"
        // The rank follows the row's place in the adapter, so it changes only when the row is
        // rebound after a move.
        holder.rankNumberView.text = Formats.formatCountPlusOne(holder.adapterPosition)
        // A null accountInfo or nickname leaves the name blank instead of showing "null".
        holder.nameView.text = item.accountInfo?.nickname ?: ""
        // The order count is followed by the unit 笔.
        holder.countView.text = "${item.totalQuantity}笔"
        holder.descView.text = "最近一次购买:${Formats.formatDateYmd(item.lastOrderTime)}"

        // A null accountInfo gives Glide a null model. With no fallback or error drawable set,
        // Glide then shows default_avatar.
        GlideUtils.withView(holder.itemView).load(item.accountInfo?.avator)
                .placeholder(R.drawable.default_avatar).into(holder.avatarView)

        // The listener is replaced on every bind, so a recycled row opens the card for its current
        // item. Rows without accountInfo ignore taps.
        holder.itemView.onClick {
            item.accountInfo?.let {
                val dialog = UserInfoCardPopupComponent.newInstance(it.uid)
                // If the context yields no FragmentManager, the !! throws a NullPointerException.
                dialog.show(holder.itemView.context.findSupportFragmentManager()!!, "")
            }
        }
    }

    /**
     * Looks up the row's child views once per inflated view, so binds do not call findViewById
     * again.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val rankNumberView: TextView = view.findViewById(R.id.rank_number)
        val nameView: TextView = view.findViewById(R.id.name)
        val descView: TextView = view.findViewById(R.id.desc)
        val countView: TextView = view.findViewById(R.id.count)
        val amountView: TextView = view.findViewById(R.id.amount)
        val avatarView: ImageView = view.findViewById(R.id.avatar)
    }
}
