package com.yy.onepiece.im.binder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynelix.core.db.bean.ImChatMsg
import com.cynelix.core.db.bean.ImMsgType
import com.cynelix.core.im.CustomImMessages
import com.cynelix.core.im.ImChatCore
import com.cynelix.core.im.ImMsgState
import com.cynelix.core.util.DateFormatter
import com.yy.common.ui.widget.image.ChatImageView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.im.ChatHandler
import com.yy.onepiece.im.diff.ChatPayload
import com.yy.onepiece.vod.SimpleVideoPlayerActivity

class VideoChatContentVb(chatHandler: ChatHandler)
    : BaseImChatMsgVB<VideoChatContentVb.ViewHolder>(chatHandler) {

    companion object {
        fun isVideoMessage(msg: ImChatMsg) = msg.msgType == ImMsgType.Video
    }

    override fun createContentHolder(inflater: LayoutInflater, parent: ViewGroup, isSendItem: Boolean): ChatContentVH {
        val itemView = inflater.inflate(R.layout.chat_content_video, parent, false)
        return ViewHolder(itemView)
    }

    override fun bindContent(holder: ViewHolder, parent: ViewGroup, itemViewHolder: BaseImChatMsgVB.ViewHolder,
                             msg: ImChatMsg) {
        clearBackground(parent)
        updateDirection(holder, msg)
        updateUploadState(holder, itemViewHolder, msg)
        bindMsg(holder, msg)
    }

    private fun bindMsg(holder: ViewHolder, item: ImChatMsg) {
        CustomImMessages.VideoMessage.parseVideo(item)?.also {
            GlideUtils.withView(holder.imageView).load(it.thumbUrl).into(holder.imageView)
            holder.durationText.text = DateFormatter.getDateFormat("").format(it.duration * 1000)
            holder.itemView.setOnClickListener(VideoClickListener(item, holder, it))
        }
    }

    private class VideoClickListener(private val msg: ImChatMsg,
                                     private val holder: ViewHolder,
                                     private val videoMessage: CustomImMessages.VideoMessage
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (msg.msgState == ImMsgState.Uploading) return
            val ctx = holder.itemView.context ?: return
            ImChatCore.getInstance().stopVoice()
            SimpleVideoPlayerActivity.start(
                    ctx,
                    videoMessage.videoUrl,
                    videoMessage.thumbUrl,
                    (videoMessage.duration * 1000).toLong()
            )
        }

    }

    private fun clearBackground(parent: ViewGroup) {
        parent.background = null
        parent.setPadding(0, 0, 0, 0)
    }

    // Mirrors the bubble depending on whether the message was sent or received
    private fun updateDirection(holder: ViewHolder, item: ImChatMsg) {
        if (item.isSend) {
            holder.imageView.setDirection(1)
            holder.bgLayout.scaleX = 1f
        } else {
            holder.imageView.setDirection(0)
            holder.bgLayout.scaleX = -1f
        }

    }

    @SuppressLint("")
    private fun updateUploadState(
            holder: ViewHolder,
            viewHolder: BaseImChatMsgVB.ViewHolder,
            item: ImChatMsg) {

        // An upload from an earlier session can no longer finish
        if (item.msgState == ImMsgState.Uploading
                && item.localSession != ImChatCore.getInstance().localSession) {
            item.msgState = ImMsgState.SendFailed
            updateSendState(viewHolder, item)
        }

        if (item.msgState == ImMsgState.Uploading) {
            holder.statusIcon.visibility = View.GONE
            holder.loadingLayout.visibility = View.VISIBLE
            holder.progressText.visibility = View.VISIBLE
            holder.progressText.text = "${(item.prepareProgress * 100).toInt()}%"
        } else {
            holder.statusIcon.visibility = View.VISIBLE
            holder.loadingLayout.visibility = View.GONE
            holder.progressText.visibility = View.GONE
        }

    }

    override fun bindContentPayload(holder: ViewHolder, itemViewHolder: BaseImChatMsgVB.ViewHolder,
                                    item: ImChatMsg, payload: ChatPayload) {
        when (payload) {
            ChatPayload.UpdateState -> updateUploadState(holder, itemViewHolder, item)
            else -> {
            }
        }
    }

    class ViewHolder(view: View) : ChatContentVH(view) {
        val imageView = view.findViewById<ChatImageView>(com.syroren.im.R.id.image)
        val loadingLayout = view.findViewById<View>(R.id.layoutLoading)
        val progressText = view.findViewById<TextView>(R.id.tvProgress)
        val statusIcon = view.findViewById<ImageView>(R.id.imgSendFailed)
        val durationText = view.findViewById<TextView>(R.id.tvDuration)
        val bgLayout = view.findViewById<View>(R.id.layoutBg)
    }

}
