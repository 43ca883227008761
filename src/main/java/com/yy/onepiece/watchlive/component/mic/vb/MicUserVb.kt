/*
 * Binds one mic-queue user row: slot number, avatar and name, remaining mic time, subscribe
 * button, speaking indicator and, in edit mode, top/up/down/remove buttons. A full bind runs all
 * five bind helpers, while the payload overload runs only the helpers named by the MicUserPayload
 * values it receives, so partial updates leave the other views alone. The edit-mode flag is read
 * from the LiveData at bind time. Clicks are throttled to one per 500 ms and forwarded to the
 * optional handler; with a null handler they do nothing.
 */
package com.yy.onepiece.watchlive.component.mic.vb

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.ImageLoader
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.component.mic.model.MicUser
import com.yy.onepiece.watchlive.component.mic.vb.diff.MicUserPayload
import com.yy.onepiece.watchlive.component.mic.vb.handler.MicUserHandler
import java.util.concurrent.TimeUnit

class MicUserVb(private val editStatus: MutableLiveData<Boolean>, private val handler: MicUserHandler?) : ItemViewBinder<MicUser, MicUserVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.item_mic_info_user, parent, false))

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ViewHolder, item: MicUser) {
        // 1. 麦位号（位置＋1）
        // 2. 头像+昵称
        // 3. 麦时
        // 4. 关注按钮（更新、显示、隐藏）
        // 5. 说话状态（更新、显示、隐藏）
        // 6. 编辑状态(编辑状态改变)
        holder.orderText.text = "${item.micOrder + 1}"

        bindUserInfo(holder, item)
        bindMicTime(holder, item)
        bindSubscribe(holder, item)
        bindSpeaker(holder, item)
        bindEditStatus(holder, item)

        // adapterPosition is read when the click fires, not at bind time, so it reflects moves
        // made since this row was bound.
        holder.itemView.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            handler?.onMicUserClick(holder.adapterPosition, item)
        }
        holder.subscribeButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            handler?.onSubscribeClick(holder.adapterPosition, item)
        }
    }

    private fun bindUserInfo(holder: MicUserVb.ViewHolder, item: MicUser) {
        ImageLoader.loadAvatar(holder.avatarView,item.userInfo?.iconUrl,item.userInfo?.iconIndex?:0)
        holder.nameText.text = item.userInfo?.nickName
    }

    @SuppressLint("SetTextI18n")
    private fun bindMicTime(holder: MicUserVb.ViewHolder, item: MicUser) {
        // Only the slot with micOrder 0 gets remaining-time text; whether the text is shown is
        // decided separately below.
        if (item.micOrder == 0) {
            holder.timeText.text = "剩余：${item.getRemainingTime()}秒"
        }
        // A null micInfo hides the time, because null == false is false; for example, 30 seconds
        // remaining with isMute false shows it, while 0 seconds or a muted mic hides it.
        holder.timeText.visibility = if (item.getRemainingTime() > 0 && item.micInfo?.isMute == false) View.VISIBLE else View.GONE
    }

    private fun bindSubscribe(holder: MicUserVb.ViewHolder, item: MicUser) {
        holder.subscribeButton.text = if (item.subscribed) "已关注" else "关注"
        // The button is hidden on the signed-in user's own row and while editing; bindEditStatus
        // applies the same rule again.
        holder.subscribeButton.visibility = if (item.uid == AuthCore.getInstance().userId || editStatus.value == true) View.GONE else View.VISIBLE
        holder.subscribeButton.isSelected = item.subscribed
        // Resource id 0 removes the left drawable, so subscribed rows show no icon.
        holder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(if (item.subscribed) 0 else R.drawable.ic_subscribe_small, 0, 0, 0)
    }

    private fun bindSpeaker(holder: MicUserVb.ViewHolder, item: MicUser) {
        holder.speakIndicator.visibility = if (item.isSpeaking()) View.VISIBLE else View.GONE
    }

    @SuppressLint("CheckResult")
    private fun bindEditStatus(holder: MicUserVb.ViewHolder, item: MicUser) {
        if (editStatus.value == true) {
            holder.operationContainer.visibility = View.VISIBLE
            holder.subscribeButton.visibility = View.GONE
            // The row at adapter position 1 gets no top, up or down buttons; the remove button
            // keeps whatever visibility the layout gives it.
            if (getPosition(holder) == 1) {
                holder.topButton.visibility = View.GONE
                holder.upButton.visibility = View.GONE
                holder.downButton.visibility = View.GONE
            } else {
                // Only the VP/owner role may move a user straight to the top slot.
                holder.topButton.visibility = if (ChannelCore.getInstance().getUserChannelPermission().channelRole.isVPorOw()) View.VISIBLE else View.GONE
                holder.upButton.visibility = View.VISIBLE
                // The last row cannot move down: with 5 items, position 4 >= 4, so the down button
                // is hidden.
                holder.downButton.visibility = if (getPosition(holder) >= adapter.items.size - 1) View.GONE else View.VISIBLE
            }

            // The move and remove listeners are attached only while the row is bound in edit mode,
            // and each one sends this row's item to the handler.
            holder.topButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                handler?.addToTopMic(item)
            }
            holder.upButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                handler?.micQueueMove(item, true)
            }
            holder.downButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                handler?.micQueueMove(item, false)
            }
            holder.removeButton.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                handler?.leaveMic(item)
            }
        } else {
            holder.operationContainer.visibility = View.GONE
            holder.subscribeButton.visibility = if (item.uid == AuthCore.getInstance().userId) View.GONE else View.VISIBLE
        }
    }

    /**
     * Unknown payload objects fall through the when without effect, and an empty list means
     * RecyclerView asked for a full bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: MicUser, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item)
        } else {
            // Several payloads in one update are applied in list order, each refreshing only its
            // own part of the row.
            payloads.forEach {
                when (it) {
                    MicUserPayload.UpdateUserInfo -> {
                        bindUserInfo(holder, item)
                    }
                    MicUserPayload.UpdateMicTime -> {
                        bindMicTime(holder, item)
                    }
                    MicUserPayload.UpdateSubscribeState -> {
                        bindSubscribe(holder, item)
                    }
                    MicUserPayload.UpdateSpeakerState -> {
                        bindSpeaker(holder, item)
                    }
                    MicUserPayload.UpdateEditStatus -> {
                        bindEditStatus(holder, item)
                    }
                }
            }
        }
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val orderText: TextView = view.findViewById(R.id.tvMicOrder)
        val avatarView: ImageView = view.findViewById(R.id.ivAvatar)
        val nameText: TextView = view.findViewById(R.id.tvName)
        val timeText: TextView = view.findViewById(R.id.tvMicTime)
        val subscribeButton: Button = view.findViewById(R.id.btnSubscribe)
        val speakIndicator: View = view.findViewById(R.id.speakIndicator)
        val operationContainer: LinearLayout = view.findViewById(R.id.operationContainer)
        val removeButton: ImageView = view.findViewById(R.id.remove_mic)
        val upButton: ImageView = view.findViewById(R.id.up_mic)
        val downButton: ImageView = view.findViewById(R.id.down_mic)
        val topButton: ImageView = view.findViewById(R.id.top_mic)
    }
}
