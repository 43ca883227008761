/*
 * Binds the mic-queue header row: the title shows how many uids are queued, and an action text
 * that flips the edit-mode LiveData is offered only to users holding the VP/owner channel role or
 * the add-to-mic-queue permission for the current channel.
 */
package com.yy.onepiece.watchlive.component.mic.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.channel.ChannelCore
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.component.mic.model.MicHeader
import org.jetbrains.anko.sdk19.coroutines.onClick

class MicHeaderVb(private val editStatus: MutableLiveData<Boolean>) : ItemViewBinder<MicHeader, MicHeaderVb.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
            ViewHolder(inflater.inflate(R.layout.header_mic_info, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: MicHeader) {
        // The count is the size of the header's uidList, so it updates only when this row is
        // re-bound with a new MicHeader.
        holder.titleText.text = "麦序（${item.micInfo.uidList.size}）"

        val actionText = holder.actionText
        if (ChannelCore.getInstance().getUserChannelPermission().channelRole.isVPorOw() || ChannelCore.getInstance().hasAddUserToMicQueuePermission(ChannelCore.getInstance().getCurrentChannelInfo().sid)) {
            // A null flag counts as not editing and shows the text; once editing is on the text is
            // hidden, so this row can only switch editing on.
            actionText.visibility = if (editStatus.value == true) View.GONE else View.VISIBLE
            actionText.onClick {
                // Requires the LiveData to hold a value, since a null value throws here; this
                // binder does not re-bind itself, so the visibility change appears only when the
                // adapter binds the row again.
                editStatus.value = !editStatus.value!!
            }
        } else {
            actionText.visibility = View.GONE
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.tvMicManager)
        val actionText: TextView = view.findViewById(R.id.tvEditMicOrder)
    }
}
