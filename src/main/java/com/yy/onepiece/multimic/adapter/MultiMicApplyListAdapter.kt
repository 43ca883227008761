/*
 * Binds a queue of MultiMicUserInfo entries into rows with a user card, a remove action, a mic
 * request action and badges chosen by whether the user is the channel owner or flagged isXiaoer.
 * On construction the adapter registers with NotificationCenter, so onCurrentMicChanged receives
 * the pending user and countdown, stores them and rebinds every row. onBindViewHolder reads those
 * two fields to swap the pending row's buttons for a countdown. It also disables every request
 * button while anyone is pending or voice multi-mic is active. requestMic checks the waiting state
 * and slot capacity before sending a request whose response goes to ApplyResultConsumer.
 */
package com.yy.onepiece.multimic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.cynelix.core.multimic.voice.MultiMicUtils
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.ImageLoader
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.shop.BuyCountIcons
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.medal.MedalUtil
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent
import org.jetbrains.anko.sdk19.coroutines.onClick

class MultiMicApplyListAdapter(val template: ChannelTemplate) : RecyclerView.Adapter<MultiMicApplyListAdapter.ViewHolder>() {

    /**
     * Rows are read by index, so list order is the queue order shown to the user.
     */
    var items = arrayListOf<MultiMicUserInfo>()

    /**
     * Both fields are written only by onCurrentMicChanged, and a pendingUid of 0L means no user is
     * pending.
     */
    private var countdown = 0
    private var pendingUid = 0L

    init {
        NotificationCenter.addObserver(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val uid = item.uid
        with(holder) {
            // Position 0 is shown as 1, so the text is the 1-based queue rank.
            orderText.text = (position + 1).toString()
            nameText.text = item.nickname
            // Listeners are set again on each bind, so a recycled holder acts on the uid of the
            // row it now shows.
            nameText.onClick { showUserInfoCard(uid) }
            removeText.onClick {
                EventStatisticReporter.reportClickSimple("14_2_4")
                UmengAnalytics.onEvent(AppUtils.getContext(), "")
                // The removal result is handled by EmptyToastResultConsumer.INSTANCE.
                VoiceMultiMicCoreImpl.getInstance().sellerRemoveApply(item.uid).subscribe(EmptyToastResultConsumer.INSTANCE)
            }
            agreeText.setText("")
            val is2SellerApi = AssistantCore.getInstance().is2Seller()
            // When is2Seller reports true, no row offers the request button.
            if (is2SellerApi.is2Seller.is2Seller) {
                agreeText.visibility = View.GONE
            } else {
                agreeText.visibility = View.VISIBLE
            }
            agreeText.onClick { v ->
                requestMic(item, v)
            }
            ImageLoader.load(avatar, item.avatarUrl, item.avatarOffset)
            avatar.onClick { showUserInfoCard(uid) }

            val roleDrawable = MedalUtil.getRoleMedalByChannel(uid)
            // A null medal hides the icon, so a recycled holder never keeps the previous row's
            // medal.
            if (null != roleDrawable) {
                userRoleIcon.visibility = View.VISIBLE
                userRoleIcon.setImageDrawable(roleDrawable)
            } else {
                userRoleIcon.visibility = View.GONE
            }
            // Ordinary users (neither channel owner nor isXiaoer) get black-fans and buy-count
            // badges, while the other branch hides both and shows a seller-style icon instead.
            if (ChannelCore.getInstance().currentChannelOWUid != uid && !item.isXiaoer) {
                sellerIcon.visibility = View.GONE
                val blackCount = item.blackCount
                // A count of 0 hides the whole black-fans layout rather than showing "0".
                if (blackCount != 0) {
                    blackFansLayout.visibility = View.VISIBLE
                    blackCountText.text = blackCount.toString()
                } else {
                    blackFansLayout.visibility = View.GONE
                }

                val buyCount = item.buyCount
                if (buyCount != 0) {
                    buyCountIcon.setVisibility(View.VISIBLE)
                    val resources = holder.itemView.context.resources
                    // BuyCountIcons maps the count to a drawable resource id for the matching
                    // tier.
                    buyCountIcon.setImageDrawable(resources.getDrawable(BuyCountIcons.getBuyCountIcon(buyCount)))
                } else {
                    buyCountIcon.setVisibility(View.GONE)
                }
            } else {
                blackFansLayout.visibility = View.GONE
                buyCountIcon.visibility = View.GONE
                sellerIcon.visibility = View.VISIBLE
                if (ChannelCore.getInstance().currentChannelOWUid == uid) {   //是主播，显示主播图标，并且隐藏发起连麦按钮
                    sellerIcon.setImageDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.icon_seller))
                    // This stays hidden, because the pending/countdown block below skips the
                    // owner's row.
                    operationLayout.visibility = View.GONE
                } else {
                    sellerIcon.setImageDrawable(AppUtils.getContext().getResources().getDrawable(R.drawable.ic_shop2_icon))
                }
            }

            //透传连麦用户uid和前台连麦状态，控制是否可以点击再次发送连麦申请按钮
            agreeText.setEnabled(!(pendingUid != 0L || VoiceMultiMicCoreImpl.getInstance().isChannelVoiceMultiMic()))
            // For non-owner rows, the pending row shows the countdown in place of the buttons, and
            // every other row restores the buttons, which also resets holders recycled from the
            // owner's or the pending row.
            if (uid != ChannelCore.getInstance().currentChannelOWUid) {
                if(item.uid==pendingUid){
                    operationLayout.visibility = View.GONE
                    countdownText.visibility = View.VISIBLE
                    // For example, after onCurrentMicChanged(user with uid 42, 5), the row for uid
                    // 42 shows "5".
                    countdownText.text = "${countdown}"
                } else {
                    countdownText.visibility = View.GONE
                    operationLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun showUserInfoCard(uid: Long) {
        // The safe call skips showing the card when the template has no such popup component.
        val component = template.getPopupComponent(UserInfoCardPopupComponent::class.java)
        component?.show(UserInfoCardPopupComponent.createArguments(uid))
    }

    private fun requestMic(item: MultiMicUserInfo, view: View?) {
        EventStatisticReporter.reportClickSimple("14_2_3")
        UmengAnalytics.onEvent(AppUtils.getContext(), "")
        // The checks run in order: an outstanding request blocks a new one, then a full mic slot
        // list opens a dialog, and only otherwise is the request sent.
        if (VoiceMultiMicCoreImpl.getInstance().isWaitForResponse()) {
            ToastUtil.show("已发起连麦申请");
        } else if(MultiMicUtils.isMicSlotFull(item.uid)) {
            // The dialog needs a Context, so nothing is shown when no view is passed.
            view?.let {
                DialogManager(it.context)
                        .showOkCancelTwoButtonDialog("麦序列表已满，请清理后再同意", "", "", object : DialogManager.OkCancelDialogListener {
                            // Confirming switches the online pager popup to tab 2 with multi-mic
                            // mode turned off.
                            override fun onOk() {
                                (template.getPopupComponent(OnlinePagerPopupComponent::class.java) as OnlinePagerPopupComponent).selectTab(2).setMultiMicMode(false)
                            }

                            override fun cancel() {}
                        }, true)
            }

        } else {
            // The popup is hidden before the request goes out, and ApplyResultConsumer then toasts
            // the outcome.
            template.getPopupComponent(OnlinePagerPopupComponent::class.java).hide()
            VoiceMultiMicCoreImpl.getInstance().anchorRequestMultiMic(item).subscribe(ApplyResultConsumer)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_multi_mic_queue, parent, false)
        return ViewHolder(view)
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onCurrentMicChanged(item: MultiMicUserInfo?, countdown: Int) {
        // A null item sets pendingUid to 0L, which removes the countdown and re-enables request
        // buttons unless voice multi-mic is active. Every row is rebound because each button's
        // enabled state depends on these fields.
        this.countdown= countdown
        this.pendingUid= item?.uid?:0L
        notifyDataSetChanged()
    }

    /**
     * Each row's views are looked up once when the holder is created, so binding does not repeat
     * findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar = view.findViewById<ImageView>(R.id.civ_avatar)
        val orderText = view.findViewById<TextView>(R.id.tv_queue_number)
        val userRoleIcon = view.findViewById<ImageView>(R.id.civ_user_role)
        val buyCountIcon = view.findViewById<ImageView>(R.id.iv_buy_count)
        val blackFansLayout = view.findViewById<View>(R.id.rl_black_fans)
        val blackCountText = view.findViewById<TextView>(R.id.tv_black_count)
        val nameText = view.findViewById<TextView>(R.id.tv_queue_name)
        val agreeText = view.findViewById<TextView>(R.id.tv_agree)
        val removeText = view.findViewById<TextView>(R.id.tv_remove)
        val sellerIcon = view.findViewById<ImageView>(R.id.civ_2seller)
        val operationLayout = view.findViewById<View>(R.id.ll_operation)
        val countdownText = view.findViewById<TextView>(R.id.tv_countdown)
    }
}
