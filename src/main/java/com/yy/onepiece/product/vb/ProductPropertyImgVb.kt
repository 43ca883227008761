/*
 * Shows a ShowPPropertyInfo item as an image row in a multitype RecyclerView list.
 * onCreateViewHolder builds the holder through createHolder, and onBindViewHolder passes each item
 * to bindImage, which loads the item's pic into the holder's ImageView with Glide. The holder
 * finds its ImageView once, when it is created, so each bind only starts a load.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.cynelix.core.product.property.bean.ShowPPropertyInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

class ProductPropertyImgVb : ItemViewBinder<ShowPPropertyInfo, ProductPropertyImgVb.ProductPropertyImgHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ProductPropertyImgHolder {

        val productPropertyImgHolder = createHolder(inflater, parent)
        return productPropertyImgHolder
    }

    override fun onBindViewHolder(
        holder: ProductPropertyImgHolder,
        item: ShowPPropertyInfo
    ) {
        bindImage(holder, item)
    }

    protected fun createHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ProductPropertyImgHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's root params be applied.
        val view = inflater.inflate(R.layout.item_product_property_img, parent, false)
        return ProductPropertyImgHolder(view)
    }

    /**
     * Loading into the same ImageView replaces Glide's earlier request for that view, so a
     * recycled holder does not keep showing the previous item's picture.
     */
    protected fun bindImage(
        holder: ProductPropertyImgHolder,
        item: ShowPPropertyInfo
    ) {
        // Property image with 6dp rounded corners
        GlideUtils.getGlideRequests(holder.view.context)
            .load(item.pic)
            .apply(RequestOptions().transforms(RoundedCorners(6.toDp())))
            .into(holder.image)
    }

    class ProductPropertyImgHolder internal constructor(val view: View) : RecyclerView.ViewHolder(view) {
        val image = view.findViewById<ImageView>(R.id.product_property_img)

    }
}
