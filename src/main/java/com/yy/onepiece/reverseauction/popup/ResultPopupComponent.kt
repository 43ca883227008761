/*
 * Shows the result of a reverse-auction item in a centered 300dp dialog: either a bidder's win or
 * a failed round. The caller passes in a CutPriceProductInfo before the view is built.
 * onCreateViewDone then reads its activityStatus: for 3 it shows the fail layout at once, and for
 * 2 it requests the bidder's details and waits for onUserInfoChanged to draw the win layout. A
 * subscription check is sent at the same time, and its reply in onSubscribeChanged decides whether
 * the subscribe checkbox stays visible. Each confirm button handler, and the win layout's close
 * button when an order exists, subscribes to the owner and logs an event if that checkbox is
 * visible and checked, then dismisses.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.CoreError
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.product.bean.CutPriceProductInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils

import kotlinx.android.synthetic.main.layout_reverse_auction_result.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class ResultPopupComponent : PopupComponent<Nothing?>() {
    /**
     * Set by setCutPriceProductInfo and read at view creation and in every click handler, so it
     * must be set before the dialog is shown; otherwise no status branch runs and owner lookups
     * use 0.
     */
    private var cutPriceProductInfo : CutPriceProductInfo? = null
    /**
     * Filled only by onUserInfoChanged for the winning bidder, and read by showSuccess for the
     * avatar and nickname.
     */
    private var userInfo  : UserInfo? = null

    override fun createPresenter(): Nothing? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.layout_reverse_auction_result,container,false)

    fun setCutPriceProductInfo(cutPriceProductInfo : CutPriceProductInfo){
        this.cutPriceProductInfo = cutPriceProductInfo
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // Status 2 draws nothing yet because the win layout needs the bidder's nickname and
        // avatar, so it waits for the user-info reply. Status 3 draws the fail layout right away,
        // and any other status leaves both groups as the layout inflates them.
        if (cutPriceProductInfo?.activityStatus == 2){
            UserCoreImpl.getInstance().requestDetailUserInfo(cutPriceProductInfo?.biddingUid ?: 0,false)
        }else if (cutPriceProductInfo?.activityStatus == 3){
            showFail()
        }

        // The reply arrives through onSubscribeChanged, which sets the checkbox visibility.
        SubscribeCore.getInstance().hasSubscribed(cutPriceProductInfo?.ownerId?:0)

        // These dismiss-only handlers stay in place unless showSuccess runs; setting onClick again
        // swaps the listener rather than adding one.
        mask.onClick {
            dismiss()
        }
        iv_close.onClick {
            dismiss()
        }

        iv_pic.onClick {
            activity?.let {
                // The preview gets a one-item list and opens at index 0.
                val urls = arrayListOf(cutPriceProductInfo?.productImg)
                NavigationUtils.openPhotoPreview(it, urls, 0, bundleOf())
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window!!.setGravity(Gravity.CENTER)
        // A width of 300dp is converted to pixels, and the height follows the content.
        dialog.window!!.setLayout(SizeUtils.dpToPx(300f), ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }

    @Observe(cls = IUserNotify::class)
    fun onUserInfoChanged(uid: Long, userInfo: UserInfo, isSelf: Boolean, error: CoreError?) {
        // Every user-info notification reaches this observer, so only the reply for the winning
        // bidder's uid is used and the rest are ignored.
        if (uid == cutPriceProductInfo?.biddingUid) {
            this.userInfo = userInfo
            showSuccess()
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeChanged(subscribe: Boolean, ownerId: Long) {
        // Hides the checkbox when the viewer already subscribes to this owner and shows it
        // otherwise; replies for other owners skip this step.
        if (ownerId == cutPriceProductInfo?.ownerId){
            tv_subscribe.visibility = if (subscribe) View.GONE else View.VISIBLE
        }
        // sellers and live hosts never see the subscribe option
        val shouldHide = MobileLiveCoreImpl.getInstance().isLoginUserMobileLive() || AssistantCore.getInstance().is2Seller.is2Seller.is2Seller
        // This role check runs on every notification, whatever the ownerId, so for these users the
        // box is hidden even after the branch above showed it.
        if (!shouldHide) return
        tv_subscribe.visibility = View.GONE
    }

    private fun showSuccess(){
        val glideRequests = GlideUtils.withView(iv_avatar)
        glideRequests.load(userInfo?.fixIconUrl).placeholder(R.drawable.default_avatar).circleCrop().into(iv_avatar)

        var name : String = userInfo?.nickName?:""
        // Nicknames are capped at five characters, so "abcdefgh" becomes "abcde...".
        if (name.length > 5) name = "${name.substring(0, 5)}..."
        tv_nickname.text = "$name 出价${cutPriceProductInfo?.buyerBiddingCount}次"

        val str = PriceUtils.formatYuanTrimmed(cutPriceProductInfo?.reservedValue?:0)
        // In this text index 0 is the first character and index 1 is the currency sign, so the
        // span from 1 to str.length+2 covers the sign and the price. With str "12.5" it runs from
        // 1 to 6 and colors and enlarges "¥12.5".
        val convert = SpannableStringBuilder().append("以¥$str"+"成功捡漏")
                .apply { setSpan(ForegroundColorSpan(Color.parseColor("#ff8301")), 1, str.length+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
                .apply { setSpan(RelativeSizeSpan(1.3f), 1, str.length+2, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }

        tv_price.text = convert

        group_success.visibility = View.VISIBLE
        group_fail.visibility = View.GONE
        iv_avatar.visibility = View.VISIBLE
        // The default confirm handler applies the subscribe choice and closes; it is replaced
        // below when the viewer is the winner, a seller or a live host.
        tv_confirm.onClick {
            if (tv_subscribe.visibility == View.VISIBLE && tv_subscribe.isChecked){
                SubscribeCore.getInstance().subscribe(cutPriceProductInfo?.ownerId ?: 0)
                // key2 carries the current channel id and key3 the product sequence.
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(),"0601", "0005", mapOf("key1" to "12","key2" to "${ChannelCore.getInstance().channelInfo.channelId}", "key3" to cutPriceProductInfo?.productSeq))
            }
            dismiss()
        }
        tv_market_price.text = "原价：¥${PriceUtils.formatYuanTrimmed(cutPriceProductInfo?.productPrice?:0)}"
        // The winner, a seller or a live host gets an order action: the winner's label and click
        // lead to payment, and the others' lead to the order details.
        val isShowOrder = cutPriceProductInfo?.biddingUid == AuthCoreImpl.getInstance().getUserId() || AssistantCore.getInstance().is2Seller.is2Seller.is2Seller || MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
        if (isShowOrder){
            tv_confirm.text = if (cutPriceProductInfo?.biddingUid == AuthCoreImpl.getInstance().getUserId()) "去付款" else "查看订单"
            tv_confirm.onClick {
                // An empty orderSeq means the order isn't ready yet, so the toast says so and the
                // dialog closes without applying the subscribe choice.
                if (cutPriceProductInfo?.orderSeq.isNullOrBlank()){
                    ToastUtil.showToast("正在生成订单，请稍后查看")
                    dismiss()
                    return@onClick
                }
                if (cutPriceProductInfo?.biddingUid == AuthCoreImpl.getInstance().getUserId()){
                    PopupWebViewUtils.openPayOrderDialog(activity,cutPriceProductInfo?.orderSeq)
                }else{
                    NavigationUtils.openOrderDetailWeb(activity,cutPriceProductInfo?.orderSeq)
                }

                if (tv_subscribe.visibility == View.VISIBLE && tv_subscribe.isChecked){
                    SubscribeCore.getInstance().subscribe(cutPriceProductInfo?.ownerId?:0)
                    HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0005", mapOf("key1" to "12","key2" to "${ChannelCore.getInstance().channelInfo.channelId}", "key3" to cutPriceProductInfo?.productSeq))
                }
                dismiss()
            }
        }
        // Replaces the dismiss from onCreateViewDone, so closing the win dialog also opens payment
        // for the winner once an order exists and applies the subscribe choice for everyone. A
        // blank orderSeq only shows the toast and dismisses.
        iv_close.onClick {
            if (cutPriceProductInfo?.orderSeq.isNullOrBlank()){
                ToastUtil.showToast("正在生成订单，请稍后查看")
                dismiss()
                return@onClick
            }
            if (cutPriceProductInfo?.biddingUid == AuthCoreImpl.getInstance().getUserId()){
                PopupWebViewUtils.openPayOrderDialog(activity,cutPriceProductInfo?.orderSeq)
            }

            if (tv_subscribe.visibility == View.VISIBLE && tv_subscribe.isChecked){
                SubscribeCore.getInstance().subscribe(cutPriceProductInfo?.ownerId?:0)
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0005", mapOf("key1" to "12","key2" to "${ChannelCore.getInstance().channelInfo.channelId}", "key3" to cutPriceProductInfo?.productSeq))
            }
            dismiss()
        }
        // Glide needs a context, so the product image is skipped when none is attached.
        context?.let {
            GlideUtils.getGlideRequests(it)
                    .load(cutPriceProductInfo?.productImg)
                    .circleCrop()
                    .into(iv_pic)
        }
    }

    /**
     * Runs only for status 3; confirm applies the subscribe choice and closes, and the close
     * button keeps its dismiss-only handler from onCreateViewDone.
     */
    private fun showFail(){
        group_fail.visibility = View.VISIBLE
        group_success.visibility = View.GONE
        iv_avatar.visibility = View.GONE
        tv_confirm.text = "确认"
        tv_confirm.onClick {
            if (tv_subscribe.visibility == View.VISIBLE && tv_subscribe.isChecked){
                SubscribeCore.getInstance().subscribe(cutPriceProductInfo?.ownerId?:0)
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0005", mapOf("key1" to "12","key2" to "${ChannelCore.getInstance().channelInfo.channelId}", "key3" to cutPriceProductInfo?.productSeq))
            }
            dismiss()
        }
    }
}
