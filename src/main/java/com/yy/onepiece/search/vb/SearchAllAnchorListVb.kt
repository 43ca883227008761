package com.yy.onepiece.search.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.search.bean.FilterOptions
import com.cynelix.core.search.model.AnchorVo

/**
 * The anchors found by a search, as one horizontal strip of anchor cards.
 */
class SearchAllAnchorListVb : ItemViewBinder<FilterOptions, SearchAllAnchorListVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val listView = RecyclerView(inflater.context)
        listView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT)
        listView.layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MultiTypeAdapter()
        adapter.register(AnchorVo::class.java, SearchAllAnchorItemVb())
        listView.adapter = adapter
        return ViewHolder(listView, adapter)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: FilterOptions) {
        holder.adapter.items = item.list
        holder.adapter.notifyDataSetChanged()
    }

    class ViewHolder(listView: RecyclerView, val adapter: MultiTypeAdapter) : RecyclerView.ViewHolder(listView)
}
