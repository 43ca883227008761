/*
 * Renders the multi-mic waiting queue as a RecyclerView list, one row per MultiMicUserInfo with
 * its order number, avatar, badges and action buttons. Callers push data through setQueue and
 * setSelectedUid, while countdown updates arrive through the NotificationCenter observer
 * registered at construction, and each change triggers a full notifyDataSetChanged.
 * onBindViewHolder picks each row's state from the channel owner uid, the current multi-mic user
 * and the active countdown. It wires agree, remove and avatar clicks to the mic cores. unregister
 * must be called when the adapter is discarded so the observer stops receiving events.
 */
package com.yy.onepiece.multimic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.mic.ChannelMicCoreHolder
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.ImageLoader
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.shop.BuyCountIcons
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.medal.MedalUtil
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * template is a function rather than a value, so the avatar click reads the channel template at
 * click time; when it yields null the click does nothing.
 */
class MultiMicQueueAdapter(val template: () -> ChannelTemplate?) : RecyclerView.Adapter<MultiMicQueueAdapter.ViewHolder>() {

    private var queue: ArrayList<MultiMicUserInfo> = ArrayList()
    private var selectedUid = 0L
    /**
     * A countdownUid of 0 means no countdown is running; countdownSeconds is shown only on the row
     * whose uid equals countdownUid.
     */
    private var countdownSeconds = 0
    private var countdownUid = 0L

    init {
        NotificationCenter.addObserver(this)
    }

    /**
     * Redraws every row only when the uid actually changes.
     */
    fun setSelectedUid(uid: Long) {
        if (selectedUid == uid) {
            return
        }
        selectedUid = uid
        notifyDataSetChanged()
    }

    /**
     * When data has the same size and holds every current entry, the call returns early and the
     * uid argument is not applied either. Otherwise the caller's list object itself becomes the
     * backing list, with no copy made.
     */
    fun setQueue(data: ArrayList<MultiMicUserInfo>, uid: Long) {
        if (queue.size == data.size && queue.containsAll(data)) {
            return
        }
        queue = data
        this.selectedUid = uid
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(inflater.inflate(R.layout.item_multi_mic_queue, parent, false))
    }

    /**
     * Because RecyclerView reuses holders, the branches below set the visibility of each view they
     * control, so state from a previously bound user does not carry into this row.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val info = queue[position]
        val uid = info.uid
        // Order is one-based: position 0 shows 1.
        viewHolder.orderView.text = (position + 1).toString()
        viewHolder.nameView.text = info.nickname
        viewHolder.onMicView.visibility = View.GONE
        viewHolder.removeView.visibility = View.VISIBLE
        viewHolder.removeView.onClick {
            ChannelMicCoreHolder.getCore().reqSessMicKickOfReq(info.uid)
        }
        viewHolder.agreeView.visibility = if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) View.GONE else View.VISIBLE

        viewHolder.agreeView.onClick {
            requestMic(info)
        }
        viewHolder.avatarView.onClick {
            val t = template()
            t?.getComponent(UserInfoCardPopupComponent::class.java)?.show(UserInfoCardPopupComponent.createArguments(uid))
        }
        ImageLoader.load(viewHolder.avatarView, info.avatarUrl, info.avatarOffset)

        val drawable = MedalUtil.getRoleMedalByChannel(uid)
        if (drawable != null) {
            viewHolder.userRoleView.visibility = View.VISIBLE
            viewHolder.userRoleView.setImageDrawable(drawable)
        } else {
            viewHolder.userRoleView.visibility = View.GONE
        }


        // Ordinary queued users show black-fan and buy-count badges only when those counts are
        // nonzero; the channel owner and users flagged isXiaoer get the seller badge instead.
        if (ChannelCore.getInstance().getCurrentChannelOWUid() != uid && !info.isXiaoer) {
            viewHolder.sellerView.visibility = View.GONE
            val blackCount = info.blackCount
            if (blackCount != 0) {
                viewHolder.blackFansView.visibility = View.VISIBLE
                viewHolder.blackCountView.text = blackCount.toString()
            } else {
                viewHolder.blackFansView.visibility = View.GONE
            }

            val buyCount = info.buyCount
            if (buyCount != 0) {
                viewHolder.buyCountView.visibility = View.VISIBLE
                viewHolder.buyCountView.setImageDrawable(viewHolder.itemView.context.resources.getDrawable(BuyCountIcons.getBuyCountIcon(buyCount)))
            } else {
                viewHolder.buyCountView.visibility = View.GONE
            }
        } else {
            viewHolder.blackFansView.visibility = View.GONE
            viewHolder.buyCountView.visibility = View.GONE
            viewHolder.sellerView.visibility = View.VISIBLE
            // The owner row uses its own icon, hides the operation buttons and stays marked on
            // mic, since the later checks never hide onMicView.
            if (ChannelCore.getInstance().getCurrentChannelOWUid() == uid) {
                viewHolder.sellerView.setImageDrawable(AppUtils.getContext().resources.getDrawable(R.drawable.icon_seller))
                viewHolder.operationView.visibility = View.GONE
                viewHolder.onMicView.visibility = View.VISIBLE
            } else {
                viewHolder.sellerView.setImageDrawable(AppUtils.getContext().resources.getDrawable(R.drawable.ic_shop2_icon))
            }
        }

        // Agreeing is blocked on every row while any countdown runs or while
        // isChannelVoiceMultiMic reports true.
        viewHolder.agreeView.isEnabled = (countdownUid == 0L && !VoiceMultiMicCoreImpl.getInstance().isChannelVoiceMultiMic())
        if (uid != ChannelCore.getInstance().getCurrentChannelOWUid()) {
            // Example: with countdownUid 42 and countdownSeconds 5, the row for uid 42 swaps its
            // operation buttons for the text 5, and every other non-owner row shows the buttons.
            if (info.uid == countdownUid) {
                viewHolder.operationView.visibility = View.GONE
                viewHolder.countdownView.visibility = View.VISIBLE
                viewHolder.countdownView.text = "" + countdownSeconds + ""
            } else {
                viewHolder.countdownView.visibility = View.GONE
                viewHolder.operationView.visibility = View.VISIBLE
            }
        }

        // Without a current mic user the fallback is an Int, so no uid matches it
        if (uid != VoiceMultiMicCoreImpl.getInstance().currentMultiMicUserInfo?.uid ?: 0) {
            // Rows that are not the current multi-mic user keep the agree button unless
            // is2Seller.is2Seller.is2Seller hides it, and remove sends reqSessMicKickOfReq for
            // their uid.
            viewHolder.agreeView.visibility = if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                View.GONE
            } else {
                View.VISIBLE
            }
            viewHolder.removeView.text = ""
            viewHolder.removeView.onClick {
                ChannelMicCoreHolder.getCore().reqSessMicKickOfReq(info.uid)
            }
        } else {
            // The current multi-mic user cannot be agreed to again; remove instead asks for
            // confirmation and only on OK calls sellerEndLink, whose result goes to
            // ToastResultConsumer.
            viewHolder.agreeView.visibility = View.GONE
            viewHolder.onMicView.visibility = View.VISIBLE
            if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
                viewHolder.removeView.visibility = View.GONE
            }
            viewHolder.removeView.text = ""
            viewHolder.removeView.onClick {
                UmengAnalytics.onEvent(AppUtils.getContext(), "")
                DialogManager(viewHolder.itemView.context).showOkCancelDialog("", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        VoiceMultiMicCoreImpl.getInstance().sellerEndLink(info.uid).subscribe(ToastResultConsumer.INSTANCE)
                    }
                    override fun cancel() {
                    }
                }, true)
            }
        }
    }

    /**
     * While a previous request still awaits a response, a toast is shown and no second request is
     * sent; otherwise the response of anchorRequestMultiMic is reported by ResultConsumer.
     */
    private fun requestMic(info: MultiMicUserInfo) {
        UmengAnalytics.onEvent(AppUtils.getContext(), "")
        if (VoiceMultiMicCoreImpl.getInstance().isWaitForResponse()) {
            ToastUtil.show("已发起连麦申请")
        } else {
            VoiceMultiMicCoreImpl.getInstance().anchorRequestMultiMic(info).subscribe(ResultConsumer)
        }
    }

    /**
     * Pairs with the addObserver call in init.
     */
    fun unregister() {
        NotificationCenter.removeObserver(this)
    }

    override fun getItemCount(): Int {
        return queue.size
    }

    /**
     * A null info sets countdownUid to 0, which ends the countdown display and lets the agree
     * buttons enable again on the next bind.
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onCountdownChanged(info: MultiMicUserInfo?, countdown: Int) {
        this.countdownSeconds = countdown
        this.countdownUid = info?.uid ?: 0L
        notifyDataSetChanged()
    }

    /**
     * Looks each child view up once per holder, so binding makes no repeated findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView = view.findViewById<ImageView>(R.id.iv_avatar)
        val orderView = view.findViewById<TextView>(R.id.tv_order)
        val onMicView = view.findViewById<View>(R.id.view_on_mic)
        val userRoleView = view.findViewById<ImageView>(R.id.civ_user_role)
        val buyCountView = view.findViewById<ImageView>(R.id.iv_buy_count)
        val blackFansView = view.findViewById<View>(R.id.rl_black_fans)
        val blackCountView = view.findViewById<TextView>(R.id.tv_black_count)
        val nameView = view.findViewById<TextView>(R.id.tv_nick)
        val agreeView = view.findViewById<TextView>(R.id.tv_agree)
        val removeView = view.findViewById<TextView>(R.id.tv_remove)
        val sellerView = view.findViewById<ImageView>(R.id.civ_2seller)
        val operationView = view.findViewById<View>(R.id.ll_operation)
        val countdownView = view.findViewById<TextView>(R.id.tv_countdown)
    }
}
