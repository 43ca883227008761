/*
 * Binds DistributionRecordConfig.Data.InnerData items into item_union_brokerage_detail rows,
 * showing a formatted creation time and the record content. The holder uses Kotlin synthetic view
 * accessors through LayoutContainer instead of findViewById.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.union.api.DistributionRecordConfig
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_union_brokerage_detail.*

public class BrokerageDetailVB : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    // The format uses the device's default locale and time zone. For example, a createTime of 0 ms
    // gives 1970/01/01 00:00 in UTC, but a different local time elsewhere.
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())

    public override fun onCreateViewHolder(inflater : LayoutInflater, parent : ViewGroup) : RecyclerView.ViewHolder {
        return this.createViewHolder(inflater, parent)
    }

    public override fun onBindViewHolder(holder : RecyclerView.ViewHolder, `object` : Any) {
        // Both casts are unchecked. The item must be an InnerData and the holder must be a VH, or
        // a ClassCastException is thrown.
        this.bindItem(holder as VH, `object` as DistributionRecordConfig.Data.InnerData)
    }

    protected fun createViewHolder(inflater : LayoutInflater, parent : ViewGroup) : VH {
        val v : View = inflater.inflate(R.layout.item_union_brokerage_detail, parent, false)
        return VH(v)
    }

    protected fun bindItem(holder : VH, data : DistributionRecordConfig.Data.InnerData) {
        // DateFormat.format accepts a Date or a Number of epoch milliseconds. Any other createTime
        // type throws IllegalArgumentException.
        holder.time.text = dateFormat.format(data.createTime)
        holder.desc.text = data.content
    }

    // Implementing LayoutContainer lets the synthetic time and desc accessors resolve against
    // containerView and cache the views they look up.
    public class VH(override val containerView : View) : RecyclerView.ViewHolder(containerView), LayoutContainer

}
