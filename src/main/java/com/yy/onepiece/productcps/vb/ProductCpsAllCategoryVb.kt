/*
 * Binds product categories to list rows and highlights the row whose id matches the presenter's
 * current category. The binder inflates one layout per row and hands the presenter and the
 * optional click listener to each ViewHolder. The ViewHolder reads the presenter's current
 * category on every bind. A tap restyles the tapped row at once and then reports the category to
 * the listener, while other rows change their look only when they are bound again.
 */
package com.yy.onepiece.productcps.vb

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.product.bean.ProductCpsCategory
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.productcps.presenter.ProductCpsHomePresenter
import kotlinx.android.synthetic.main.item_product_cps_all_category.view.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * CPS商品全部分类的item
 */
class ProductCpsAllCategoryVb(private val mProductCpsHomePresenter: ProductCpsHomePresenter, private val itemClickListener: IItemClick?): ItemViewBinder<ProductCpsCategory, ProductCpsAllCategoryVb.ViewHolder>() {
    /**
     * item的点击事件
     */
    interface IItemClick{
        fun onItemClick(item: ProductCpsCategory)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_product_cps_all_category, parent, false)
        // The presenter is passed through so the holder compares against its current category at
        // each bind, not against a value fixed when the holder was created.
        return ViewHolder(view, itemClickListener, mProductCpsHomePresenter)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProductCpsCategory) {
        holder.bindCategory(item)
    }

    class ViewHolder(view: View, val itemClickListener: IItemClick?, private val mProductCpsHomePresenter: ProductCpsHomePresenter): RecyclerView.ViewHolder(view) {
        fun bindCategory(item: ProductCpsCategory){
            itemView.tvCategory.text = item.categoryName
            // When the presenter has no current category, the background and text colour are left
            // untouched, so a recycled row keeps whatever style it last had.
            mProductCpsHomePresenter.currentCategory?.let {
                if(item.categoryId == it.categoryId){
                    itemView.tvCategory.setBackgroundResource(R.drawable.shape_all_category)
                    itemView.tvCategory.setTextColor(Color.parseColor("#FFFF8301"))
                }else{
                    itemView.tvCategory.setBackgroundResource(R.color.transparent)
                    itemView.tvCategory.setTextColor(Color.parseColor("#FF303030"))
                }
            }
            // The handler is replaced on each bind, so it refers to the item last bound to this
            // row; with a null listener, the tap only changes the highlight.
            itemView.onClick {
                itemView.tvCategory.setBackgroundResource(R.drawable.shape_all_category)
                itemView.tvCategory.setTextColor(Color.parseColor("#FFFF8301"))
                itemClickListener?.onItemClick(item)
            }
        }
    }
}
