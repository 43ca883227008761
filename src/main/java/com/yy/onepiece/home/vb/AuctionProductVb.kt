package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.util.MoneyFormatter
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.AuctionProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter

/**
 * Binds one auction product card in the home list. Card fields are set in bindItem; exposure is
 * reported from the holders this binder tracks.
 */
class AuctionProductVb : TrackedViewBinder() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, data: Any) {
        // Both casts are unchecked at compile time, so a holder from another binder or data of
        // another type throws ClassCastException here.
        bindItem(viewHolder as ViewHolder, data as AuctionProductItemData)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v: View = inflater.inflate(R.layout.item_auction_product, parent, false)
        return ViewHolder(v)
    }


    @SuppressLint("SetTextI18n")
    protected fun bindItem(holder: ViewHolder, item: AuctionProductItemData) {

        GlideUtils.withView(holder.productImage)
                .load(item.productPic)
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.productImage)
        holder.tvProductName.text = item.productName
        // A bid count of zero or below counts as no bids: the starting price is shown with a 起
        // suffix. Once bids exist, the highest bid is shown instead.
        if (item.auctionCount <= 0) {
            holder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.minAuctionPrice) + "起"
        } else {
            holder.tvPrice.text = item.maxAuctionPrice.toMoneyTextWithTag()
        }
        holder.tvAuctionCount.text = item.auctionCount.toString() + "次出价"
        holder.tvAuctionCount.visibility = if (item.auctionCount > 0) View.VISIBLE else View.GONE
        // The heat label is capped: 12000 shows as "9999+" and 9999 shows as is. A count of zero
        // or below hides the label.
        holder.tvHeat.text = if(item.heatCount > 9999) "9999+" else item.heatCount.toString()
        holder.tvHeat.visibility = if (item.heatCount > 0) View.VISIBLE else View.GONE
        // auction status: 1 not started, 3 ending soon, 4 ended
        when (item.auctionStatus) {
            1 -> {
                holder.tvStatus.text = "未开拍"
                holder.tvStatus.isEnabled = false
                holder.tvStatus.visibility = View.VISIBLE
            }
            3 -> {
                holder.tvStatus.text = "即将截拍"
                holder.tvStatus.isEnabled = true
                holder.tvStatus.visibility = View.VISIBLE
            }
            4 -> {
                holder.tvStatus.text = "已截拍"
                holder.tvStatus.isEnabled = false
                holder.tvStatus.visibility = View.VISIBLE
            }
            else -> {
                holder.tvStatus.visibility = View.GONE
            }
        }
        // A new listener is made on every bind and captures this item, so a recycled holder never
        // opens the item it showed before.
        holder.itemView.setOnClickListener(ProductClickListener(item, holder))
        // The certificate badge shows only for types above 1; types 0 and 1 hide it.
        if (item.certificateType > 1) {
            holder.tvCertificate.visibility = View.VISIBLE
        } else {
            holder.tvCertificate.visibility = View.GONE
        }
        // Only a commission of exactly 0 hides the earn block. Any other value, negative included,
        // is shown through formatPercent.
        if (item.commissionRate == 0L) {
            holder.earnMoneyContainer.visibility = View.GONE
        } else {
            holder.earnMoneyContainer.visibility = View.VISIBLE
            holder.earnMoneyText.text = "可赚" + MoneyFormatter.formatPercent(item.commissionRate)
        }
    }

    /**
     * Reports the item under each attached holder. The rank sent is the holder's index in the
     * holders list plus one, not its adapter position.
     */
    override fun reportExposure() {
        if (holders.size > 0) {
            for (holder in holders) {
                val position: Int = holder.adapterPosition
                // Holders that are no longer attached are skipped. Position is read before this
                // check.
                if (isHolderAttached(holder)) {
                    if (adapter.items[position] is AuctionProductItemData) {
                        val item = adapter.items[position] as AuctionProductItemData
                        StatisticReporter.reportItemClick(
                                item,
                                holders.indexOf(holder) + 1,
                                item.sid,
                                item.ssid,
                                0,
                                item.productSeq
                        )
                    }
                }
            }
        }
    }

    /**
     * Views are looked up once per inflation and reused on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val productImage: ImageView = view.findViewById(R.id.productImage)
        val tvProductName: TextView = view.findViewById(R.id.tvProductName)
        val tvPrice: TextView = view.findViewById(R.id.tvPrice)
        val tvHeat: TextView = view.findViewById(R.id.tvHeat)
        val tvAuctionCount: TextView = view.findViewById(R.id.tvAuctionCount)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvCertificate = view.findViewById<TextView>(R.id.tv_certificate)
        val earnMoneyContainer = view.findViewById<RelativeLayout>(R.id.earnMoneyContainer)
        var earnMoneyText = view.findViewById<TextView>(R.id.tv_earn_money)
    }
}
