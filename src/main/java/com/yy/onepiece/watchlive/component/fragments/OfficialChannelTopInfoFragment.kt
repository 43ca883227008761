/*
 * Shows the top info bar for an official channel: a background image that opens the shop pager
 * dialog when tapped, a channel name whose colour comes from server data, a subscribe button and a
 * rank row. During view setup it queries live info for the current channel's top and sub ids. The
 * reply is delivered on the main thread and passed to bindLiveInfo. A failed query binds null,
 * which applies the bundled background and white text. Both the click stream and the query are
 * tied to the fragment lifecycle through bindToLifecycle, and liveInfo read from the arguments is
 * replaced once the query answers.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.graphics.Color
import com.jakewharton.rxbinding3.view.clicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.bean.ChannelLiveInfo
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.yy.common.mLog.LogHelper
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.mobilelive.template.component.util.TextFormatter
import com.yy.onepiece.shop.WatchRoomShopPagerDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.layout_official_channel_top_info.*
import java.util.concurrent.TimeUnit

class OfficialChannelTopInfoFragment : ChannelTopInfoFragment() {

    private var liveInfo: ChannelLiveInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is absent or of another type, so liveInfo
        // stays null instead of throwing.
        liveInfo = arguments?.getSerializable(EXTRA_CHANNEL_LIVE_INFO) as? ChannelLiveInfo
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_official_channel_top_info, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // throttleFirst passes the first tap and drops any further taps within 500 ms, so a quick
        // double tap opens only one dialog.
        ivBg?.let { v ->
            v.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                    .`as`<ObservableSubscribeProxy<Unit>>(bindToLifecycle())
                    .subscribe {
                        val channelCore = ChannelCore.getInstance()
                        // The dialog is shown only when the channel has an anchor uid above zero;
                        // with 0 or a negative uid, taps are ignored.
                        if (channelCore.currentChannelAnchorUid > 0) {
                            activity?.apply {
                                WatchRoomShopPagerDialog.newInstance().show(supportFragmentManager, "")
                            }
                        }
                    }
        }

        // This runs after super.initViews and the click setup, so the views are inflated before
        // any reply is bound to them.
        requestLiveInfo(ChannelCore.getInstance().channelInfo)
    }

    override fun updateSubscribeButton(subscribed: Boolean, focusEnable: Boolean) {
        super.updateSubscribeButton(subscribed, focusEnable)
        tvSubscribe?.apply {
            // The subscribed state uses 10 sp text and the unsubscribed state uses 8 sp, because
            // the TextView textSize setter takes sp.
            textSize = if (subscribed) 10f else 8f
        }
    }

    private fun bindLiveInfo(info: ChannelLiveInfo?) {
        liveInfo = info

        // isNullOrEmpty is true for a null info, a null icon or an empty icon, and each of these
        // loads the bundled drawable.
        if (info?.icon.isNullOrEmpty()) {
            GlideUtils.withView(ivBg)
                    .load(R.drawable.bg_official_channel_top)
                    .into(ivBg)
        } else {
            GlideUtils.withView(ivBg)
                    .load(info?.icon)
                    .into(ivBg)
        }

        // A null info or null fontColor gives white directly; otherwise parseColorOrDefault
        // decides, with white as its fallback.
        val color = info?.fontColor?.let { parseColorOrDefault(it, Color.WHITE) } ?: Color.WHITE
        if (color == Color.WHITE) {
            tvName?.apply { setTextColor(Color.WHITE) }
        } else {
            tvName?.apply { setTextColor(color) }
        }
    }

    private fun requestLiveInfo(channelDetail: ChannelDetail) {
        val topId = channelDetail.topSid
        // With a top id of zero or less, no query is made and bindLiveInfo is never called, so the
        // views keep their layout defaults.
        if (topId <= 0) return

        // observeOn moves the callbacks to the main thread because bindLiveInfo touches views.
        ChannelCore.getInstance()
                .queryChannelLiveInfo(topId, channelDetail.subSid)
                .observeOn(AndroidSchedulers.mainThread())
                .apply {
                    `as`<SingleSubscribeProxy<ChannelLiveInfo>>(bindToLifecycle())
                            .subscribe(object : io.reactivex.functions.Consumer<ChannelLiveInfo> {
                                override fun accept(info: ChannelLiveInfo) {
                                    LogHelper.logVerbose(TAG, "reqChannelLiveInfo " + info)
                                    bindLiveInfo(info)
                                }
                            }, object : io.reactivex.functions.Consumer<Throwable> {
                                override fun accept(e: Throwable) {
                                    LogHelper.logInfo(TAG, "reqChannelLiveInfo error! " + e)
                                    // Binding null on error still resets the background and the
                                    // name colour to their defaults.
                                    bindLiveInfo(null)
                                }
                            });
                }
    }

    override fun showRankView(showView: Boolean, groupName: String, rank: Long) {
        val rankContainer = officialRankContainer
        // The container is hidden with GONE, and the method returns before any child view is
        // filled in.
        rankContainer.visibility = if (showView) View.VISIBLE else View.GONE
        if (!showView) return

        clickContainer.setOnClickListener(RankClickListener)

        val group = officialRankGroup
        group.text = TextFormatter.truncateName(groupName)

        val rankNo = officialRankNo
        rankNo.text = TextFormatter.formatRank(rank)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val EXTRA_CHANNEL_LIVE_INFO = "extra_channel_live_info"
        private const val TAG = "ChannelTopInfoFragment"
    }

    /**
     * A stateless singleton listener that reaches the activity only through the clicked view's
     * context, so it holds no reference to a fragment instance.
     */
    private object RankClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            v.context?.asFragmentActivity()?.apply { TextFormatter.openAnchorChannel(this) }
        }
    }
}
