/*
 * Binds one numbered question row inside an auto-reply message. A tap forwards the question to the
 * ChatHandler, together with the selectedPosition set by the owning message binder.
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
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.statistic.EventStatisticReporter

class ImAutoReplyProblemVB(mChatHandler: ChatHandler):
        ItemViewBinder<ProblemInfo, ImAutoReplyProblemVB.ViewHolder>() {
    /**
     * Stays -1 until it is set from the reply's type; while it is -1, taps do nothing.
     */
    var selectedPosition: Int = -1
    val chatHandler:ChatHandler = mChatHandler

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_auto_reply_problem, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ProblemInfo) {
        val problemList = adapter.items
        // indexOf finds the first equal item, so the number is its 1-based place: index 0 shows as
        // 1.
        val problemNumber = problemList.indexOf(item) + 1
        holder.textView.text = ImAutoRespContentVb.format(problemNumber, item.askMsg)
        holder.itemView.setOnClickListener {
            if (selectedPosition == -1) {
                return@setOnClickListener
            }
            EventStatisticReporter.reportKeyType("17")
            // A null askMsg is sent as an empty string.
            chatHandler.handleClickAutoReplyProblem(selectedPosition, item.getSafeId(), item.askMsg ?: "")
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.tvContent)
    }
}
