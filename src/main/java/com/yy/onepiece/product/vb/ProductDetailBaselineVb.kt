package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductBaseParams

/**
 * The end line under the product page's rows; it shows no data.
 */
class ProductDetailBaselineVb : ItemViewBinder<ProductBaseParams, ProductDetailBaselineVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_detail_baseline, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductBaseParams) {
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
