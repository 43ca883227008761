/*
 * Shows one fans statistic in a row, with a count and its description, read from a
 * MyFansModule.ItemBean.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.union.module.MyFansModule

import kotlinx.android.extensions.LayoutContainer

class MyFansVB : ItemViewBinder<MyFansModule.ItemBean, MyFansVB.VH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_union_my_fans, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: MyFansModule.ItemBean) {
        // The Int is turned into a String first, because passing an Int to setText would be read
        // as a string resource id.
        holder.containerView.findViewById<TextView>(R.id.number).text = item.number.toString()
        holder.containerView.findViewById<TextView>(R.id.desc).text = item.desc
    }

    class VH(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
}
