/*
 * Binds one IntendedUserChat to a chat-detail row: the receive time formatted by DateFormatter,
 * and the parsed message text with emoticons applied by RichTextManager. The ViewHolder implements
 * LayoutContainer so the synthetic views tvTime and tvMsg are looked up in its containerView.
 */
package com.yy.onepiece.intendeduser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.db.bean.IntendedUserChat
import com.cynelix.core.util.DateFormatter
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.richtext.RichTextManager
import com.yy.onepiece.R
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_intended_user_chat_detail.*

class IntendedUserChatDetailVb: ItemViewBinder<IntendedUserChat, IntendedUserChatDetailVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_intended_user_chat_detail, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: IntendedUserChat) {
        holder.tvTime.text = DateFormatter.formatTime(item.receiveTime)
        // This reads parsedText, not text. IntendedUserChatDialogFragment fills parsedText while
        // loading, before the rows are bound.
        holder.tvMsg.text = RichTextManager.getInstance().applyEmoticons(holder.itemView.context, item.parsedText)
    }

    class ViewHolder(override val containerView: View): RecyclerView.ViewHolder(containerView), LayoutContainer
}
