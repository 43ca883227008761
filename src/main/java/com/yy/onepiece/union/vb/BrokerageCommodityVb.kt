/*
 * Binds a BrokerageCommodityBean into a staggered-grid product card, reusing
 * StaggeredGridProductVb.ViewHolder with the item_union_staggered_grid_product layout. Holder
 * creation and binding go through the protected helpers createViewHolder and bindItem. bindItem
 * derives an auction flag from the item type and uses it to choose the price wording, the auction
 * tag, the commission format, the heat display and the click statistic key. Each view whose
 * visibility depends on the item has that visibility set again on every bind, so a recycled holder
 * does not keep state from a previous item.
 */
package com.yy.onepiece.union.vb

import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.richtext.Align
import com.yy.common.richtext.AlignedSizeSpan
import com.yy.common.util.PriceUtils
import com.yy.common.util.SpanUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.vb.StaggeredGridProductVb
import com.yy.onepiece.home.vb.StaggeredGridProductVb.ViewHolder
import com.yy.onepiece.union.api.BrokerageCommodityBean
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.statistic.EventStatisticReporter
import kotlinx.android.synthetic.main.item_union_staggered_grid_product.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class BrokerageCommodityVb : ItemViewBinder<BrokerageCommodityBean, StaggeredGridProductVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): ViewHolder {
        return createViewHolder(inflater, container)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: BrokerageCommodityBean) {
        bindItem(viewHolder, item)
    }


    protected fun createViewHolder(inflater: LayoutInflater, container: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_union_staggered_grid_product, container, false))
    }

    protected fun bindItem(viewHolder: ViewHolder, item: BrokerageCommodityBean) {
        // Items with type 4 take the auction path; the click lambda below also captures this flag.
        val isAuction = item.type == 4

        // A click opens product detail by product_seq and sku, then reports key "24" for auction
        // items and "25" for all others.
        viewHolder.itemView.onClick {
            NavigationUtils.openProductDetailBasic(viewHolder.containerView.context, item.product_seq, item.sku, "", 0)
            if(isAuction){
                EventStatisticReporter.reportKeyPair("24")
            }else{
                EventStatisticReporter.reportKeyPair("25")
            }
        }

        GlideUtils
            .withView(viewHolder.ivCover)
            .load(item.pictures.first())
            .placeholder(R.drawable.pic_default_middle)
            .into(viewHolder.ivCover)

        // The certificate view shows only when certificate_id exceeds 1, so both 0 and 1 hide it.
        viewHolder.tvCertificate.isVisible = item.certificate_id > 1
        viewHolder.tvBidCount.text = "${item.bidding_count}次出价"
        viewHolder.tvBidCount.isVisible = item.bidding_count > 0            //竞拍商品是否有出价次数

        viewHolder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.price)

        // For an auction with no bids (bidding_count 0), the price becomes the formatted price, a
        // 1dp space span, and a suffix drawn at 75% size and centred. Once any bid exists, only
        // the formatted price is shown.
        if(isAuction){
            viewHolder.tvPrice.text = if(item.bidding_count > 0) {
                PriceFormatter.formatPriceWithSymbol(item.price)
            }else{
                SpannableStringBuilder().apply {
                    append(PriceFormatter.formatPriceWithSymbol(item.price))
                    append(SpanUtils().appendSpace(1.toDp()).create())
                    val startIndex = length
                    append("起拍")
                    val alignedSizeSpan = AlignedSizeSpan(.75f, Align.Center)
                    setSpan(alignedSizeSpan, startIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }else{
            viewHolder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.price)
        }


        // spUtils collects leading blank space for the name. Each visible tag is measured with 0,0
        // specs to get its natural width and adds that width plus 2dp. For example, a 40px auction
        // tag and a 30px label reserve 70px plus 4dp before the name text.
        val spUtils = SpanUtils()
        if(isAuction){
            viewHolder.tvAuctionTag.isVisible = true
            viewHolder.tvAuctionTag.measure(0, 0)
            val auctionWidth = viewHolder.tvAuctionTag.measuredWidth
            spUtils.appendSpace(auctionWidth + 2.toDp())
        }else{
            viewHolder.tvAuctionTag.isVisible = false
        }

        if(item.has_operated_label && !item.operated_label.isNullOrEmpty()){
            viewHolder.tvLabel.isVisible = true
            viewHolder.tvLabel.text = item.operated_label
            viewHolder.tvLabel.measure(0, 0)
            val width = viewHolder.tvLabel.measuredWidth
            spUtils.appendSpace(width + 2.toDp())
        }else{
            viewHolder.tvLabel.isVisible = false
        }
        viewHolder.tvHeatCount.text = item.heat_count.toString()
        // Auction items show commission as a percent of commission_rate, and other items as a
        // price from commission. A zero value hides the view, and the divider copies that
        // visibility, so the divider assignment must come after this one.
        viewHolder.tvShareCommission.isVisible = if(isAuction) item.commission_rate != 0L
        else item.commission != 0L//普通商品有commission("可赚")字段
        viewHolder.divider.isVisible = viewHolder.tvShareCommission.isVisible
        viewHolder.tvShareCommission.text = if(isAuction) "可赚${PriceUtils.formatPercent(item.commission_rate.toInt())}"
        else "可赚${PriceFormatter.formatPriceWithSymbol(item.commission)}"

        viewHolder.tvName.text = SpannableStringBuilder().append(spUtils.create()).append(item.name)
        viewHolder.tvDesc.text = item.description
        viewHolder.tvDesc.isVisible = !item.description.isNullOrEmpty()

        viewHolder.tvCutPrice.isVisible = item.has_cut_price
        viewHolder.tvCutPrice.text = "直降${PriceFormatter.formatPriceWithSymbol(item.cut_price)}"

        viewHolder.tvLinePrice.isVisible = item.has_line_price
        viewHolder.tvLinePrice.text = item.prefix_line_price + PriceFormatter.formatPriceWithSymbol(item.line_price)
        // The strike-through flag is OR-ed into the existing paint flags, so repeated binds on a
        // recycled holder keep it set without clearing other flags.
        viewHolder.tvLinePrice.paint.flags = viewHolder.tvLinePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // Heat shows only for auction items with positive heat_count. Sales count is hidden
        // whenever heat is shown, so its visibility must be computed after the heat visibility.
        viewHolder.tvHeatCount.isVisible = item.heat_count > 0 && isAuction  //竞拍热度
        viewHolder.tvSalesCount.isVisible = item.has_sales_count && item.sales_count>0 && !viewHolder.tvHeatCount.isVisible  //人气购买
        viewHolder.tvSalesCount.text = "${item.sales_count}人抢购"

        // The almost-finished badge shows only when auction_status equals 3.
        viewHolder.tvAuctionAlmostFinish.isVisible = item.auction_status == 3

    }


}
