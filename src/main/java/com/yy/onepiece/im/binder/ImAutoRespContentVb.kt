/*
 * Binds a numbered question line for a ProblemInfo list. Its format helper also builds the row
 * text in ImAutoReplyProblemVB.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R

class ImAutoRespContentVb: ItemViewBinder<ProblemInfo, ImAutoRespContentVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_auto_resp_content, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProblemInfo) {
        val problemList = adapter.items
        // The number is the item's 1-based place, found by the first equal match in the adapter
        // list.
        val problemNumber = problemList.indexOf(item) + 1
        holder.contentView.text = format(problemNumber, item.askMsg)
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val contentView: TextView = v.findViewById(R.id.tvContent)
    }

    companion object ContentFormatter {
        /**
         * Joins number and text with 、: format(2, "Price?") gives "2、Price?", and a null text
         * gives just "2、".
         */
        fun format(problemNumber: Int, content: String?): String {
            return if (content == null) {
                "${problemNumber}、"
            } else "${problemNumber}、${content}"
        }
    }

}
