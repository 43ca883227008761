/*
 * Binds one bid record per row in a bid-history list, filling the avatar, masked nickname,
 * formatted time and price, an optional level icon beside the nickname, and a state label. Row
 * order matters: the row at adapter position 0 gets the enabled, highlighted state and every later
 * row is shown as out-bid. The owning screen sets status and productInfo on the binder. status
 * picks the top row's label, and productInfo gates a tap that opens the blacklist popup for that
 * bidder.
 */
package com.yy.onepiece.product.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.bean.BiddingRecord
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.NicknameMasker
import com.yy.common.util.PriceUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.medal.MedalUtil
import com.yy.onepiece.watchlive.component.popup.BlacklistPopupComponent

/**
 * 出价明细
 */
class BiddingRecordVb : ItemViewBinder<BiddingRecord, BiddingRecordVb.ViewHolder>() {

    /**
     * Read only for the top row: a value of 2 shows 成交, and any other value shows 领先.
     */
    var status: Int = 0
    /**
     * Stays null until the screen assigns it; while it is null, row taps do nothing.
     */
    var productInfo: ProductInfo? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: BiddingRecord) {
        // 头像
        GlideUtils.withView(holder.containerView)
                .load(item.avater)
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(holder.avatar)
        // 昵称
        holder.nameView.text = NicknameMasker.maskNickname(item.nickName
                ?: "")

        // 时间
        holder.timeView.text = TimeFormatter.format(item.createTime, "year-mon-day hour:min")

        // 价格
        holder.priceView.text = PriceUtils.formatYuanWithSymbolShared(item.productPrice)

        // Zero from getUserLevelIcon means there is no icon for this level. The else branch clears
        // any drawable left over from a recycled row.
        if (MedalUtil.getUserLevelIcon(item.level) != 0) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(
                    holder.itemView.resources.getDrawable(MedalUtil.getUserLevelIcon(item.level)),
                    null, null, null)
        } else {
            holder.nameView.setCompoundDrawables(null, null, null, null)
        }

        // Both branches set the enabled flag, text and both colors, so a recycled holder never
        // keeps styling from the other branch.
        if (getPosition(holder) == 0) {
            holder.stateView.isEnabled = true
            val text = if (status == 2) "成交" else "领先"
            holder.stateView.text = text
            holder.stateView.setTextColor(Color.parseColor("#ff331f"))
            holder.priceView.setTextColor(Color.parseColor("#ff331f"))
        } else {
            holder.stateView.isEnabled = false
            holder.stateView.text = "出局"
            holder.stateView.setTextColor(Color.parseColor("#a6a6a6"))
            holder.priceView.setTextColor(Color.parseColor("#a6a6a6"))
        }

        holder.containerView.setOnClickListener {
            productInfo?.let {
                val ownerId = it.ownerId
                val authCore = AuthCoreImpl.getInstance().userId
                // 自己是主播或者小三才弹出黑名单弹窗
                if (ownerId == authCore || ownerId == AssistantCore.getInstance().is2Seller.is2Seller.relateAnchorUid) {
                    // Only a FragmentActivity context gives access to a FragmentManager; with any
                    // other context the tap is ignored.
                    if (holder.containerView.context is FragmentActivity) {
                        BlacklistPopupComponent.newInstance(item.buyerId, it.ownerId)
                                .show((holder.containerView.context as FragmentActivity).supportFragmentManager, "")
                    }
                }
            }
        }
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_bidding_record, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {
        val avatar = containerView.findViewById<ImageView>(R.id.iv_avatar)
        val nameView = containerView.findViewById<TextView>(R.id.tv_name)
        val timeView = containerView.findViewById<TextView>(com.yy.pushsvc.R.id.tv_time)
        val priceView = containerView.findViewById<TextView>(R.id.tv_price)
        val stateView = containerView.findViewById<TextView>(R.id.tv_state)
    }
}
