/*
 * Binds a product entry to a row whose only behavior is to forward taps to the clickListener given
 * at construction. The view holder stores the bound item on each bind but draws nothing from it.
 * The row's content therefore comes entirely from the inflated layout.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductBaseParams

/**
 * <p> 商品详情-服务支持item
 *
 */
class ProductDetailGuaranteeVb(val clickListener: View.OnClickListener? = null) : ItemViewBinder<ProductBaseParams, ProductDetailGuaranteeVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductBaseParams) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_detail_guarantee, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: ProductBaseParams) {
        holder.setItem(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var currentItem: ProductBaseParams? = null

        init {
            // Set once per holder rather than on every bind, since the listener does not depend on
            // the item. With a null clickListener a tap does nothing.
            itemView.setOnClickListener {
                clickListener?.onClick(it)
            }
        }

        fun setItem(item: ProductBaseParams?) {
            currentItem = item
        }
    }

}
