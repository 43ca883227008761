/*
 * Binds a SellerGoldenLuckyItemBean into an award card, using one of two layouts chosen by whether
 * url is empty. Coupon mode shows a fixed drawable and builds its texts from
 * couponDiscountMaxAmount and couponDiscountNum. Product mode loads the url image and shows a
 * struck-through underlined price, a sales price and the award stock. Each branch sets the
 * visibility of every view it toggles, so a recycled holder never keeps the other mode's views.
 * Tapping the cover opens a photo preview only when a url exists.
 */
package com.yy.onepiece.marketingtools.vb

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

class UserGoldenLuckyDrawTaskVb : ItemViewBinder<SellerGoldenLuckyItemBean, UserGoldenLuckyDrawTaskVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val v = inflater.inflate(R.layout.item_golden_luck_draw_user, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SellerGoldenLuckyItemBean) {

        // Without an image url the award is shown as a coupon
        if (item.url.isEmpty()) {
            // A local drawable stands in for the missing image. It gets the same center crop and
            // rounded corners as the url image, with the radius 10 converted through toDp.
            GlideUtils.getGlideRequests(holder.itemView.context)
                .load(R.drawable.golden_coupon_no_text)
                .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                .into(holder.coverImage)
            // These four visibilities are exactly reversed in the product branch, which keeps
            // recycled rows consistent.
            holder.marketPrice.visibility = View.GONE
            holder.totalGold.visibility = View.GONE
            holder.noteTip.visibility = View.VISIBLE
            holder.couponMax.visibility = View.VISIBLE
            // The maximum discount amount is formatted by Price.toMoneyText inside a fixed text.
            holder.couponMax.text =
                "\u65e0\u95e8\u69db,\u6700\u9ad8\u4f18\u60e0${Price.toMoneyText(item.couponDiscountMaxAmount)}\u5143"
            holder.count.text = "\u65e0\u95e8\u69db\u5238\u5956"
            // couponDiscountNum, formatted with formatThousands, appears both here and in
            // discounText.
            holder.productName.text =
                "\u5e97\u94fa\u4e13\u5c5e-${MoneyFormatter.formatThousands(item.couponDiscountNum)}\u6298\u4f18\u60e0\u5238"
            holder.discounText.visibility = View.VISIBLE
            holder.discounText.text = "${MoneyFormatter.formatThousands(item.couponDiscountNum)}\u6298"
        } else {
            // awardStock is interpolated into the count label.
            holder.count.text = "\u5e78\u8fd0\u5956${item.awardStock}\u4efd"
            GlideUtils.getGlideRequests(holder.itemView.context)
                .load(item.url)
                .transform(CenterCrop(), RoundedCornersTransformation(10.toDp(), 0))
                .into(holder.coverImage)
            holder.marketPrice.visibility = View.VISIBLE
            holder.totalGold.visibility = View.VISIBLE
            holder.noteTip.visibility = View.GONE
            holder.couponMax.visibility = View.GONE
            holder.marketPrice.text = "\u00a5${Price.toMoneyText(item.awardUnderlinedPrice)}"
            // OR adds the strike-through flag while keeping the paint's other flags. Repeating it
            // on rebind changes nothing.
            holder.marketPrice.paint.flags = holder.marketPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.totalGold.text = "\u00a5${Price.toMoneyText(item.awardSalesPrice)}"
            holder.productName.text = item.awardName
            // discounText exists only for coupons, so it is hidden here.
            holder.discounText.visibility = View.GONE
        }
        // A fresh listener per bind captures the current item. In coupon mode the url is empty, so
        // tapping does nothing.
        holder.coverImage.setOnClickListener(SellerLuckyDrawClickListener(item))
    }

    /**
     * Views are looked up once per holder and then reused across binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverImage = view.findViewById<ImageView>(R.id.ivProduct)
        val productName = view.findViewById<TextView>(R.id.tvProductName)
        val marketPrice = view.findViewById<TextView>(R.id.marketPrice)
        val totalGold = view.findViewById<TextView>(R.id.luckyDrawPrice)
        val couponMax = view.findViewById<TextView>(R.id.couponMax)
        val noteTip = view.findViewById<TextView>(R.id.noteTip)
        val count = view.findViewById<TextView>(R.id.tvCount)
        val discounText = view.findViewById<TextView>(R.id.discoutText)
    }

    private class SellerLuckyDrawClickListener(private val bean: SellerGoldenLuckyItemBean) :
        View.OnClickListener {

        override fun onClick(v: View) {
            // The preview receives a one-element list starting at index 0, and only when the url
            // is non-empty.
            if (bean.url.isNotEmpty()) {
                NavigationUtils.openPhotoPreview(v.context, arrayListOf(bean.url), 0, null)
            }
        }
    }
}
