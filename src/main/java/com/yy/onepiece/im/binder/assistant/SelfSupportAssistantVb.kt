/*
 * Builds the chat message for the self-support assistant, which shows the agent's nickname. When
 * the item carries content, it adds an extra line that shows the content as a colored link and
 * copies it to the clipboard. bindItem assembles the SpannableStringBuilder, and WechatCopySpan
 * handles the tap.
 */
package com.yy.onepiece.im.binder.assistant

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.UserDbCoreImpl
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.im.bean.assistant.SelfSupportAssistantItem
import com.yy.onepiece.statistic.StatisticReporter

/**
 * 小助手
 */
class SelfSupportAssistantVb : ItemViewBinder<SelfSupportAssistantItem, SelfSupportAssistantVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return createHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, itemChat: SelfSupportAssistantItem) {
        bindItem(holder, itemChat)
    }

    protected fun createHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_chat_self_support_assistant, parent, false))
    }

    protected fun bindItem(holder: ViewHolder, item: SelfSupportAssistantItem) {
        // Each elvis here tests the nickname rather than the user object, so a cached user without
        // a nickname still falls through to the database record.
        var name = (UserCoreImpl.getInstance().getCacheUserInfoByUid(item.info.uid)?.nickName) ?: (UserDbCoreImpl.getInstance().getUserInfo(item.info.uid)?.nickName) ?: ""
        if (name.length > 8) {
            name = name.substring(0, 8) + "..."
        }
        val builder = SpannableStringBuilder("一件官方客服[$name")
        if (!TextUtils.isEmpty(item.info.content)) {
            builder.append("\n也可联系客服微信：")
            val content = SpannableString(item.info.content)
            content.setSpan(ForegroundColorSpan(Color.parseColor("#FF2BA8C8")), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Both spans cover the whole content. EXCLUSIVE_EXCLUSIVE keeps text appended later
            // from extending them.
            content.setSpan(WechatCopySpan(item), 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(content)
            // LinkMovementMethod is needed for the TextView to pass touches to the ClickableSpan.
            // It is set only on this branch.
            holder.messageView.movementMethod = LinkMovementMethod.getInstance()
            StatisticReporter.reportEvent1202First()
        }
        holder.messageView.text = builder
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val messageView: TextView = view.findViewById(R.id.tvMsg)
    }

    class WechatCopySpan(private val item: SelfSupportAssistantItem) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Copies the content captured at bind time, then confirms with a toast.
            AppUtils.copyToClipboard(AppUtils.getAppContext(), item.info.content)
            ToastUtils.showToast("已复制微信号")
        }

        override fun updateDrawState(ds: TextPaint) {
            // super is not called, so ClickableSpan's default link color is not applied. The
            // ForegroundColorSpan color shows instead, with no underline.
            ds.isUnderlineText = false
        }
    }
}
