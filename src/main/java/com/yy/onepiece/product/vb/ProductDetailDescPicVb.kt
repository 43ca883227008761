package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.bean.ProductLabelParams

/**
 * One description picture of the product, a row each.
 */
class ProductDetailDescPicVb : ItemViewBinder<ProductLabelParams, ProductDetailDescPicVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_detail_desc_pic, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductLabelParams) {
        GlideUtils.withView(holder.itemView).load(item.picture).into(holder.picture)
    }

    companion object {
        /** Pictures are decoded at their shown size divided by this, to keep memory low. */
        const val SCALE_RATIO = 2f

        /** The ratio the debug screen sets by hand. */
        @JvmField
        var picScale = SCALE_RATIO
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.ivDescPic)
    }
}
