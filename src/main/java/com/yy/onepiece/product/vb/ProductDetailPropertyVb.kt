/*
 * Binds a product's SKU selection to a block that shows its SKU sequence as a title. When the
 * selection has property values, the block also shows a nested list of them. Long-pressing the
 * title copies the sequence through CopyProductIdListener. Each bind registers a fresh adapter so
 * that DescPicPropertyVb draws every PropertyValueDisplayInfo. With no values, the divider, the
 * list and the bottom spacer are all hidden.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.property.bean.PropertyValueDisplayInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductSkuSelection

/**
 * <p> 商品规格属性提供商品id和可选的属性列表
 *
 */
class ProductDetailPropertyVb : ItemViewBinder<ProductSkuSelection, ProductDetailPropertyVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductDetailPropertyVb.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ProductDetailPropertyVb.ViewHolder, item: ProductSkuSelection) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ProductDetailPropertyVb.ViewHolder {
        val view = inflater.inflate(R.layout.item_product_detail_property, parent, false)
        return ProductDetailPropertyVb.ViewHolder(view)
    }

    protected fun bindItem(holder: ProductDetailPropertyVb.ViewHolder, item: ProductSkuSelection) {
        // Replaced on each bind so that a recycled holder copies the sequence of the item it now
        // shows.
        holder.titleView.setOnLongClickListener(CopyProductIdListener(item))
        holder.titleView.setText("商品编号: ${item.getSkuSeq()}")

        // Both branches set all three views, so a recycled holder never keeps the visibility it
        // had for its previous item.
        if (item.getValues().isNotEmpty()) {
            holder.lineView.visibility = VISIBLE
            holder.propertyList.visibility = VISIBLE
            holder.bottomBlank.visibility = VISIBLE

            // A new adapter and layout manager are created on each bind, so nothing from a
            // previous item's list carries over into this one.
            val adapter = MultiTypeAdapter()
            adapter.register(PropertyValueDisplayInfo::class.java, DescPicPropertyVb())
            adapter.setItems(item.getValues())

            val layoutManager = LinearLayoutManager(holder.itemView.context)
            holder.propertyList.apply {
                this.adapter = adapter
                this.layoutManager = layoutManager
            }

        } else {
            holder.lineView.visibility = GONE
            holder.propertyList.visibility = GONE
            holder.bottomBlank.visibility = GONE
        }
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails as soon as the holder is
     * built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView = itemView.findViewById<TextView>(R.id.detail_product_id)!!
        val lineView = itemView.findViewById<View>(R.id.line)!!
        val propertyList = itemView.findViewById<RecyclerView>(R.id.productPropertyList)!!
        val bottomBlank = itemView.findViewById<View>(R.id.bottomBlank)!!
    }

}
