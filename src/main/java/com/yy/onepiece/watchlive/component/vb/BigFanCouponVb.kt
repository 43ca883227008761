/*
 * Shows one coupon row with a threshold-discount label and a count the user steps up or down. The
 * count is written straight into the coupon object, and every accepted change is reported through
 * the listener.
 */
package com.yy.onepiece.watchlive.component.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.model.BigFansCoupon
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R

class BigFanCouponVb: ItemViewBinder<BigFansCoupon, BigFanCouponVb.ViewHolder>() {
    /**
     * Called after each accepted change, with true for an increase and false for a decrease, and
     * the coupon whose number is already updated; when null, changes happen silently.
     */
    var listener: ((isAdd: Boolean, coupon: BigFansCoupon) -> Unit)? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_big_fans_coupon, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, item: BigFansCoupon) {
        holder.textView.text =
                "满${PriceUtils.formatYuanTrimmed(item.threshold)}-${PriceUtils.formatYuanTrimmed(item.discount)}"

        // Listeners are reset on every bind, so a recycled holder always acts on the item it
        // currently shows.
        holder.addButton.setOnClickListener {
            item.number += 1
            holder.countView.text = item.number.toString()
            listener?.invoke(true, item)
        }

        // A tap at zero is ignored and the listener is not called, so number never drops below
        // zero; for example, 1 becomes 0 with a false callback, and further taps do nothing.
        holder.lessButton.setOnClickListener {
            if (item.number == 0) {
                return@setOnClickListener
            }
            item.number -= 1
            holder.countView.text = item.number.toString()
            listener?.invoke(false, item)
        }
        holder.countView.text = item.number.toString()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.couponText)
        val lessButton: TextView = view.findViewById(R.id.couponLess)
        val addButton: TextView = view.findViewById(R.id.couponAdd)
        val countView: TextView = view.findViewById(R.id.couponCount)
    }

}
