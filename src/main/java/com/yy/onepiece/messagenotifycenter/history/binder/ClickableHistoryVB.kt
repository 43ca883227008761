package com.yy.onepiece.messagenotifycenter.history.binder

import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage
import com.yy.onepiece.messagenotifycenter.history.IMessageHistoryView

/**
 * A notice that carries an action: a tap runs it.
 */
class ClickableHistoryVB(view: IMessageHistoryView) : MessageHistoryCommonVB(view) {

    override fun onBindViewHolder(holder: ViewHolder, item: BaseTemplateMessage) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setOnClickListener { runAction(holder, item.messageAction) }
    }
}
