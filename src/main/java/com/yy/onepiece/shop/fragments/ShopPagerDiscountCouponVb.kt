/*
 * Binds shop home-page discount coupons into list rows: a discount figure with an enlarged number,
 * a threshold title, an optional maximum-saving line and an expiry line, with taps passed to a
 * claimer. The holder resolves views lazily through its own id cache, so every id bound here must
 * exist in the item layout for the non-null casts to succeed.
 */
package com.yy.onepiece.shop.fragments

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.coupon.bean.ShopCouponInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import kotlinx.android.extensions.LayoutContainer

/**
 * 商店首页折扣优惠券
 */
class ShopPagerDiscountCouponVb : ItemViewBinder<ShopCouponInfo, ShopPagerDiscountCouponVb.ViewHolder>() {

    val clickHandler = ShopCouponClaimer()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShopPagerDiscountCouponVb.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ShopPagerDiscountCouponVb.ViewHolder, item: ShopCouponInfo) {
        bindCoupon(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShopPagerDiscountCouponVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_pager_discount_coupon, parent, false)
        return ShopPagerDiscountCouponVb.ViewHolder(view)
    }

    protected fun bindCoupon(holder: ShopPagerDiscountCouponVb.ViewHolder, item: ShopCouponInfo) {

        // Percent is shown divided by 10: 85 leaves remainder 5 and shows 8.5, while 80 divides
        // evenly and shows 8.
        val discount = if ((item.percent % 10) > 0) {
            String.format("%.1f", item.percent / 10f)
        } else {
            "${item.percent / 10}"
        }

        val spannableString = SpannableString(discount + "折")
        // Only the number is scaled to 1.6 times; the trailing 折 keeps the normal size.
        spannableString.setSpan(RelativeSizeSpan(1.6f), 0, discount.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        (holder.findCachedViewById(R.id.discountPrice) as TextView).text = spannableString

        if (item.threshold > 0) {
            (holder.findCachedViewById(R.id.title) as TextView).text = "满¥" + item.threshold / 100 + "可用"
        } else {
            (holder.findCachedViewById(R.id.title) as TextView).text = "无门槛"
        }

        // Visibility is set in both branches because a recycled holder keeps whatever the previous
        // coupon left.
        if (item.amount > 0) {
            (holder.findCachedViewById(R.id.discount) as TextView).visibility = View.VISIBLE
            (holder.findCachedViewById(R.id.discount) as TextView).text = "最高优惠¥${item.amount / 100}"
        } else {
            (holder.findCachedViewById(R.id.discount) as TextView).visibility = View.GONE
        }

        // Type 1 shows a fixed end date; otherwise the hours are divided by 24 into days after
        // claiming.
        if (item.expireType == 1) {
            val time = TimeFormatter.format(item.expireEndDate, "year.mon.day")
            (holder.findCachedViewById(R.id.time) as TextView).text = "至$time" + "有效"
        } else {
            (holder.findCachedViewById(R.id.time) as TextView).text = "领取后" + item.expireHour / 24 + "天有效"
        }

        holder.itemView.setOnClickListener {
            clickHandler.claimCoupon(it.context as BaseActivity, item)
        }
    }

    class ViewHolder(private val rootView: View) : LayoutContainer, RecyclerView.ViewHolder(rootView) {

        override val containerView: View
            get() = rootView

        /**
         * Created on the first lookup.
         */
        private var viewCache: HashMap<Int, View?>? = null

        /**
         * A hit returns the cached view; a miss searches the root view and stores what it finds,
         * while an id that is not found returns null and is not cached, so it is searched again
         * next time.
         */
        fun findCachedViewById(id: Int): View? {
            if (viewCache == null) viewCache = HashMap()

            var v: View? = viewCache?.get(id)
            if (v == null) {
                v = containerView?.findViewById(id) ?: return null
                viewCache?.put(id, v)
            }
            return v
        }
    }
}
