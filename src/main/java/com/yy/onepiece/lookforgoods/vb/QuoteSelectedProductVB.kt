/*
 * Binds a ProductInfo into a selected-product row showing picture, sold and sellable stock, name
 * and price, plus a delete icon. The picture is reset to the default drawable on each bind, and
 * the first picture, if any, is then loaded through Glide over that placeholder. Views are looked
 * up with findViewById on every bind, because the ViewHolder stores no references. Deleting
 * changes the adapter's own item list and rebinds every row.
 */
package com.yy.onepiece.lookforgoods.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.PriceView
import com.yy.common.util.FP
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 已选商品列表项，点击删除按钮可从列表中移除该商品
 */
class QuoteSelectedProductVB: ItemViewBinder<ProductInfo, QuoteSelectedProductVB.ViewHolder>() {
    private val tag = "QuoteSelectedProductVB"

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, o: ProductInfo) {
        bindProductInfo(holder, o)
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_quote_product_select_info, parent, false)
        return ViewHolder(view)
    }

    protected fun bindProductInfo(holder: ViewHolder, item: ProductInfo) {
        // Reset first so that a recycled row for an item without pictures shows the default image,
        // not the previous item's picture.
        holder.itemView.findViewById<ImageView>(R.id.iv_pic).setImageResource(R.drawable.ic_image_default)
        if (FP.size(item.pic) > 0) {
            GlideUtils.getGlideRequests(holder.itemView.context).asBitmap().load(item.pic[0]).placeholder(R.drawable.ic_image_default).into(holder.itemView.findViewById<ImageView>(R.id.iv_pic))
        }

        // A missing key falls back to "0", and values are shown as stored strings. For example,
        // SOLDSTOCKCOUNT "12" with no CANSALESTOCKCOUNT gives "已售 : 12     库存 : 0".
        val canSaleStockCount = if (item.extend.containsKey("CANSALESTOCKCOUNT")) {
            item.extend["CANSALESTOCKCOUNT"]!!
        } else {
            "0"
        }
        val soldStockCount = if (item.extend.containsKey("SOLDSTOCKCOUNT")) {
            item.extend["SOLDSTOCKCOUNT"]!!
        } else {
            "0"
        }
        holder.itemView.findViewById<TextView>(R.id.tv_express_fee).text = "已售 : $soldStockCount" + "     " + "库存 : $canSaleStockCount"
        holder.itemView.findViewById<TextView>(R.id.tv_product_name).text = item.productName
        // The price is passed in cents; PriceView does the formatting.
        holder.itemView.findViewById<PriceView>(R.id.pv_product_price).setValueInCent(item.productPrice)

        // The listener is set again on each bind, so it always captures the item currently bound.
        // Removal is by equality, and notifyDataSetChanged rebinds the whole list.
        holder.itemView.findViewById<ImageView>(R.id.ivDelete).onClick {
            adapter.items.remove(item)
            adapter.notifyDataSetChanged()
        }

    }

    class ViewHolder : RecyclerView.ViewHolder{
        constructor(view : View) : super(view)
    }
}
