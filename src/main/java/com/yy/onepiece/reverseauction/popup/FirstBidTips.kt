/*
 * Shows a centred, dimmed dialog after a bid, titled with the bid price taken from the BID_PRICE
 * argument. Its invite button opens ReverseAuctionShareComponent with this dialog's arguments, and
 * then closes this dialog. If the follow checkbox is visible and checked at that moment, it also
 * subscribes to the channel anchor and sends a statistic event. The checkbox is shown or hidden
 * only by onFollowStateChanged, which reacts to subscription notifications for the current anchor.
 * A statistic event with key1 "10" is sent when the view is built, and one with key1 "11" when the
 * invite path subscribes.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import kotlinx.android.synthetic.main.layout_first_bid_tips.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class FirstBidTips : PopupComponent<Nothing?>() {
    companion object {}

    override fun createPresenter(): Nothing? = null

    override fun onCreateContentView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? =
            inflater?.inflate(R.layout.layout_first_bid_tips, group, false)

    override fun onCreateViewDone(view: View?, bundle: Bundle?) {
        super.onCreateViewDone(view, bundle)

        // A missing BID_PRICE argument falls back to 0, so the title still renders.
        tv_title.text = "成功出价¥${PriceUtils.formatYuanTrimmed(arguments?.getLong("BID_PRICE") ?: 0L)}"
        iv_close.onClick {
            dismiss()
        }
        tv_invite.onClick {
            // The share popup gets the same arguments bundle, so it sees the same BID_PRICE and
            // PRODUCT_SEQ. This needs the fragment to still be attached, because fragmentManager
            // is asserted non-null.
            ReverseAuctionShareComponent().apply { arguments = this@FirstBidTips.arguments }.show(fragmentManager!!, "")
            tv_follow.run {
                // The subscription happens only when the box is both visible and checked. A hidden
                // box means the last notification reported the anchor as already followed.
                if (visibility == View.VISIBLE && isChecked) {
                    SubscribeCore.getInstance().subscribe(ChannelCore.getInstance().currentChannelAnchorUid)
                    HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0005"
                            , mapOf("key1" to "11",
                            "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                            "key3" to arguments?.getString("PRODUCT_SEQ")))
                }
            }
            dismiss()
        }

        // The return value is not used here; the checkbox visibility is changed only in
        // onFollowStateChanged.
        SubscribeCore.getInstance().hasSubscribed(ChannelCore.getInstance().currentChannelAnchorUid)

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCore.getInstance().userId, "0601", "0005"
                , mapOf("key1" to "10",
                "key2" to ChannelCore.getInstance().channelInfo.channelId.toString(),
                "key3" to arguments?.getString("PRODUCT_SEQ")))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window.run {
                // The size is fixed at 280 by 217 dp, so the layout must fit within that window.
                setLayout(SizeUtils.dpToPx(280f), SizeUtils.dpToPx(217f))
                setGravity(Gravity.CENTER)
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setDimAmount(0.4f)
            }
        }
    }

    // observe
    @Observe(cls = ISubscribeNotify::class)
    fun onFollowStateChanged(followed: Boolean, uid: Long) {
        // Notifications about any other uid are ignored, so following someone else never changes
        // this checkbox.
        if (uid == ChannelCore.getInstance().currentChannelAnchorUid) {
            if (!followed) {
                tv_follow.visibility = View.VISIBLE
            } else {
                tv_follow.visibility = View.GONE
            }
        }
    }
}
