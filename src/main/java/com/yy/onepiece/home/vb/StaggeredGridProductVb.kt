/*
 * Fills a product card in the home staggered grid from a StaggeredGridProduct: cover image,
 * certificate and bid-count badges, price, optional tags, name, description, cut and line prices,
 * heat or sales count and an earnings line. bindItem first lets the base class bind, then sets
 * each view's visibility in both branches of its condition, so a recycled holder keeps nothing
 * from its previous item. Tags that sit in front of the name are measured, and that width becomes
 * leading space in the name text. Clicks are sent to StatisticReporter with a one-based position.
 */
package com.yy.onepiece.home.vb

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.common.richtext.Align
import com.yy.common.richtext.AlignedSizeSpan
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.SpanUtils
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.StaggeredGridInfo
import com.yy.onepiece.home.bean.StaggeredGridProduct
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.PriceFormatter
import kotlinx.android.synthetic.main.item_home_staggered_grid_product.*

class StaggeredGridProductVb : StaggeredGridBaseVb<StaggeredGridProduct, StaggeredGridProductVb.ViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_staggered_grid_product, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: ViewHolder, item: StaggeredGridProduct) {
        super.bindItem(holder, item)
        // Only the first picture is loaded; with an empty list firstOrNull gives null and the
        // placeholder stays.
        GlideUtils.withView(holder.ivCover)
                .load(item.goodsPics.firstOrNull())
                .placeholder(R.drawable.pic_default_middle)
                .into(holder.ivCover)
        // The badge shows if hasJDbao is set or certificateId is above 1, so ids 0 and 1 both hide
        // it.
        holder.tvCertificate.visibility = if (item.hasJDbao || item.certificateId>1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.tvBidCount.text = "${item.biddingCount}次出价"
        holder.tvBidCount.visibility = if (item.biddingCount > 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.goodsPrice)

        // leading space in front of the name, sized to the tags shown before it
        val builder = SpanUtils()
        // goodsType 4 is the only case treated as an auction; it decides the price suffix, the
        // auction tag, whether heat count can show and which commission field is used.
        val isAuction = item.goodsType == 4
        if (isAuction) {
            // With biddingCount above 0 the plain price is used; at 0 the suffixed form is built
            // below.
            val char = if (item.biddingCount > 0) {
                PriceFormatter.formatPriceWithSymbol(item.goodsPrice)
            } else {
                // price, a small gap, then the "起拍" suffix in its own span
                val priceText = SpannableStringBuilder()
                priceText.append(PriceFormatter.formatPriceWithSymbol(item.goodsPrice))
                priceText.append(SpanUtils()
                        .appendSpace(1.toDp())
                        .create())
                // start is taken before the suffix goes in, so the 0.75 size span covers only
                // "起拍"; EXCLUSIVE_EXCLUSIVE keeps text later added at either edge out of the span.
                val start = priceText.length
                priceText.append("起拍")
                priceText.setSpan(AlignedSizeSpan(0.75f, Align.Center), start, priceText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                priceText
            }

            holder.tvPrice.text = char
            holder.tvAuctionTag.visibility = View.VISIBLE
            // measure(0, 0) passes unspecified specs and gives the tag's natural width before
            // layout; the name then gets that width plus 2.toDp() of space, e.g. a 60 px tag adds
            // 60 px plus the 2.toDp() gap.
            holder.tvAuctionTag.measure(0, 0)
            builder.appendSpace(2.toDp() + holder.tvAuctionTag.measuredWidth)
        } else {
            holder.tvPrice.text = PriceFormatter.formatPriceWithSymbol(item.goodsPrice)
            holder.tvAuctionTag.visibility = View.GONE
        }

        val label = item.goodsOperateLabel

        // Both the flag and non-empty text are needed; a set flag with null or empty text hides
        // the tag and adds no space.
        if (item.goodsHasOperateLabel && !label.isNullOrEmpty()) {
            holder.tvLabel.visibility = View.VISIBLE
            holder.tvLabel.text = item.goodsOperateLabel
            holder.tvLabel.measure(0, 0)
            builder.appendSpace(2.toDp() + holder.tvLabel.measuredWidth)
        } else {
            holder.tvLabel.visibility = View.GONE
        }

        // builder holds only spaces, or nothing if neither tag shows, so the name starts after
        // whatever tags are visible.
        holder.tvName.text = SpannableStringBuilder()
                .append(builder.create())
                .append(item.goodsName)
        holder.tvDesc.text = item.goodsDesc
        holder.tvDesc.visibility = if(!item.goodsDesc.isNullOrEmpty()){
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.tvCutPrice.visibility = if (item.goodsHasCutPrice) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.tvCutPrice.text = "直降${PriceFormatter.formatPriceWithSymbol(item.goodsCutPrice)}"

        holder.tvLinePrice.visibility = if (item.goodsHasLinePrice) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.tvLinePrice.text = "${item.goodsPrefixLinePrice}${PriceFormatter.formatPriceWithSymbol(item.goodsLinePrice)}"
        // OR keeps the other paint flags, and setting it again on a recycled view changes nothing.
        holder.tvLinePrice.paint.flags = holder.tvLinePrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG


        // Heat count shows only on auctions with heat above 0, and when it shows the sales count
        // is hidden, so at most one of the two appears.
        val showHeatCount = item.heatCount > 0 && isAuction
        holder.tvHeatCount.visibility = if (showHeatCount) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.tvHeatCount.text = item.heatCount.toString()

        holder.tvSalesCount.visibility = if (item.goodsHasSalesCount && item.goodsSalesCount > 0 && !showHeatCount) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.tvSalesCount.text = "${item.goodsSalesCount}人抢购"

        holder.tvAuctionAlmostFinish.visibility = if (item.auctionStatus == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Auctions use commissionRate formatted as a percent, other goods use commission as money;
        // 0 in the field used hides the earnings row.
        if (isAuction) {
            if (item.commissionRate == 0L) {
                holder.earnMoneyContainer.visibility = View.GONE
            } else {
                holder.earnMoneyContainer.visibility = View.VISIBLE
                holder.tvEarnMoney.text = "可赚${MoneyFormatter.formatPercent(item.commissionRate)}"
            }
        } else {
            if (item.commission == 0L) {
                holder.earnMoneyContainer.visibility = View.GONE
            } else {
                holder.earnMoneyContainer.visibility = View.VISIBLE
                holder.tvEarnMoney.text = "可赚${Price.toMoneyText(item.commission)}"
            }
        }
    }

    override fun reportItemClick(position: Int, item: StaggeredGridProduct) {
        // The position is sent one-based, so pos 0 is reported as 1; where the rank card passes
        // sid, ssid and uid, a product passes 0L.
        StatisticReporter.reportItemClickWithSource(
                item,
                item.pos + 1,
                0L,
                0L,
                0L,
                item.sku,
                item.actionValue,
                item.actionType)
    }

    override fun reportItemExposure(position: Int, item: StaggeredGridInfo) {
        if (item is StaggeredGridProduct) {
            StatisticReporter.reportItemClick(
                    item,
                    item.pos + 1,
                    0L,
                    0L,
                    0L,
                    item.sku
            )
        }
    }

    class ViewHolder(view: View) : StaggeredGridBaseVb.ViewHolder(view) {
    }
}
