/*
 * Opens the editor for a card's auto-reply when its edit area is tapped, passing the reply's type
 * and id; nothing happens if the selection has no reply.
 */
package com.yy.onepiece.im.binder

import android.view.View
import com.yy.onepiece.im.bean.AutoReplySelection
import com.yy.onepiece.utils.NavigationUtils

internal class ReplyClickListener(
    private val selection: AutoReplySelection,
    private val holder: ImAutoRespTypeItemVb.ViewHolder
): View.OnClickListener {

    override fun onClick(view: View?) {
        selection.autoReply?.let {
            NavigationUtils.openImAutoRespFragment(
                holder.itemView.context,
                it.getSafeType(),
                it.id
            )
        }
    }
}
