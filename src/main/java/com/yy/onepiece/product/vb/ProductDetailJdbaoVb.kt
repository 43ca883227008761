/*
 * Shows or hides the jdbao service row depending on whether the product detail reports hasJdbao,
 * and sets a font loaded from the app assets on its text. Each bind also attaches a new
 * JdbaoClickListener to the whole row, and that listener opens a fixed web page.
 */
package com.yy.onepiece.product.vb

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductBaseParams

class ProductDetailJdbaoVb: ItemViewBinder<ProductBaseParams, ProductDetailJdbaoVb.ViewHolder>()  {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductBaseParams) {
        bindItem(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_jdbao_service, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: ProductBaseParams) {
        holder.container.visibility = if (item.productDetail.hasJdbao) View.VISIBLE else View.GONE

        // The typeface is loaded from assets on every bind. createFromAsset throws if no font file
        // exists at that path.
        holder.jdbaoText.typeface = Typeface.createFromAsset(holder.itemView.context.assets, "fonts/ShouKeSong.ttf");

        holder.itemView.setOnClickListener(JdbaoClickListener(holder))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: View = itemView.findViewById<View>(R.id.jdbao_container)
        /**
         * The !! makes holder construction fail if the layout has no jdbaoTv view.
         */
        val jdbaoText = itemView.findViewById<TextView>(R.id.jdbaoTv)!!
    }

}
