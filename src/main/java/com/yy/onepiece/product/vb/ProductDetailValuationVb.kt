/*
 * Shows or hides the valuation service block based on the product detail's hasValuation flag. It
 * makes the whole row open the owner's valuation history page. Each bind builds a new
 * ValuationClickListener that holds the holder and the current item, so a recycled row opens the
 * page for the product it now shows.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductBaseParams

/**
 * <p>鉴定服务绑定器
 *
 */
class ProductDetailValuationVb : ItemViewBinder<ProductBaseParams, ProductDetailValuationVb.ViewHolder>()  {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductBaseParams) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_valuation_service, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: ProductBaseParams) {
        holder.container.visibility = if (item.productDetail.hasValuation) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(ValuationClickListener(holder, item))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view with this id must be a RelativeLayout in item_product_valuation_service, or the
         * typed lookup fails with a class cast.
         */
        val container: RelativeLayout = itemView.findViewById<RelativeLayout>(R.id.ll_red_container)
    }

}
