package com.yy.onepiece.messagenotifycenter.history.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.messagenotifycenter.templetmessage.BaseTemplateMessage
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.messagenotifycenter.history.IMessageHistoryView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One past notice: its time, title, content and icon, with no action.
 */
open class MessageHistoryCommonVB(protected val view: IMessageHistoryView) :
        ItemViewBinder<BaseTemplateMessage, MessageHistoryCommonVB.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_message_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: BaseTemplateMessage) {
        holder.tvTime.text = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.messageTime))
        holder.tvTitle.text = if (item.messageTitle.isNullOrEmpty()) item.title else item.messageTitle
        holder.tvContent.text = item.messageContent
        if (item.messageIcon.isNullOrEmpty()) {
            holder.ivIcon.visibility = View.GONE
        } else {
            holder.ivIcon.visibility = View.VISIBLE
            GlideUtils.withView(holder.ivIcon).load(item.messageIcon).into(holder.ivIcon)
        }
        holder.itemView.setOnClickListener(null)
    }

    /** Runs a notice's action string, as the notices' links do elsewhere. */
    protected fun runAction(holder: ViewHolder, action: String?) {
        val activity = holder.itemView.context as? android.app.Activity ?: return
        if (!action.isNullOrEmpty()) {
            com.yy.onepiece.utils.NavigationUtils.handleNavString(activity, action)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTime: TextView = view.findViewById(R.id.tvTime)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)
    }
}
