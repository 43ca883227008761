/*
 * Binds a reverse-auction product cell: the product image with a placeholder, name, formatted
 * current price, auction count and an action button shown only for one auction status. A tap on
 * the cell passes the action type, ids, the item, a not-on-sale flag and the start time to
 * HomeActionUtils.executeActionWhenOnSale. reportExposure walks the attached holders and reports a
 * statistic for each ReverseAuctionProductItemData item with its 1-based holder index. ViewHolder
 * looks up its child views once, when it is constructed.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils
import com.yy.onepiece.home.bean.ReverseAuctionProductItemData
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter

class ReverseAuctionProductVb : TrackedViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateViewHolder(inflater, parent)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        bindItem(holder as ViewHolder, item as ReverseAuctionProductItemData)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_reverse_auction_product, parent, false)
        return ViewHolder(view)
    }

    @SuppressLint("")
    protected fun bindItem(holder: ViewHolder, item: ReverseAuctionProductItemData) {
        GlideUtils.withView(holder.productImage)
            .load(item.productPic)
            .placeholder(R.drawable.pic_default_big)
            .into(holder.productImage)
        holder.productNameView.text = item.productName
        holder.priceView.text = PriceFormatter.formatPriceWithSymbol(item.current_price)
        holder.auctionCountView.text = "" + item.auction_count
        // The count view is hidden when the count is zero or negative.
        holder.auctionCountView.visibility = if (item.auction_count > 0) View.VISIBLE else View.GONE

        // Status 3 shows and enables the button, and any other status hides it.
        if (item.auction_status == 3) {
            holder.actionButton.text = ""
            holder.actionButton.isEnabled = true
            holder.actionButton.visibility = View.VISIBLE
        } else {
            holder.actionButton.visibility = View.GONE
        }
        // The listener is replaced on every bind, so it always acts on the item most recently
        // bound to this holder.
        holder.itemView.setOnClickListener {
            HomeActionUtils.executeActionWhenOnSale(item.actionType, item.sid, item.ssid, item.actionValue, holder.itemView.context, item,
                item.saleStatus != 1, item.startTime
            )
        }
    }


    override fun reportExposure() {
        if (holders.size > 0) {
            for (viewHolder in holders) {
                // The position is read before the attachment check and is used below to pick the
                // adapter item.
                val position: Int = viewHolder.adapterPosition
                if (isHolderAttached(viewHolder)) {
                    val data = adapter!!.items[position]
                    if (data is ReverseAuctionProductItemData) {
                        val item = data
                        StatisticReporter.reportItemClick(item, holders.indexOf(viewHolder) + 1, item.sid, item.ssid, 0, item.productSeq)
                    }
                }
            }
        }
    }


    /**
     * Each lookup is asserted non-null, so constructing a holder throws if the inflated layout
     * lacks any of these ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImage = itemView.findViewById<ImageView>(R.id.product_image)!!
        val productNameView = itemView.findViewById<TextView>(R.id.product_name)!!
        val priceView = itemView.findViewById<TextView>(R.id.price)!!
        private val heatView = itemView.findViewById<TextView>(R.id.tvHeat)!!
        val auctionCountView = itemView.findViewById<TextView>(R.id.tvAuctionCount)!!
        val actionButton = itemView.findViewById<TextView>(R.id.actionButton)!!
    }

}
