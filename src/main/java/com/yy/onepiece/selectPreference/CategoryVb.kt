/*
 * Shows each Category as a row with a loaded icon, its name and a follow marker, and a tap toggles
 * whether the category is followed. The binder changes the item in place and then tells a
 * SelectCategoryListener, which owns any further reaction.
 */
package com.yy.onepiece.selectPreference

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.recommend.Category
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * <p>商品类别的实现类</p>
 */
class CategoryVb(val mListener: SelectCategoryListener) : ItemViewBinder<Category, CategoryVb.ViewHolder>() {


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_select_preference, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {
        GlideUtils.getGlideRequests(holder.itemView.context)
                .load(item.icon)
                .placeholder(R.drawable.default_category_pic)
                .into(holder.ivCategory)
        holder.tvCategory.setText(item.categoryName)
        // The marker follows hasAttention: the selected icon when followed, the add icon
        // otherwise.
        holder.ivOperation.setImageDrawable(holder.itemView.resources.getDrawable(if (item.hasAttention) R.drawable.icon_category_selected else R.drawable.icon_add_category));
        holder.itemView.onClick {
            // The analytics event is sent only when the tap turns following on, not when it turns
            // it off.
            if (!item.hasAttention) {
                UmengAnalytics.onEvent(holder.itemView.context, "");
            }
            item.hasAttention = !item.hasAttention
            // The icon is swapped directly on this holder instead of through the adapter, so the
            // row updates without a rebind.
            holder.ivOperation.setImageDrawable(holder.itemView.resources.getDrawable(if (item.hasAttention) R.drawable.icon_category_selected else R.drawable.icon_add_category));
            mListener.onChange()
        }
    }

    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val ivCategory = itemView.findViewById<ImageView>(R.id.iv_category)
        val tvCategory = itemView.findViewById<TextView>(R.id.tv_category)
        val ivOperation= itemView.findViewById<ImageView>(R.id.iv_operation)
    }

    interface SelectCategoryListener{
        /**
         * 选择或者删除类别时的回调
         */
        fun onChange()
    }
}
