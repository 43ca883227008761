/*
 * Renders a kefu message as an underlined label whose tap opens the chat named by its kefuId and
 * closes the current screen. bindContent parses the message with KefuMessage.parseKefu and binds
 * the label and click listener only when that parse returns a value. isTransfer runs the same
 * message check that the binder relies on.
 */
package com.yy.onepiece.im.binder

import android.app.Activity
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.im.CustomImMessages
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.onepiece.R
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.utils.NavigationUtils

class ImTransferVB(chatHandler: ChatHandler) : BaseImChatMsgVB<ImTransferVB.ViewHolder>(chatHandler) {

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isSend: Boolean): ChatContentVH {
        val view = inflater.inflate(R.layout.im_transfer_item, parent, false)
        return ViewHolder(view)
    }

    override fun bindContent(holder: ViewHolder, parent: ViewGroup, itemViewHolder: BaseImChatMsgVB.ViewHolder, msg: ImChatMsg) {
        // When parseKefu returns null, nothing is bound for this message.
        CustomImMessages.KefuMessage.parseKefu(msg)?.let {
            holder.bindInfo(it)
            holder.itemView.setOnClickListener(TransferClickListener(holder, it))
        }
    }

    open class ViewHolder(view: View) : ChatContentVH(view) {

        private val text : TextView = view.findViewById(R.id.transfer_text)

        open fun bindInfo(info : CustomImMessages.KefuMessage) {
            // Wrapping the label in <u> makes Html.fromHtml draw it underlined.
            text.text = Html.fromHtml("<u>${info.buildLabel()}</u>")
        }

    }

    class TransferClickListener(private val holder: ViewHolder, private val info : CustomImMessages.KefuMessage) : View.OnClickListener {

        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            // Opens the chat with the target service account and closes the current one
            val context = holder.itemView.context as Activity
            NavigationUtils.handleNavString(context, "onepiece://IM/Message/${info.kefuId}")
            // finish runs after the navigation call, so the new chat is already requested before
            // the current screen goes away.
            context.finish()
            EventStatisticReporter.reportKeyType("23")
            com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    companion object {
        fun isTransfer(msg : ImChatMsg) = CustomImMessages.KefuMessage.isKefuMessage(msg)
    }


}
