package com.yy.onepiece.messagenotifycenter.history.binder

import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage
import com.yy.onepiece.messagenotifycenter.history.IMessageHistoryView

/**
 * A notice of template 1000: a tap opens its detail, and its icon opens the icon's own action.
 */
class ItemClickHistoryVB(view: IMessageHistoryView) : MessageHistoryCommonVB(view) {

    override fun onBindViewHolder(holder: ViewHolder, item: BaseTemplateMessage) {
        super.onBindViewHolder(holder, item)
        holder.itemView.setOnClickListener { runAction(holder, item.messageDetailAction) }
        holder.ivIcon.setOnClickListener { runAction(holder, item.messageIconAction) }
    }
}
