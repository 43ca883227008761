package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.product.bean.ProductExtraParams

/**
 * The product's comments: the count and the latest comment, if any.
 */
class ProductDetailCommentVb : ItemViewBinder<ProductExtraParams, ProductDetailCommentVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_product_detail_comment, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductExtraParams) {
        holder.countView.text = "评价(${item.commentCount})"
        val comment = item.comment
        holder.contentView.visibility = if (comment == null) View.GONE else View.VISIBLE
        holder.contentView.text = comment?.content ?: ""
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val countView: TextView = view.findViewById(R.id.tvCommentCount)
        val contentView: TextView = view.findViewById(R.id.tvCommentContent)
    }
}
