/*
 * Binds a plain String as a section title row in a multitype list. It inflates
 * item_sub_category_title and writes the string into that layout's title TextView.
 */
package com.yy.onepiece.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class SubCategoryTitleVb : ItemViewBinder<String, SubCategoryTitleVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_sub_category_title, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        holder.title.text = item
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Looked up once when the holder is created, so each rebind only sets the text.
         */
        val title: TextView = itemView.findViewById(R.id.category_sub_title)
    }
}
