/*
 * Binds shop home-page cash coupons into list rows, showing expiry, amount and usage condition,
 * and hands a tapped coupon to a claimer. Each row inflates one layout whose three text views are
 * looked up once when the holder is created.
 */
package com.yy.onepiece.shop.fragments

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

/**
 * 商店首页优惠券
 */
class ShopPagerCouponListVb : ItemViewBinder<ShopCouponInfo, ShopPagerCouponListVb.ViewHolder>() {

    /**
     * One claimer is shared by every row this binder binds.
     */
    val clickHandler = ShopCouponClaimer()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShopPagerCouponListVb.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ShopPagerCouponListVb.ViewHolder, item: ShopCouponInfo) {
        bindCoupon(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ShopPagerCouponListVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_shop_pager_coupon, parent, false)
        return ShopPagerCouponListVb.ViewHolder(view)
    }

    protected fun bindCoupon(holder: ShopPagerCouponListVb.ViewHolder, item: ShopCouponInfo) {
        // Type 1 shows a fixed end date; any other type divides the hours by 24 into days after
        // claiming, e.g. 72 hours reads as 3 days.
        if (item.expireType == 1) {
            val time = TimeFormatter.format(item.expireEndDate, "year.mon.day")
            holder.timeView.text = "至$time" + "有效"
        } else {
            holder.timeView.text = "领取后" + item.expireHour / 24 + "天有效"
        }
        // Both branches show the same amount and only the title differs; the threshold is a Long
        // divided by 100 with integer division, so 1999 shows ¥19.
        if (item.threshold == 0L) {
            holder.amountView.text = (item.amount / 100).toString() + ""
            holder.titleView.text = "现金抵扣"
        } else {
            holder.amountView.text = (item.amount / 100).toString() + ""
            holder.titleView.text = "满¥" + (item.threshold / 100) + "可用"
        }
        // The row's context must be a BaseActivity, or the cast fails on tap.
        holder.itemView.setOnClickListener {
            clickHandler.claimCoupon(holder.itemView.context as BaseActivity, item)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val rootView: View = view
        val timeView: TextView = view.findViewById(R.id.time)
        val amountView: TextView = view.findViewById(R.id.amount)
        val titleView: TextView = view.findViewById(R.id.title)
    }

}
