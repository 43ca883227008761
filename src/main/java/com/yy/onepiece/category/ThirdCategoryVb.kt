package com.yy.onepiece.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.category.CategoryCore
import com.cynelix.core.category.bean.Category
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.HomeActionUtils

import org.jetbrains.anko.sdk19.coroutines.onClick

class ThirdCategoryVb(val hiiDoReport: (name: String) -> Unit) : ItemViewBinder<Category, ThirdCategoryVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_third_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Category) {

        GlideUtils.withView(holder.ivIcon).load(item.icon).dontAnimate()
                .placeholder(R.drawable.pic_default_small)
                .into(holder.ivIcon)
        holder.tvTitle.text = item.name
        holder.itemView.onClick {
            HomeActionUtils.executeActionSimple(holder.itemView.context, item.actionType, item.actionValue, null)
            CategoryCore.getInstanceLazy().addCommonCategory(item)
            hiiDoReport.invoke(item.name)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    }
}
