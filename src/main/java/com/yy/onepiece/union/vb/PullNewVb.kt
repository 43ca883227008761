/*
 * Shows one new-seller record as a row, with its settling time formatted as year/month/day
 * hour:minute and its message text.
 */
package com.yy.onepiece.union.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.union.bean.NewSellerRecordInnerBean

import kotlinx.android.synthetic.main.item_pull_new.view.*

class PullNewVb : ItemViewBinder<NewSellerRecordInnerBean, PullNewVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_pull_new, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: NewSellerRecordInnerBean) {
        holder.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bind(bean: NewSellerRecordInnerBean) {
            itemView.run {
                // A new formatter is fetched on every bind with the same pattern.
                val formatter = DateFormatter.getDateFormat("yyyy/MM/dd HH:mm")
                val formatStartTime = formatter.format(bean.settlingTime)
                tvTime.text = formatStartTime
                tv_content.text = bean.message
            }
        }
    }

}
