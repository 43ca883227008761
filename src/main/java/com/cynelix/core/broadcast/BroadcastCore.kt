/*
 * Receives broadcast protocol messages from the main ent core, dispatches each by type, and keeps
 * the per-channel state they need: queues of screen and big-fans broadcasts, an icon resource map,
 * and the channel and global broadcast groups the client is subscribed to. Channel join requests
 * resources and the channel group id, and the response subscribes to those groups; channel leave
 * clears the queues and map and unsubscribes. Login triggers a global group request whose reply
 * swaps the global subscriptions. The core also turns marquee content into clickable spannable
 * text that navigates through the nav handler.
 */
package com.cynelix.core.broadcast

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.broadcast.model.BroadcastBuffer
import com.cynelix.core.broadcast.model.BroadcastGroup
import com.cynelix.core.broadcast.model.MarqueeContent
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.onlineuser.IOnlineUserClient
import com.cynelix.core.feedback.FeedBackManager
import com.cynelix.core.foreback.AppForeBackgroundCore
import com.cynelix.core.util.rest.NavHandler
import com.cynelix.core.yyp.SvcUtils
import com.cynelix.core.yyp.ent.EntCoreManager
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.http.callback.StringBodyObserver
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.richtext.NetImageFilter
import com.yy.common.rx.RxBus
import com.yy.common.util.TimeFormatter
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Single instance reached through the companion's getInstance, which creates it on first use and
 * so registers it with the notification center once.
 */
class BroadcastCore {
    /**
     * Maps icon keys to resource text; replaced as a whole by each ScreenResourcesRes, emptied on
     * channel leave, and read by both span builders.
     */
    private val resourcesMap = HashMap<String, String>()

    /**
     * Filled by the message handlers, reset on channel join and cleared on channel leave, so each
     * holds only the current channel's broadcasts.
     */
    val screenBroadcastQueue = BroadcastBuffer<BroadcastProtocol.ScreenBroadcastMessage>()
    val bigFansQueue = BroadcastBuffer<BroadcastProtocol.LiveBigFansEnterMessage>()

    /**
     * Last channel group id reply, kept so onChannelLeft can unsubscribe the same groups; null
     * while no reply is held.
     */
    private var currentBroadcastGroup: BroadcastProtocol.ChannelBroadCastGroupIdRsp? = null

    //广播组
    private var broadcastGroup: BroadcastGroup? = null


    /**
     * Protocol setup runs before observer registration, so handlers are in place before any
     * message reaches this instance.
     */
    init {
        BroadcastProtocol.init()
        NotificationCenter.addObserver(this)

        // Covers a core created after login, which would otherwise wait for the next auth
        // notification to request the global group.
        if (AuthCore.getInstance().isLogined)
            onAuthChanged(AuthCore.getInstance().userId)
    }

    /**
     * Dispatches by concrete message type; any type not listed is ignored.
     */
    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        if (entProtocol is BroadcastProtocol.MarqueeBroadcastMsg) {
            onMarqueeBroadcast(entProtocol)
        } else if (entProtocol is BroadcastProtocol.PullLogBroadcastMsg) {
            onPullLogBroadcast(entProtocol)
        } else if (entProtocol is BroadcastProtocol.ScreenBroadcastMessage) {
            // Screen broadcasts with valid false are logged and dropped, so they never reach the
            // queue or the bus.
            if (entProtocol.valid)
                onScreenBroadcast(entProtocol)
            else
                LogHelper.logDebug("BroadcastCore", "drop for valid=false, $entProtocol")
        } else if (entProtocol is BroadcastProtocol.ScreenResourcesRes) {
            onScreenResource(entProtocol)
        } else if (entProtocol is BroadcastProtocol.ChannelBroadCastGroupIdRsp) {
            onBroadcastGroupId(entProtocol)
        } else if (entProtocol is BroadcastProtocol.ChannelSVGABroadCast) {
            onSvgaBroadcast(entProtocol)
        } else if (entProtocol is BroadcastProtocol.LiveBulletinBoard) {
            onBulletinBoard(entProtocol)
        } else if (entProtocol is BroadcastProtocol.GlobalBroadcastGroupRsp) {
            onGlobalBroadcastGroupRsp(entProtocol)
        } else if (entProtocol is BroadcastProtocol.LiveBigFansEnterMessage) {
            onBigFansUserEnter(entProtocol)
        }
    }

    /**
     * Joining asks the server for the channel's icon resources and broadcast group id; the replies
     * arrive later through onEntProtocol.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelJoined(channelInfo: ChannelDetail) {
        EntCoreManager.getMainEntCore().send(BroadcastProtocol.ScreenResourcesReq())
        EntCoreManager.getMainEntCore().send(BroadcastProtocol.ChannelBroadCastGroupIdReq())
        screenBroadcastQueue.reset()
        bigFansQueue.reset()
    }

    private fun onBigFansUserEnter(e: BroadcastProtocol.LiveBigFansEnterMessage) {
        bigFansQueue.add(e)
        NotificationCenter.getObserver(IOnlineUserClient::class.java).bigFansUserEnterNotify(e)
    }

    /**
     * Clears the queues and icon map and unsubscribes every group id of the last stored channel
     * group.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelLeft(channelInfo: ChannelDetail) {
        screenBroadcastQueue.clear()
        bigFansQueue.clear()
        resourcesMap.clear()
        // Copied to a local so the unsubscribe loop works on a fixed value, then the field is
        // nulled so a second leave does nothing.
        val lastBroadcastGroup = currentBroadcastGroup
        lastBroadcastGroup?.run {
            groupIds.forEach {
                LogHelper.logVerbose(
                    "BroadcastCore",
                    "leaveCurrentChannel: leaveGroup ${lastBroadcastGroup.groupType} ${it.toLong()}"
                )
                SvcUtils.unsubscribeGroup(lastBroadcastGroup.groupType.toLong(), it.toLong())
            }
        }
        currentBroadcastGroup = null
    }

    /**
     * Each auth notification, and the init check, sends one global group request; the subscription
     * swap happens in onGlobalBroadcastGroupRsp.
     */
    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(userId: Long) {
        requestGlobalBroadcastGroup()
    }

    /**
     * Buffers the message for later readers and posts it on the RxBus for live subscribers.
     */
    private fun onScreenBroadcast(k: BroadcastProtocol.ScreenBroadcastMessage) {
        LogHelper.logVerbose("BroadcastCore", "onScreenBroadcastMsg $k")
        screenBroadcastQueue.add(k)
        RxBus.getInstance().post(k)
    }

    /**
     * Clearing before putAll means keys missing from the new reply no longer resolve.
     */
    private fun onScreenResource(m: BroadcastProtocol.ScreenResourcesRes) {
        LogHelper.logVerbose("BroadcastCore", "onScreenResource entProtocol: $m")
        resourcesMap.clear()
        resourcesMap.putAll(m.resourcesMap)
    }

    /**
     * Builds one span run per content item, icon first then text, and may wrap the whole result in
     * an action span. An item with an icon and text adds two runs.
     */
    fun buildSpannable(
        msg: List<MarqueeContent>,
        action: String,
        click: AfterSpannableClick?
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (b in msg) {
            if (b.icon.isNotEmpty()) {
                // Unknown icon keys fall back to the raw key, so a NetImageFilter is still
                // attached to it.
                val text = resourcesMap.get(b.icon) ?: b.icon
                val spannable = SpannableString(text)
                try {
                    spannable.setSpan(
                        NetImageFilter(text),
                        0,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    if (b.action.isNotEmpty()) {
                        spannable.setSpan(
                            IconClickSpan(b, this, click, builder),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    builder.append(spannable)
                } catch (throwable: Throwable) {
                    LogHelper.e("BroadcastCore", "getSpannable error!", throwable)
                }
            }

            if (b.text.isNotEmpty()) {
                val spannable = SpannableString(b.text)
                try {

                    // Color.parseColor throws on an empty or malformed color; the catch then logs,
                    // and the text is still appended below without color or click span.
                    spannable.setSpan(
                        ForegroundColorSpan(Color.parseColor(b.color)),
                        0,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if (b.action.isNotEmpty()) {
                        spannable.setSpan(
                            TextClickSpan(b, this, click, builder),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } catch (throwable: Throwable) {
                    LogHelper.e("BroadcastCore", "getSpannable error!", throwable)
                }
                builder.append(spannable)
            }
        }
        // The action span is applied after all runs, so it spans the full built text.
        appendActionSpan(action, builder)
        return builder
    }

    /**
     * Same as buildSpannable with no click callback, so item clicks only navigate.
     */
    fun buildSpannableWithAction(
        msg: List<MarqueeContent>,
        action: String
    ): SpannableStringBuilder {
        return buildSpannable(msg, action, null)
    }

    /**
     * An empty or null action adds nothing; otherwise one ActionClickSpan covers the builder from
     * 0 to its length.
     */
    private fun appendActionSpan(action: String, builder: SpannableStringBuilder) {
        if (!TextUtils.isEmpty(action)) {
            val clickableSpan = ActionClickSpan(action)
            builder.setSpan(clickableSpan, 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Only keys present in the map produce output, each followed by a space; for keys a (mapped)
     * and b (unmapped) the result is a's resource text plus one space.
     */
    fun buildResourceText(msg: List<String>): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        for (b in msg) {
            if (b.isNotEmpty() && resourcesMap.containsKey(b)) {
                val text = resourcesMap.get(b)
                val spannable = SpannableString(text)
                try {
                    spannable.setSpan(
                        NetImageFilter(text),
                        0,
                        spannable.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(spannable).append(" ")
                } catch (throwable: Throwable) {
                    LogHelper.e("BroadcastCore", "getSpannable error!", throwable)
                }
            }
        }
        return builder
    }

    /**
     * Marquee messages are not buffered, only posted on the RxBus.
     */
    private fun onMarqueeBroadcast(h: BroadcastProtocol.MarqueeBroadcastMsg) {
        LogHelper.logVerbose("BroadcastCore", "onMarqueeBroadcastMsg: $h")
        RxBus.getInstance().post(h)
    }

    /**
     * Handles a server request to upload logs, skipping ids already handled and always
     * acknowledging the pull id.
     */
    @BusEvent
    fun onPullLogBroadcast(msg: BroadcastProtocol.PullLogBroadcastMsg) {
        LogHelper.logVerbose("BroadcastCore", "onPullLogBroadcastMsg: $msg")

        // Stored pull id, 0 when none was saved, so a first message with pullId 5 passes and a
        // repeat of 5 is skipped.
        val lastPullId = CommonPreferences.getInstance()
            .getLong("pref_long_last_pull_id", 0)
        if (msg.pullId <= lastPullId) {
            LogHelper.logVerbose("BroadcastCore", "pullId <= lastPullId($lastPullId), ignore this")
        } else {
            val feedbackMgr = FeedBackManager.getInstance()
            // When a feedback upload is running, the id is not stored, so the same pull id can be
            // processed if it arrives again.
            if (!feedbackMgr.isSendingFeedback) {
                val cb = FeedBackCallback()
                val content = "主动拉取日志_${msg.pullId}_${msg.day}_${msg.endTime}"

                // Incoming day and endTime are in seconds; multiplying by 1000 gives milliseconds
                // for the feedback time range.
                val day = msg.day * 1000L
                var endTime = msg.endTime * 1000L

                // Both zero means an upload with no time range. Otherwise, for day 86400 and
                // endTime 0, startTime is 86,400,000 minus one day, giving 0, and endTime becomes
                // Long.MAX_VALUE.
                if (day == endTime && day == 0L) {
                    FeedBackManager.getInstance().sendFeedBack(content, cb)
                } else {
                    // start one day earlier, clamped to zero; a missing end time means no upper bound
                    var startTime = day - TimeFormatter.DAY.toMillis(1)
                    if (startTime < 0)
                        startTime = 0L
                    if (endTime <= 0) {
                        endTime = Long.MAX_VALUE
                    }
                    FeedBackManager.getInstance().sendFeedBack(content, startTime, endTime, cb)
                }
                // The id is saved right after the send is started, not after its callback reports
                // success.
                CommonPreferences.getInstance()
                    .putLong("pref_long_last_pull_id", msg.pullId)
                LogHelper.logVerbose("BroadcastCore", "sendFeedBack")
            } else {
                LogHelper.logVerbose("BroadcastCore", "isSendingFeedback, ignore this")
            }
        }

        // The ack is sent in every branch, including ignored and busy cases.
        val req = BroadcastProtocol.PullLogAckMsg()
        req.pullId = msg.pullId
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose("BroadcastCore", "send $req")
    }

    /**
     * Stores the reply even outside a channel, but subscribes only while the channel state is
     * In_Channel.
     */
    private fun onBroadcastGroupId(group: BroadcastProtocol.ChannelBroadCastGroupIdRsp) {
        LogHelper.logVerbose("BroadcastCore", "onBroadCastGroupId: $group")
        currentBroadcastGroup = group

        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            currentBroadcastGroup?.run {
                groupIds.forEach {
                    LogHelper.logVerbose(
                        "BroadcastCore",
                        "onBroadCastGroupId: joinGroup ${group.groupType} ${it.toLong()}"
                    )
                    SvcUtils.subscribeGroup(group.groupType.toLong(), it.toLong())
                }
            }
        }
    }

    /**
     * SVGA broadcasts are not buffered, only posted on the RxBus.
     */
    private fun onSvgaBroadcast(cast: BroadcastProtocol.ChannelSVGABroadCast) {
        LogHelper.logVerbose("BroadcastCore", "onSVGABroadCast: $cast")
        RxBus.getInstance().post(cast)
    }

    /**
     * Bulletin board messages are only logged and posted on the RxBus.
     */
    private fun onBulletinBoard(f: BroadcastProtocol.LiveBulletinBoard) {
        LogHelper.logVerbose("BroadcastCore", "onBulletinBoard: $f")
        RxBus.getInstance().post(f)
    }

    /**
     * The reply is handled by onGlobalBroadcastGroupRsp.
     */
    private fun requestGlobalBroadcastGroup() {
        LogHelper.logVerbose("BroadcastCore", "requestGlobalBroadcastGroup")
        EntCoreManager.getMainEntCore().send(BroadcastProtocol.GlobalBroadcastGroupReq())
    }

    /**
     * A nonzero result keeps the current global subscriptions unchanged.
     */
    private fun onGlobalBroadcastGroupRsp(d: BroadcastProtocol.GlobalBroadcastGroupRsp) {
        LogHelper.logVerbose("BroadcastCore", "onGlobalBroadcastGroupRsp $d")
        // Old groups are unsubscribed before the field is replaced, since after that only the new
        // group is known; a null new group leaves no global subscriptions.
        if (d.result == 0) {
            broadcastGroup?.let {
                for (id in it.groupIds) {
                    SvcUtils.unsubscribeGroup(it.groupType, id.toLong())
                }
            }
            broadcastGroup = d.broadcastGroup

            broadcastGroup?.let {
                for (id in it.groupIds) {
                    SvcUtils.subscribeGroup(it.groupType, id.toLong())
                }
            }
        }
    }

    /**
     * Click span for an icon run whose item has an action.
     */
    class IconClickSpan(
        private val content: MarqueeContent,
        private val broadcastCore: BroadcastCore,
        private val click: AfterSpannableClick?,
        private val builder: SpannableStringBuilder
    ) : ClickableSpan() {
        /**
         * Navigation needs a foreground activity and is skipped without one; the callback still
         * receives the action either way.
         */
        override fun onClick(widget: View) {
            if (AppForeBackgroundCore.getInstance().lastForegroundAct != null)
                NavHandler.getInstance().handleNavString(
                    AppForeBackgroundCore.getInstance().lastForegroundAct, content.action
                )
            click?.onClick(content.action)
        }

        /**
         * Not calling super means the link color and underline defaults are not applied, so the
         * paint keeps its existing color and gets no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Text run counterpart of IconClickSpan with the same click and drawing behavior.
     */
    class TextClickSpan(
        private val content: MarqueeContent,
        private val broadcastCore: BroadcastCore,
        private val click: AfterSpannableClick?,
        private val builder: SpannableStringBuilder
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            if (AppForeBackgroundCore.getInstance().lastForegroundAct != null)
                NavHandler.getInstance().handleNavString(
                    AppForeBackgroundCore.getInstance().lastForegroundAct, content.action
                )
            click?.onClick(content.action)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Upload result callback that only logs success or the error after the base error handling.
     */
    class FeedBackCallback : StringBodyObserver() {
        override fun onStringResult(body: String?, response: Response<ResponseBody>?) {
            LogHelper.logVerbose("BroadcastCore", "sendFeedBack success.")
        }

        override fun onError(throwable: Throwable) {
            super.onError(throwable)
            LogHelper.e("BroadcastCore", "sendFeedBack onError.", throwable)
        }
    }

    /**
     * Span carrying the whole message's action string, set over the full built text by
     * appendActionSpan.
     */
    class ActionClickSpan(private val action: String) : ClickableSpan() {
        /**
         * Navigates with the last foreground activity; unlike the item spans there is no callback.
         */
        override fun onClick(widget: View) {
            NavHandler.getInstance().handleNavString(
                AppForeBackgroundCore.getInstance().lastForegroundAct, action
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * The lazy delegate uses Kotlin's default synchronized mode, so concurrent first calls still
     * create one instance.
     */
    companion object {
        private val instanceLazy = lazy { BroadcastCore() }

        fun getInstance(): BroadcastCore {
            return instanceLazy.value
        }

        /**
         * Shortcut that also creates the singleton if it does not exist yet.
         */
        fun getScreenBroadcastQueue() = getInstance().screenBroadcastQueue
    }
}
