/*
 * Binds a footprint entry for a product. It loads the cover with center crop and 3dp rounded
 * corners, toggles the auction badge, and fills the name, time and price. It then attaches
 * FootPrintProductClickListener for navigation. Null fields show as empty text.
 */
package com.yy.onepiece.personalcenter.viewBinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.personalcenter.bean.FootPrintInfo

class FootPrintProductVb : ItemViewBinder<FootPrintInfo, FootPrintProductVb.FootPrintProductHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FootPrintProductHolder {
        val view = inflater.inflate(R.layout.item_foot_print_product, parent, false)
        return FootPrintProductHolder(view)
    }

    override fun onBindViewHolder(holder: FootPrintProductHolder, item: FootPrintInfo) {
        val subjectImg = item.subjectImg
        GlideUtils.getGlideRequests(holder.itemView.context)
                .load(subjectImg)
                .transforms(CenterCrop(),
                        RoundedCornersTransformation(3.toDp(), 0)).into(holder.icon)
        // Both branches set visibility, so a recycled holder never keeps the badge of its previous
        // item. productType 4 is the same test that the click listener reports.
        if (item.extend != null && item.extend?.productType == 4) {
            holder.auctionIcon.visibility = View.VISIBLE
        } else {
            holder.auctionIcon.visibility = View.GONE
        }
        val subjectName = item.subjectName
        holder.nameView.text = subjectName ?: ""
        holder.timeView.text = item.time ?: ""
        holder.priceView.text = item.extend?.price ?: ""
        // A new listener on each bind keeps the click tied to the item currently shown.
        holder.itemView.setOnClickListener(FootPrintProductClickListener(item))
    }

    class FootPrintProductHolder(root: View) : RecyclerView.ViewHolder(root) {
        val icon = root.findViewById<ImageView>(R.id.footPrintProductIcon)
        val auctionIcon = root.findViewById<ImageView>(R.id.footPrintAuctionIcon)
        val nameView = root.findViewById<TextView>(R.id.foot_print_product_name)
        /**
         * These ids must exist in item_foot_print_product. The time and price views share their id
         * names with the live layout.
         */
        val timeView = root.findViewById<TextView>(R.id.foot_print_live_time)
        val priceView = root.findViewById<TextView>(R.id.foot_print_live_price)
    }

}
