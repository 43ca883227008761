/*
 * Binds one shop product card in a multitype list: the image, name, price and heat count are
 * filled in for every item, then productType picks an auction, bargain or fixed-price binder that
 * adds its own badge, counter and click handler. Each click opens a product detail screen and then
 * calls the optional onItemClick callback. A settable statisticSourceId is shared by the binding
 * and click paths, and exposure and click events are reported only while it is positive.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ShopAllProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ContextUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import org.json.JSONException
import org.json.JSONObject
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * onItemClick is optional and runs after the navigation on every click path.
 */
class ShopProductAllVb(private val onItemClick: ((item: ShopAllProductInfo) -> Unit)? = null) : ItemViewBinder<ShopAllProductInfo, ShopProductAllVb.ViewHolder>() {

    /**
     * Zero means no source is set and turns off both exposure and click reporting.
     */
    private var statisticSourceId = 0L

    fun setStatisticSourceId(sourceId: Long) {
        this.statisticSourceId = sourceId
    }

    fun getStatisticSourceId(): Long = statisticSourceId

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShopProductAllVb.ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_shop_product_all, parent, false))
    }

    /**
     * Exposure is reported on every bind, so an item scrolled back into view is reported again.
     */
    override fun onBindViewHolder(holder: ShopProductAllVb.ViewHolder, item: ShopAllProductInfo) {

        // Only the first picture is loaded. A null or empty list leaves the image view untouched.
        item.pics?.let {
            if (it.isNotEmpty()) {
                GlideUtils.withView(holder.rootView).load(it[0]).thumbnail(0.1f).centerCrop().into(holder.picture)
            }
        }
        item.productName?.let { holder.name.text = it }
        // This default price may be replaced by bindAuction.
        holder.price.text = PriceFormatter.formatPriceLargeYuan(item.productPrice)
        //有热搜值
        if (item.heatCount == 0) holder.hot.visibility = View.GONE
        else {
            //限制展示最多最长4位
            holder.hot.text = if (item.heatCount > 9999) "9999+" else "${item.heatCount}"
            holder.hot.visibility = View.VISIBLE
        }

        // Type 4 is bound as an auction, type 6 as a bargain, and every other value as a
        // fixed-price item.
        when (item.productType) {
            4 -> { bindAuction(holder, item) }
            6 -> { bindBargain(holder, item) }
            else -> { bindFixPrice(holder, item) }
        }
        // The id is read at bind time here. The click handlers read the field again when the click
        // happens.
        val sourceId = this.statisticSourceId
        if (sourceId > 0) {
            // The position is reported 1-based, so adapterPosition 0 is reported as 1.
            StatisticReporter.reportEvent0801Detail("1", sourceId, item.productSeq, item.productType, holder.adapterPosition + 1)
        }
    }

    private fun bindAuction(holder: ShopProductAllVb.ViewHolder, info: ShopAllProductInfo) {
        // Without auctionInfo nothing below runs, including setting the click handler.
        val auctionInfo = info.auctionInfo ?: return
        holder.itemView.onClick {
            val context = holder.itemView.context
            NavigationUtils.openProductDetailBasic(context, info.productSeq, info.skuSeq, "", 2)
            // ORs the 0x10 bit into the shared StatisticReporter.reportFlag. The bargain handler
            // does not set this bit.
            StatisticReporter.reportFlag = StatisticReporter.reportFlag or 0x10
            onItemClick?.invoke(info)
            val sourceId = statisticSourceId
            if (sourceId > 0) {
                StatisticReporter.reportEvent0801Stats("", sourceId, info.productSeq, info.productType, holder.adapterPosition + 1)
            }
        }
        // A positive auctionPrice takes priority. For example, auctionPrice 0 with price 500
        // formats 500.
        holder.price.text = PriceFormatter.formatPriceLargeYuan(if (auctionInfo.auctionPrice > 0) auctionInfo.auctionPrice else auctionInfo.price)
        holder.state.visibility = View.VISIBLE
        // The state label is enabled only when auctionState is 1.
        holder.state.isEnabled = (auctionInfo.auctionState == 1)
        try {
            holder.state.text = when (auctionInfo.auctionState) {
                0 -> ""
                1 -> ""
                2 -> ""
                3 -> ""
                else -> ""
            }
        } catch (e: Throwable) {
            holder.state.text = ""
        }
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_auction_tag, 0, 0, 0)
        // A null biddingCount counts as 0 and hides the counter.
        if ((auctionInfo.biddingCount ?: 0) > 0) {
            holder.tagCount.visibility = View.VISIBLE
            holder.tagCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_biding_count, 0, 0, 0)
            holder.tagCount.text = "${auctionInfo.biddingCount}"
        } else {
            holder.tagCount.visibility = View.GONE
            holder.price.append("")
        }
    }

    /**
     * Clears the auction and bargain decorations, because a recycled holder may still carry them
     * from an earlier binding.
     */
    private fun bindFixPrice(holder: ShopProductAllVb.ViewHolder, info: ShopAllProductInfo) {
        holder.state.visibility = View.GONE
        holder.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.tagCount.visibility = View.GONE
        holder.tagCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        holder.itemView.onClick {
            // Either a CPS seller or a recommend command sends the click through jumpToRecommend
            // instead of straight to the detail page.
            val recommend = info.cpsSellerInfo != null || info.recommendCommand != null
            if (recommend) {
                jumpToRecommend(holder, info)
            } else {
                val context = holder.itemView.context
                NavigationUtils.openProductDetailBasic(context, info.productSeq, info.skuSeq, "", 2)
            }
            StatisticReporter.reportFlag = StatisticReporter.reportFlag or 0x10
            onItemClick?.invoke(info)
            val sourceId = statisticSourceId
            if (sourceId > 0) {
                StatisticReporter.reportEvent0801Stats("", sourceId, info.productSeq, info.productType, holder.adapterPosition + 1)
            }
        }
    }

    /**
     * A recommend action command takes priority, but only if an activity can be found from the
     * item's context. Otherwise control falls through to the CPS path and then to the detail page.
     */
    private fun jumpToRecommend(holder: ViewHolder, info: ShopAllProductInfo) {
        if (info.recommendCommand?.recomenedActionCommand != null) {
            ContextUtils.getActivity(holder.itemView.context)?.let {
                var command = info.recommendCommand?.recomenedActionCommand
                NavigationUtils.handleNavString(it, command)
                return
            }
        }
        var shopInfo = info.cpsSellerInfo
        val cpsId = shopInfo?.cpsSellerId
        var ext: String = ""
        if (cpsId != null) {
            // A zero id leaves ext at its initial value, so the detail page opens without the JSON
            // extra.
            val img = cpsId.toLong()
            if (img != 0L) {
                val options = JSONObject()
                try {
                    options.put("", img)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The JSON text is passed as the ext argument of openProductDetailBasic.
                ext = options.toString()
            }
        }
        NavigationUtils.openProductDetailBasic(holder.itemView.context, info.productSeq, info.skuSeq, ext, 2)
    }

    private fun bindBargain(holder: ShopProductAllVb.ViewHolder, info: ShopAllProductInfo) {
        // Without bargainInfo the bargain click handler and badge are not bound.
        val bargainInfo = info.bargainInfo ?: return
        holder.itemView.onClick {
            val context = holder.itemView.context
            // Opens the bargain detail screen rather than the basic product detail screen.
            NavigationUtils.openBargainProductDetail(context, info.productSeq, info.skuSeq, 2)
            onItemClick?.invoke(info)
            val sourceId = statisticSourceId
            if (sourceId > 0) {
                StatisticReporter.reportEvent0801Stats("", sourceId, info.productSeq, info.productType, holder.adapterPosition + 1)
            }
        }
        holder.state.visibility = View.GONE
        holder.name.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_bargain_product, 0, 0, 0)
        // A null biddingPeopleCount counts as 0 and hides the counter.
        if ((bargainInfo.biddingPeopleCount ?: 0) > 0) {
            holder.tagCount.visibility = View.VISIBLE
            holder.tagCount.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_bargain_count, 0, 0, 0)
            holder.tagCount.text = "${bargainInfo.biddingPeopleCount}"
        } else {
            holder.tagCount.visibility = View.GONE
        }
    }

    /**
     * Each view is looked up once per holder. The ids must exist in item_shop_product_all, since
     * the inflated layout comes from there.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val picture = rootView.findViewById<ImageView>(R.id.iv_product_image)
        val name = rootView.findViewById<TextView>(R.id.tv_product_name)
        val price = rootView.findViewById<TextView>(R.id.tv_product_price)
        val hot = rootView.findViewById<TextView>(R.id.tv_hot)
        val state = rootView.findViewById<TextView>(R.id.tv_state)
        val tagCount = rootView.findViewById<TextView>(R.id.tv_bidding_count)
    }
}
