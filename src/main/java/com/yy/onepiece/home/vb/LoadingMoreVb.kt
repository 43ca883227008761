/*
 * Binds the loading-more footer row. Binding does no view work and only sets the item's flag to
 * true, so once the row has been bound the flag reads true.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.home.bean.LoadingMoreItem
import kotlinx.android.extensions.LayoutContainer

class LoadingMoreVb : ItemViewBinder<LoadingMoreItem, LoadingMoreVb.ViewHolder>() {

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_home_loading_more, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: LoadingMoreItem) {
        // Set on every bind and never cleared in this binder.
        item.setFlag(true)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, viewGroup: ViewGroup): ViewHolder {
        return createViewHolder(layoutInflater, viewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LoadingMoreItem) {
        bindItem(holder, item)
    }

    /**
     * Holds no fields; createViewHolder inflates the layout without attaching it to the parent.
     */
    class ViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
