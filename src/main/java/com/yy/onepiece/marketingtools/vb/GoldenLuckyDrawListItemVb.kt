/*
 * Binds seller golden lucky-draw prizes into RecyclerView rows, using one of two layouts chosen by
 * whether the item's url is empty. A non-empty url marks a product prize, shown with its picture,
 * prices, gold cost and stock. An empty url marks a coupon prize, shown with a bundled image and
 * discount text. ViewHolder finds its child views once per inflated row. onBindViewHolder writes
 * both text and visibility on every bind because holders are reused across the two modes.
 */
package com.yy.onepiece.marketingtools.vb

import com.yy.common.util.PriceUtils
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.bigfans.model.SellerGoldenLuckyItemBean
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.price.Price
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils

class GoldenLuckyDrawListItemVb : ItemViewBinder<SellerGoldenLuckyItemBean, GoldenLuckyDrawListItemVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createVH(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SellerGoldenLuckyItemBean) {
        holder.apply {
            // For example, an item with a picture url takes this branch, and an item with url ""
            // falls to the coupon branch below.
            if (item.url.isNotEmpty()) {
                // Both branches load the cover with a center crop and corners rounded by
                // 10.toDp(), with 0 as the second argument.
                GlideUtils.getGlideRequests(itemView.context)
                        .load(item.url)
                        .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                        .into(coverImage)
                // Every view whose visibility differs between modes is set here and mirrored in
                // the else branch. Dropping one would leave a recycled row showing a view from the
                // other mode.
                luckyDrawPrice.visibility = View.VISIBLE
                marketPrice.visibility = View.VISIBLE
                totalGold.visibility = View.VISIBLE
                noteTip.visibility = View.GONE
                couponMax.visibility = View.GONE
                // This label ends with the market-price caption, and the struck-through value
                // itself sits in the separate marketPrice view.
                luckyDrawPrice.text = "中奖价: ¥${PriceUtils.formatYuanTrimmed(item.awardSalesPrice)} 市场价:"
                marketPrice.text = "¥${PriceUtils.formatYuanTrimmed(item.awardUnderlinedPrice)}"
                // Strike-through is or-ed into the existing paint flags, so the others are kept.
                // It stays set after rebinding, and coupon rows hide this view.
                marketPrice.paint.flags = marketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                totalGold.text = "支付${item.taskPlayGold}元宝参与"
                count.text = "幸运奖${item.awardStock}份"
                productName.text = item.awardName
                productName.visibility = View.VISIBLE
                discountText.visibility = View.GONE
            } else {
                GlideUtils.getGlideRequests(itemView.context)
                        .load(R.drawable.golden_coupon_no_text)
                        .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                        .into(coverImage)
                luckyDrawPrice.visibility = View.GONE
                marketPrice.visibility = View.GONE
                totalGold.visibility = View.GONE
                noteTip.visibility = View.VISIBLE
                couponMax.visibility = View.VISIBLE
                couponMax.text = "无门槛,最高优惠${PriceUtils.formatYuanTrimmed(item.couponDiscountMaxAmount)}元"
                count.text = "无门槛券奖"
                productName.visibility = View.VISIBLE
                // The same formatted couponDiscountNum feeds both the product name and the
                // discount badge, so the two always agree.
                productName.text = "店铺专属-${MoneyFormatter.formatThousands(item.couponDiscountNum)}折优惠券"
                discountText.visibility = View.VISIBLE
                discountText.text = "${MoneyFormatter.formatThousands(item.couponDiscountNum)}折"
            }
            // The listener is replaced on each bind so it closes over the current item. Coupon
            // rows have an empty url, so tapping their cover does nothing.
            coverImage.setOnClickListener {
                if (item.url.isNotEmpty()) {
                    // 打开图片
                    val list: ArrayList<String> = arrayListOf(item.url)
                    // The preview opens at index 0 of a one-element list holding only this item's
                    // url.
                    NavigationUtils.openPhotoPreview(it.context, list, 0, null)
                }
            }

        }

    }


    private fun createVH(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_golden_lucky_draw_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up all nine child views once when the row is created, so each bind only assigns to
     * them.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val coverImage: ImageView = itemView.findViewById(R.id.lottery_image)
        val productName: TextView = itemView.findViewById(R.id.tv_name)
        val luckyDrawPrice: TextView = itemView.findViewById(R.id.luckyDrawPrice)
        val marketPrice: TextView = itemView.findViewById(R.id.tv_market_price)
        val totalGold: TextView = itemView.findViewById(R.id.totalGold)
        val count: TextView = itemView.findViewById(R.id.tv_count)
        val couponMax: TextView = itemView.findViewById(R.id.tv_coupon_max)
        val discountText: TextView = itemView.findViewById(R.id.discoutText)
        val noteTip: TextView = itemView.findViewById(R.id.noteTip)
    }
}
