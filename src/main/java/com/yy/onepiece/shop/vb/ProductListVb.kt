/*
 * Binds a ProductRecord into a product card showing the cover picture, name and price, and opens
 * the product's detail page when the card's click area is tapped. Each bind replaces the click
 * listener, so the holder always navigates for the record bound last.
 */
package com.yy.onepiece.shop.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductRecord
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.FP
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class ProductListVb : ItemViewBinder<ProductRecord, ProductListVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder?, item: ProductRecord)
            = bindItem(holder!!, item)

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates from the parent's context rather than with the supplied inflater.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_product_list, parent, false)
        return ViewHolder(root)
    }

    protected fun bindItem(holder: ViewHolder, info: ProductRecord) {
        // Uses the first entry of pics only when FP.size reports at least one; otherwise cover is
        // an empty string.
        var cover = if (FP.size(info.pics) > 0) info.pics.get(0) else ""
        GlideUtils.getGlideRequests(holder.itemView.context)
                .load(cover)
                .placeholder(R.drawable.ic_image_default)
                .centerCrop()
                .into(holder.productImage)

        holder.productName.text = info.productName
        holder.productPrice.setValueInCent(info.productPrice)

        holder.clickView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passes productSeq and skuSeq from the captured record, along with the holder's
                // context.
                NavigationUtils.openProductDetailBasic(holder.itemView.context, info.productSeq, info.skuSeq, null, 2)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        })
    }

    /**
     * Declared inner, so each holder keeps a reference to its ProductListVb instance.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val productImage: ImageView
        val productName: TextView
        val productPrice: PriceView
        val clickView: View

        init {
            // Each lookup is cast to its concrete type, so a layout whose ids belong to other view
            // types fails here during holder creation.
            productImage = itemView.findViewById<View>(R.id.iv_product_image) as ImageView
            productName = itemView.findViewById<View>(R.id.tv_product_name) as TextView
            productPrice = itemView.findViewById<View>(R.id.tv_product_price) as PriceView
            clickView = itemView.findViewById(R.id.vclickview)
        }

    }
}
