/*
 * Tracks the logged-in user's turn in official turn-based mic channels and sends the start-live
 * request. The single instance registers itself with NotificationCenter when it is built, so its
 * @Observe methods receive channel, mic and ent-protocol events. Two flags, lunMaiUid and
 * firstMicNotified, stop the turn authorization and the 60-second heads-up from repeating, and
 * channel changes or leaving the mic list clear them. The reply or error for requestStartLunmai
 * becomes a notifyAnchorStartLunmaiResult call.
 */
package com.cynelix.core.channel.lunmai

import com.google.gson.annotations.SerializedName
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.mobilelive.MobileLiveType
import com.cynelix.core.yyp.ent.EntCoreManager
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.error.EntError
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.proguard.ProguardKeepClass
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.location.LocationHelper

class LunmaiCore private constructor(): ILunmaiCoreApi {
    companion object {
        private val instance = LunmaiCore()
        private var TAG = "LunmaiCore"

        fun getApi(): ILunmaiCoreApi {
            return instance
        }

        fun getInstance() = instance
    }

    init {
        NotificationCenter.addObserver(this)  // 要不至收不到
        LunmaiProtocols.init()
    }

    /**
     * 当前登录用户上次被授权轮麦Uid
     */
    private var lunMaiUid: Long = 0

    /**
     * 是否通知过即将轮到上麦通知，避免一直无限刷新
     */
    private var firstMicNotified = false

    /**
     * 收到发起直播的回包
     */
    @Observe(cls = IEntClient::class)
    fun onLunmaiStartRsp(entProtocol: IEntProtocol) {
        // Other protocols delivered to IEntClient observers are ignored. The channel id and live
        // type are written before observers are notified, so observers already see the updated
        // mobile live info.
        if (entProtocol is LunmaiProtocols.LunmaiStartRsp) {
            MobileLiveCoreImpl.getInstance().mobileLiveInfo.channelId = entProtocol.sid.toLong()
            MobileLiveCoreImpl.getInstance().mobileLiveInfo.type = MobileLiveType.TYPE_LUNMAI
            NotificationCenter.getObserver(ILunmaiNotify::class.java)
                .notifyAnchorStartLunmaiResult(entProtocol.result.toInt(), entProtocol.msg, entProtocol.sid.toLong(), entProtocol.extend)
        }
    }

    /**
     * 发起直播请求出错
     */
    @Observe(cls = IEntClient::class)
    fun onLunmaiStartError(entProtocol: IEntProtocol, entError: EntError) {
        // Only failures of a LunmaiStartReq are reported, as result -1 with an empty message and
        // an empty extend map, using the failed request's channel id.
        if (entProtocol is LunmaiProtocols.LunmaiStartReq) {
            NotificationCenter.getObserver(ILunmaiNotify::class.java)
                .notifyAnchorStartLunmaiResult(-1, "", entProtocol.sid.toLong(), HashMap())
        }
    }

    /**
     * 频道切换了
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        lunMaiUid = 0
        firstMicNotified = false // 重置通知标志位
    }


    /**
     * 麦位信息更新
     * 1. 自己不在麦序中时重置状态
     * 2. 轮到自己时通知授权
     */
    @Observe(cls = IChannelMicNotify::class)
    fun onMicInfoChanged(info: MicInfo) {
        // Updates in channels not listed as official are ignored, and this also returns early
        // while the official list is still being fetched.
        if (!isLunMaiChannel(ChannelCore.getInstance().channelInfo.topSid, ChannelCore.getInstance().channelInfo.subSid)) {
            return
        }
        // Reset runs first. If the user has left the list, lunMaiUid is cleared, so a later return
        // to the front counts as a new turn.
        resetTurnStateIfNotMine(info)
        onAnchorLunmaiAuth(info.uidList)
    }

    /**
     * When the user is logged in and the list is non-empty, state is cleared only if the user is
     * absent from it. When logged out, or when the list is null or empty, state is cleared
     * unconditionally.
     */
    private fun resetTurnStateIfNotMine(info: MicInfo?) {
        if (AuthCoreImpl.getInstance().isLogined
            && info != null && info.uidList.size > 0) {
            if (AuthCoreImpl.getInstance().isLogined) {
                if (!info.uidList.contains(AuthCoreImpl.getInstance().userId)) {
                    lunMaiUid = 0
                    firstMicNotified = false
                }
            }
        } else {
            lunMaiUid = 0
            firstMicNotified = false
        }

    }

    /**
     * 轮麦授权窗口通知
     */
    fun onAnchorLunmaiAuth(micList: List<Long>) {
        // Example: user 42, list [42, 7] and lunMaiUid 0 make a new turn, and lunMaiUid becomes
        // 42. A repeated [42, 7] update then returns false and sends nothing.
        if (isNewTurnForSelf(micList)) {
            val isLiveing = MobileLiveCoreImpl.getInstance().isLoginUserMobileLive
            LogHelper.logVerbose(TAG, "updateOnAnchorLunMaiAuth  isLoginUserMobileLive = $isLiveing")
            // The uid is recorded even when the user is already live, so no authorization arrives
            // later in that same turn.
            lunMaiUid = micList[0]
            if (!isLiveing) {
                NotificationCenter.getObserver(ILunmaiNotify::class.java)
                    .notifyAnchorAuthTurnInfo(true, ChannelCore.getInstance().channelInfo.topSid,
                        ChannelCore.getInstance().channelInfo.subSid)
            }
        }
    }

    /**
     * 自己在首位且尚未为这一轮处理过
     */
    fun isNewTurnForSelf(micList: List<Long>): Boolean {
        // True only for a logged-in user at index 0 whose uid differs from lunMaiUid. The size
        // check stops micList[0] from throwing on an empty list.
        val res = AuthCoreImpl.getInstance().isLogined
            && micList.size > 0
            && micList.contains(AuthCoreImpl.getInstance().userId)
            && micList[0] == AuthCoreImpl.getInstance().userId
            && lunMaiUid != micList[0]
        return res
    }

    /**
     * 麦位状态更新
     * 当自己排在第二位且剩余时间不超过60秒时,进行一次提示
     */
    @Observe(cls = IChannelMicNotify::class)
    fun onMicStateUpdate(micTime: Int, info: MicInfo) {
        if (!isLunMaiChannel(ChannelCore.getInstance().channelInfo.topSid, ChannelCore.getInstance().channelInfo.subSid)) {
            return
        }
        // Example: list [7, 42] for user 42 with micTime 45 sends the tip and sets the flag, so a
        // later update with micTime 30 sends nothing. A user at index 0 never triggers it, and
        // neither does a list shorter than two.
        if (info.uidList != null && info.uidList.size >= 2 && info.uidList[1] == AuthCoreImpl.getInstance().userId && micTime <= 60 && !firstMicNotified) {
            LogHelper.logVerbose(TAG, "channelMicStateFirstMicUpdateClock3 micTime =" + micTime)
            firstMicNotified = true // 置标志位，不能无限回调
            NotificationCenter.getObserver(ILunmaiNotify::class.java).notifyAnchorImMediateOPlayer("即将轮到你直播,请做好准备")
        }
    }

    /**
     * 发送开始轮麦请求
     */
    override fun requestStartLunmai(tsid: Long, subsid: Long) {
        // When logged out, nothing is sent and no result notification follows.
        if (!AuthCoreImpl.getInstance().isLogined) {
            return
        }
        val req = LunmaiProtocols.LunmaiStartReq()
        req.sid = Uint64.toUInt(tsid)
        req.ssid = Uint64.toUInt(subsid)
        // Coordinates are added only when a last known address exists. Any failure while reading
        // it is logged, and the request is still sent without them.
        try{
            LocationHelper.getInstance().getLastKnownAddress()?.let {
                req.extend.put("long", it.longitude.toString())
                req.extend.put("lat", it.latitude.toString())
            }
        } catch (e: Throwable) {
            LogHelper.logError(TAG, "getlocation error", e)
        }
        EntCoreManager.getMainEntCore().send(req)
        LogHelper.logVerbose(TAG, "requestStartLunmai$req")
    }

    @ProguardKeepClass
    class LunMaiConfig{
        @SerializedName("official_channel")
        var officialChannel: ArrayList<Long>? = null
        override fun toString(): String {
            return "LunMaiConfig(officialChannel=$officialChannel)"
        }
    }

    /**
     * With no official list loaded yet, a fetch is requested and false is returned, so checks fail
     * until the config arrives. A match needs both topSid and subSid to equal one entry's sid and
     * ssid.
     */
    override fun isLunMaiChannel(topSid: Long, subSid: Long): Boolean {
        if (ChannelCore.getInstance().getmOfficialChannelInfos() == null) {
            ChannelCore.getInstance().requestOfficialChannelConfig()
            return false
        } else {
            for (info in ChannelCore.getInstance().getmOfficialChannelInfos()) {
                if (topSid == info.sid && subSid == info.ssid) {
                    return true
                }
            }
            return false
        }
    }
}
