/*
 * Binds a topic entry in the home staggered grid by inflating the topic layout, running the shared
 * base binding, and then loading the topic's cover image.
 */
package com.yy.onepiece.home.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.home.bean.StaggeredGridTopic
import kotlinx.android.synthetic.main.item_home_staggered_grid_topic.*

class StaggeredGridTopicVb : StaggeredGridBaseVb<StaggeredGridTopic, StaggeredGridTopicVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view =  inflater.inflate(R.layout.item_home_staggered_grid_topic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: StaggeredGridTopic) {
        // The shared StaggeredGridBaseVb binding runs first, then the cover is loaded from
        // item.thumb, showing pic_default_middle until the image arrives.
        super.onBindViewHolder(holder, item)
        GlideUtils.withView(holder.ivCover).load(item.thumb).placeholder(R.drawable.pic_default_middle).into(holder.ivCover)

    }
    // Adds nothing to the base holder; its constructor only passes the inflated view up.
    class ViewHolder:StaggeredGridBaseVb.ViewHolder  {

        constructor(view:View) :super(view){

        }
    }
}
