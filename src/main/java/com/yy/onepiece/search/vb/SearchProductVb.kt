/*
 * Binds ProductRecordVo search results to product cards and reports search statistics. bindItem
 * fills in the image, the name highlighted with the current keyword, and the price, and it shows
 * the auction, hot-sale and bidding views according to productType 4 and auctionState. A click
 * opens the bargain or the normal product detail, reports the item's position among product items,
 * and stores its searchToken in StatisticReporter. refresh, called through TrackedHolderBinder,
 * sends one exposure event for each attached holder that shows a product, with extra fields chosen
 * by bits of StatisticReporter.reportFlag.
 */
package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.search.model.ProductRecordVo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.statistic.IHiidoStatisticCore
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.search.KeywordHighlighter
import com.yy.onepiece.search.TrackedHolderBinder
import com.yy.onepiece.search.presenter.SearchProductPresenter
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class SearchProductVb(
        private val presenter: SearchProductPresenter?
) :
        TrackedHolderBinder<ProductRecordVo, SearchProductVb.ViewHolder>() {
    /**
     * The current search term, used both for highlighting and in click reports. Set it before
     * binding so both use the same term.
     */
    var keyword = ""

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductRecordVo) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_search_product, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: ProductRecordVo) {
        // With no pictures the drawable is cleared, so a recycled holder does not keep the
        // previous product's image.
        if (item.pics.size > 0) {
            GlideApp.with(holder.ivAvatar).load(item.pics[0]).into(holder.ivAvatar)
        } else {
            holder.ivAvatar.setImageDrawable(null)
        }
        holder.tvName.text = KeywordHighlighter.highlight(item.productName, keyword)
        if (item.isAuction()) {
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_auction_tag, 0, 0, 0)
            holder.tvName.compoundDrawablePadding = SizeUtils.dpToPx(4f)
            holder.tvPrice.text = ("" + PriceUtils.formatYuanShared(item.productPrice) + "")
        } else {
            // Removes the auction icon a recycled holder may still carry, and leaves the padding
            // as it was.
            holder.tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            holder.tvPrice.text = ("" + PriceUtils.formatYuanShared(item.productPrice))
        }
        // The resell and collect counts are always hidden by this binder.
        holder.tvReSellCount.visibility = View.GONE
        holder.tvCollectCount.visibility = View.GONE
        // 拍卖商品还需拍卖状态不为0才显示热卖标签
        if (item.productType != 4) {
            // For productType 4, isSelected alone is not enough: with auctionState 0 the tag stays
            // hidden.
            holder.ivHotSaleTag.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        } else {
            holder.ivHotSaleTag.visibility = if (item.auctionState != 0 && item.isSelected) View.VISIBLE else View.GONE
        }
        // The click handler is replaced on each bind so that it captures the current item. The
        // report runs after navigation starts and uses keyword as it is at click time.
        holder.itemView.onClick {
            if (item.isBargainProduct()) {
                NavigationUtils.openBargainProductDetail(holder.itemView.context, item.productSeq, item.skuSeq, 7)
            } else {
                NavigationUtils.openProductDetail(holder.itemView.context, item.productSeq, item.skuSeq, "", 7, item.searchToken)
            }
            reportExposure(item)
            StatisticReporter.searchToken = item.searchToken
        }
        // For types other than 4, all three auction views are hidden. For type 4, the hint shows
        // only when auctionState is 0, and each count row shows only when its count is above 0.
        // The count texts are set even when their rows are hidden.
        if (item.productType != 4) {
            holder.tvAuctionHint.visibility = View.GONE
            holder.rlBiddingCount.visibility = View.GONE
            holder.rlBiddingBuyerCount.visibility = View.GONE
        } else {
            holder.tvAuctionHint.visibility = if (item.auctionState == 0) View.VISIBLE else View.GONE
            holder.rlBiddingCount.visibility = if (item.auctionBiddingCount > 0) View.VISIBLE else View.GONE
            holder.tvBiddingCount.text = ("" + item.auctionBiddingCount + "")
            holder.rlBiddingBuyerCount.visibility = if (item.auctionBiddingBuyerCount <= 0) View.GONE else View.VISIBLE
            holder.tvBiddingBuyerCount.text = item.auctionBiddingBuyerCount.toString()
        }
    }

    /**
     * index counts only ProductRecordVo entries, so it is the 1-based rank among products. For
     * items [header, A, header, B], B is reported as 2. The loop stops at the first equal item,
     * and nothing is sent if vo is not found.
     */
    private fun reportExposure(vo: ProductRecordVo) {
        var index = 0
        adapter.items.forEach {
            if (it is ProductRecordVo) {
                index++
                if (it == vo) {
                    var sourceType = StatisticReporter.sourceType
                    // 来源类型1、2、3统一按3上报
                    if(sourceType == 1 ||
                            sourceType == 2 ||
                            sourceType == 3) {
                        sourceType = 3
                    }
                    // The source type and rank are passed as strings; the empty arguments are sent
                    // as empty fields.
                    StatisticReporter.reportProductDetail("" + sourceType, keyword, index.toString() + "", "", "", "", vo.productSeq, vo.searchToken, "", "")
                    return
                }
            }
        }
    }

    /**
     * Works on a copy of attachedHolders and skips holders whose position is invalid or whose item
     * is not a product. key3 is adapterPosition + 1 and counts every row. For [header, A, header,
     * B], B gets key3 "4" here but rank 2 in reportExposure.
     */
    override fun refresh() {
        val list = ArrayList<ViewHolder>()
        list.addAll(attachedHolders)
        if (list.size > 0) {
            for (holder in list) {
                val index = holder.adapterPosition
                if (isPositionValid(holder) && adapter.items[index] is ProductRecordVo) {
                    val vo = adapter.items[index] as ProductRecordVo
                    val core: IHiidoStatisticCore = HiidoStatisticCore.getInstance()
                    val params = mutableMapOf<String, String>()
                    params["key1"] = "" + StatisticReporter.sourceType
                    params["key2"] = StatisticReporter.sourceName.toString()
                    params["key3"] = "" + (index + 1)
                    params["key4"] = ""
                    params["key5"] = ""
                    params["key6"] = "" + vo.ownerId
                    params["key7"] = vo.searchToken
                    params["key8"] = "" + StatisticReporter.subChannelId
                    params["key9"] = "5"
                    params["key10"] = vo.productSeq
                    // 按reportFlag的位标记补充上报字段
                    if ((StatisticReporter.reportFlag and 0x100) != 0) {
                        if(presenter != null) {
                            params["key11"] = presenter.buildQueryString()
                        }
                    }
                    // The mask 0x111 keeps bits 0x100, 0x10 and 0x1. 272 is 0x110, so 0x100 and
                    // 0x10 are set with 0x1 clear, which gives "2". 16 is 0x10 alone, which gives
                    // "1". Any other combination leaves key12 out.
                    if ((StatisticReporter.reportFlag and 0x111) == 272) {
                        params["key12"] = "2"
                    } else if ((StatisticReporter.reportFlag and 0x111) == 16) {
                        params["key12"] = "1"
                    }

                    // The mask 0x1011 keeps bits 0x1000, 0x10 and 0x1. 4112 is 0x1010, so 0x1000
                    // and 0x10 are set with 0x1 clear, which gives "1". 0x10 alone gives "2". Any
                    // other combination omits key13.
                    if ((StatisticReporter.reportFlag and 0x1011) == 4112) {
                        params["key13"] = "1"
                    } else if ((StatisticReporter.reportFlag and 0x1011) == 16) {
                        params["key13"] = "2"
                    }

                    // One event is sent per qualifying holder on each refresh, tagged with the
                    // current user id.
                    core.sendEventStatistic(AuthCore.getInstance().userId, "0301", "0022", params)
                }
            }
        }
    }

    /**
     * Views are looked up once when the holder is created, so each bind only sets values on the
     * cached fields.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val ivAvatar: ImageView = itemView.findViewById(R.id.ivAvatar)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvPrice: TextView = itemView.findViewById(R.id.tvPrice)
        val ivHotSaleTag: ImageView = itemView.findViewById(R.id.ivHotSaleTag)
        val tvReSellCount: TextView = itemView.findViewById(R.id.tvReSellCount)
        val tvCollectCount: TextView = itemView.findViewById(R.id.tvCollectCount)
        val tvAuctionHint: TextView = itemView.findViewById(R.id.tvAuctionHint)
        val rlBiddingCount: View = itemView.findViewById(R.id.rlBiddingCount)
        val tvBiddingCount: TextView = itemView.findViewById(R.id.tvBiddingCount)
        val rlBiddingBuyerCount: View = itemView.findViewById(R.id.rlBiddingBuyerCount)
        val tvBiddingBuyerCount: TextView = itemView.findViewById(R.id.tvBiddingBuyerCount)
    }


}
