/*
 * Renders an auto-reply chat message. The message is parsed into its reply text and a question
 * list, and the questions are shown in a nested list whose rows use ImAutoReplyProblemVB. Each
 * holder owns its own nested adapter and binder, so the reply type set on bind applies only to
 * that message's rows.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.CustomImMessages.AutoReplyMessage
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.im.ChatHandler

class ImAutoReplyVB(chatHandler: ChatHandler): BaseImChatMsgVB<ImAutoReplyVB.ViewHolder>(chatHandler) {

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isOwn: Boolean): ChatContentVH {
        return ViewHolder(inflater.inflate(R.layout.item_im_auto_reply, parent, false), chatHandler)
    }

    override fun bindContent(holder: ViewHolder, parent: ViewGroup, itemViewHolder: BaseImChatMsgVB.ViewHolder, msg: ImChatMsg) {
        // Nothing is bound when parsing fails or the message has no autoReply.
        val autoReplyView = AutoReplyMessage.parseAutoReply(msg) ?: return
        if (autoReplyView.autoReply == null) {
            return
        }

        holder.contentView.text = autoReplyView.autoReply?.content ?: ""
        // The reply type is handed to the rows' binder as selectedPosition and is sent back with
        // each question tap.
        holder.problemVb.selectedPosition = autoReplyView.autoReply!!.type
        // With a null question list, the nested adapter keeps the items it already had.
        autoReplyView.autoReply?.problemInfoList?.let {
            holder.problemAdapter.items = it
            holder.problemAdapter.notifyDataSetChanged()
        }
    }

    class ViewHolder(view: View, chatHandler: ChatHandler) : ChatContentVH(view) {
        val contentView: TextView = view.findViewById(R.id.tvContent)
        private val problemList: RecyclerView = view.findViewById(R.id.rvProblemList)
        val problemAdapter: MultiTypeAdapter = MultiTypeAdapter()
        val problemVb = ImAutoReplyProblemVB(chatHandler)

        init {
            problemAdapter.register(ProblemInfo::class.java, problemVb)
            problemList.layoutManager = LinearLayoutManager(view.context)
            problemList.adapter = problemAdapter
        }
    }

    companion object AutoReplyChecker {
        /**
         * JvmStatic lets Java callers use ImAutoReplyVB.isAutoReply directly.
         */
        @JvmStatic
        fun isAutoReply(msg: ImChatMsg): Boolean {
            return AutoReplyMessage.isAutoReplyMessage(msg)
        }
    }

}
