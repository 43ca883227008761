/*
 * Renders a plain string as a title row in a multi-type RecyclerView list. onCreateViewHolder
 * inflates item_auction_select_title through createViewHolder. onBindViewHolder hands the string
 * to bindTitle, which writes it into the holder's single TextView.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

/**
 * @description 竞拍时间设置标题
 */
class AuctionSelectTitleVb : ItemViewBinder<String, AuctionSelectTitleVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        bindTitle(holder, item)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_auction_select_title, parent, false))
    }

    protected fun bindTitle(holder: ViewHolder, item: String) {
        holder.numView.text = item
    }

    class ViewHolder(private val containerView: View) : RecyclerView.ViewHolder(containerView) {
        /**
         * Looked up once per holder, so rebinding only changes the text and never repeats the view
         * lookup.
         */
        val numView = containerView.findViewById<TextView>(butterknife.R.id.text)
    }
}
