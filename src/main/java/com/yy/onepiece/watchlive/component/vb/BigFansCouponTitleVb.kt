/*
 * Binds a plain string as the text of a single title row and keeps no state.
 */
package com.yy.onepiece.watchlive.component.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import android.view.View

class BigFansCouponTitleVb: ItemViewBinder<String, BigFansCouponTitleVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_big_fans_coupon_title, parent, false))
    }

    /**
     * The string is shown unchanged, with no formatting or fallback.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.nameView.text = item
    }

    /**
     * The title view is looked up once per holder, so rebinding only swaps its text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tvBigFanCouponTitle)
    }

}
