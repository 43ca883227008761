package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductMoreInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.bean.ProductMoreParams
import com.yy.onepiece.utils.NavigationUtils

/**
 * A row of the seller's other products, two a row; a tap opens that product.
 */
class ProductDetailProductListVb : ItemViewBinder<ProductMoreParams, ProductDetailProductListVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_detail_product_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductMoreParams) {
        val products = item.moreInfos
        holder.cells.forEachIndexed { index, cell ->
            val product = products.getOrNull(index)
            cell.root.visibility = if (product == null) View.INVISIBLE else View.VISIBLE
            if (product != null) {
                cell.bind(product)
            }
        }
    }

    class Cell(val root: View, private val picture: ImageView, private val name: TextView, private val price: TextView) {
        fun bind(product: ProductMoreInfo) {
            name.text = product.productName
            price.text = PriceUtils.formatYuanWithSymbolShared(product.productPrice)
            product.pic.firstOrNull()?.let { GlideUtils.withView(root).load(it).into(picture) }
                    ?: GlideUtils.withView(root).clear(picture)
            root.setOnClickListener {
                NavigationUtils.openProductDetailBasic(root.context, product.productSeq, product.skuSeq, "", 0)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cells = listOf(
                Cell(view.findViewById(R.id.llProductLeft), view.findViewById(R.id.ivProductLeft),
                        view.findViewById(R.id.tvProductNameLeft), view.findViewById(R.id.tvProductPriceLeft)),
                Cell(view.findViewById(R.id.llProductRight), view.findViewById(R.id.ivProductRight),
                        view.findViewById(R.id.tvProductNameRight), view.findViewById(R.id.tvProductPriceRight)))
    }
}
