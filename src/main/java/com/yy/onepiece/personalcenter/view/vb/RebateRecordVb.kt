/*
 * Shows one rebate record per row. The holder caches the month, amount and time text views from
 * item_rebate_record, and each bind fills them from a RebateRecord and makes the row open that
 * record's detail page.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.order.bean.RebateRecord
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.utils.NavigationUtils

class RebateRecordVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // The item must be a RebateRecord and the holder one built by createViewHolder, or these
        // casts throw.
        bindRebateItem(holder as ViewHolder, item as RebateRecord)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMonth: TextView = view.findViewById(R.id.tvMonth)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvTime: TextView = view.findViewById(R.id.tvTime)
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_rebate_record, parent, false))
    }

    @SuppressLint("")
    protected fun bindRebateItem(holder: ViewHolder, item: RebateRecord) {
        holder.tvMonth.setText("${item.month}")
        // The amount always shows a leading plus sign in front of whatever
        // PriceUtils.formatYuanShared returns for the transaction.
        holder.tvAmount.setText("+${PriceUtils.formatYuanShared(item.transaction)}")
        holder.tvTime.setText(DateFormatter.getDateFormat("").format(item.dealTime))
        // The listener is replaced on every bind, so a recycled row always opens the record it now
        // shows, identified by transactionRecordId.
        holder.itemView.setOnClickListener  {
            NavigationUtils.openRebateRecordDetail(holder.itemView.context, item.transactionRecordId)
        }

    }

}
