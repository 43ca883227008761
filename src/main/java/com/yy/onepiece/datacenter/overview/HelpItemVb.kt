/*
 * Binds the help row, which ignores the item's contents and opens a rules popup for the hosting
 * tab when tapped.
 */
package com.yy.onepiece.datacenter.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

/**
 * childFragmentManager and tab come from the hosting fragment and are used only by the click
 * handler.
 */
class HelpItemVb(val childFragmentManager: FragmentManager,
                 val tab: Int) : ItemViewBinder<OverviewItem, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: OverviewItem) {
        // The cast holds because onCreateViewHolder only ever produces this binder's ViewHolder.
        bind(holder as ViewHolder, item)
    }

    protected fun bind(holder: ViewHolder, item: OverviewItem) {
        // Each tap builds a new popup for tab and shows it on the child fragment manager with an
        // empty Bundle. The tapped view is then passed to the Sensors Analytics click tracker.
        holder.itemView.setOnClickListener { v ->
            RulesDescriptionPopupComponent(tab).show(Bundle(), childFragmentManager)
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_data_center_help, parent, false))
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.title)
    }

}
