/*
 * Binds one ProductMoreInfo to a shop-product list row, filling picture, name, price, heat and
 * bidding counts, and for auction items an extra status label and a tag icon beside the name. A
 * click opens the product detail page, calls onItemClicked and reports statistics. Setting a
 * positive sourceId also reports a statistic on every bind.
 */
package com.yy.onepiece.product.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductMoreInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 店铺商品 viewbinder
 */
class ShopProductVb(private val fromProductDetail: Boolean = false) : ItemViewBinder<ProductMoreInfo, ShopProductVb.ViewHolder>() {
    /**
     * Statistics are reported only when this is above zero, so the default 0 turns off both the
     * bind report and the click report.
     */
    var sourceId: Long = 0
    /**
     * Runs on each row click, after navigation starts and before the sourceId click report.
     */
    var onItemClicked: () -> Unit = {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_product, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("")
    override fun onBindViewHolder(holder: ViewHolder, item: ProductMoreInfo) {
        val pic = item.pic
        // Only the first picture is loaded; nothing is requested when the list is null or empty.
        if (pic != null && pic.isNotEmpty()) {
            GlideUtils.withView(holder.rootView)
                    .load(pic[0])
                    .dontAnimate()
                    .into(holder.ivPic)
        }
        holder.tvName.text = item.productName
        holder.tvPrice.text = PriceFormatter.formatPriceLargeYuan(item.productPrice)

        // Heat counts are capped for display, e.g. 12000 shows "9999+" while 9999 shows "9999".
        holder.tvHot.text = if (item.heatCount > 9999) "9999+" else item.heatCount.toString()
        // Zero heat hides the label entirely rather than showing "0".
        holder.tvHot.visibility = if (item.heatCount == 0L) View.GONE else View.VISIBLE
        holder.tvBiddingCount.text = "${item.biddingCount}"
        holder.tvBiddingCount.visibility = if (item.biddingCount > 0) View.VISIBLE else View.GONE
        holder.rootView.onClick {
            // The last argument is 3 when opened from product detail and 2 otherwise.
            NavigationUtils.openProductDetailBasic(holder.rootView.context, item.productSeq, item.skuSeq, "", if (fromProductDetail) 3 else 2)
            if (fromProductDetail)
                StatisticReporter.reportEvent0901Simple("", item.isAuction)
            onItemClicked()
            if (sourceId > 0)
            //位置
                StatisticReporter.reportEvent0801Detail("", sourceId, item.productSeq, 4, holder.adapterPosition + 1)
        }
        if (item.isAuction) {
            holder.tvAuctionState.visibility = View.VISIBLE
            holder.tvAuctionState.text = when (item.auctionStatus) {
                0 -> ""
                1 -> ""
                2 -> ""
                3 -> ""
                else -> ""
            }
            // The label is enabled only for status 1 and disabled for every other status.
            holder.tvAuctionState.isEnabled = item.auctionStatus == 1
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(holder.itemView.resources.getDrawable(R.drawable.ico_auction_tag), null, null, null)
            if (item.biddingCount <= 0) {
                holder.tvPrice.text = PriceFormatter.formatPriceLargeYuan(item.productPrice).append("")
            }
        } else {
            // Holders are recycled, so the auction label and name icon are reset here for
            // non-auction items.
            holder.tvAuctionState.visibility = View.GONE
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        if (sourceId > 0)
            // Runs on every bind, so a row scrolled back into view reports again.
            StatisticReporter.reportEvent0801Detail("2", sourceId, item.productSeq, 4, holder.adapterPosition + 1)
    }

    /**
     * Looks up each child view once per holder so binds reuse these references.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_pic)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvHot: TextView = itemView.findViewById(R.id.tv_hot)
        val tvBiddingCount: TextView = itemView.findViewById(R.id.tv_bidding_count)
        val tvAuctionState: TextView = itemView.findViewById(R.id.tv_auction_state)
    }
}
