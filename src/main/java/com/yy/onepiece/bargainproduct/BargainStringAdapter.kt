/*
 * Binds plain string items into rows inflated from item_bargain_string. Each string goes into the
 * row's tv_text view, and that view is hidden when the string is blank.
 */
package com.yy.onepiece.bargainproduct

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

/**
 * 砍价专用样式适配器
 * */
class BargainStringAdapter : ItemViewBinder<String, RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
                inflater.inflate(
                        R.layout.item_bargain_string,parent,false)){
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: String) {
        val tvText = holder.itemView.findViewById<TextView>(R.id.tv_text)
        // Blank means empty or whitespace only, such as "  ". Visibility is set on every bind
        // because a recycled holder may still carry the state of the previous item.
        if (item.isNotBlank()){
            tvText.isVisible = true
            tvText.text = item
        }else{
            tvText.isVisible = false
        }
    }
}
