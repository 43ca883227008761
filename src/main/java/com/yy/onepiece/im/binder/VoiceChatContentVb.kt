package com.yy.onepiece.im.binder

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.db.bean.ImMsgType
import com.cynelix.core.im.ImChatCore
import com.cynelix.core.im.ImMsgState
import com.yy.common.richtext.media.VoiceFilter
import com.yy.onepiece.R
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.im.diff.ChatPayload
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class VoiceChatContentVb(chatHandler: ChatHandler)
    : BaseImChatMsgVB<VoiceChatContentVb.ViewHolder>(chatHandler) {

    companion object {
        fun isVoiceMessage(msg: ImChatMsg) = msg.msgType == ImMsgType.Voice
    }

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isSendItem: Boolean): ChatContentVH {
        val layout = if (isSendItem) R.layout.chat_content_voice_send else R.layout.chat_content_voice_receive
        val contentView = inflater.inflate(layout, parent, false)
        return ViewHolder(contentView)
    }

    override fun bindContent(holder: ViewHolder, parent: ViewGroup, itemViewHolder: BaseImChatMsgVB.ViewHolder,
                             msg: ImChatMsg) {
        bindVoiceMsg(holder, itemViewHolder, msg)
        updatePlayState(ImChatCore.getInstance().isVoicePlaying(msg), holder, msg)
        updateUnreadDot(holder, itemViewHolder, msg)
    }

    @SuppressLint("", "CheckResult")
    private fun bindVoiceMsg(holder: ViewHolder, itemViewHolder: BaseImChatMsgVB.ViewHolder, item: ImChatMsg) {
        val voiceInfo = VoiceFilter.parse(item.msgText)
        holder.durationText.text = "${voiceInfo.seconds}''"
        holder.itemView.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(VoicePlayToggler(item))
    }

    private class VoicePlayToggler(private val msg: ImChatMsg) : Consumer<Unit> {
        override fun accept(t: Unit) {
            togglePlayback(t)
        }

        private fun togglePlayback(t: Unit) {
            if (ImChatCore.getInstance().isVoicePlaying(msg)) {
                ImChatCore.getInstance().stopVoice()
            } else {
                ImChatCore.getInstance().playVoice(msg)
            }
        }
    }

    private fun updatePlayState(playing: Boolean, holder: ViewHolder, item: ImChatMsg) {
        if (playing) {
            if (item.isSend) {
                holder.voiceIcon.setImageResource(R.drawable.ic_chat_voice_playing_send)
            } else {
                holder.voiceIcon.setImageResource(R.drawable.ic_chat_voice_playing_receive)
            }
            if (holder.voiceIcon.drawable is AnimationDrawable) {
                (holder.voiceIcon.drawable as AnimationDrawable).start()
            }
        } else {
            if (holder.voiceIcon.drawable is AnimationDrawable) {
                (holder.voiceIcon.drawable as AnimationDrawable).stop()
            }
            if (item.isSend) {
                holder.voiceIcon.setImageResource(R.drawable.ic_chat_voice_send)
            } else {
                holder.voiceIcon.setImageResource(R.drawable.ic_chat_voice_receive)
            }
        }
    }

    private fun updateUnreadDot(holder: ViewHolder, itemViewHolder: BaseImChatMsgVB.ViewHolder, item: ImChatMsg) {
        if (!item.isSend) {
            if (item.msgState == ImMsgState.ContentRead) {
                itemViewHolder.notReadDot.visibility = View.GONE
            } else {
                itemViewHolder.notReadDot.visibility = View.VISIBLE
            }
        }
    }

    override fun bindContentPayload(holder: ViewHolder, itemViewHolder: BaseImChatMsgVB.ViewHolder,
                                    msg: ImChatMsg, payload: ChatPayload?) {
        when (payload) {
            ChatPayload.UpdateState -> bindVoiceMsg(holder, itemViewHolder, msg)
            else -> {
            }
        }
    }

    class ViewHolder(view: View) : ChatContentVH(view) {
        val durationText = view.findViewById<TextView>(R.id.tvDuration)
        val voiceIcon = view.findViewById<ImageView>(R.id.imgVoiceState)
    }

}
