/*
 * Keeps the voice co-mic state for the current channel: whether linking is open, and which user is
 * linked. Channel events and pushed ent protocols arrive through NotificationCenter observer
 * methods. These update linkOpen and currentUserInfo and are relayed to IVoiceMultiMicClient
 * observers. Outgoing requests go through sendProtocol as Singles, and some of them change local
 * state on success. Three controllers hold side state: the logged-in user's pending apply, the
 * seller's pending invite, and a listener that receives every change of the linked user. A
 * 5-second heartbeat runs while the logged-in user is the linked one.
 */
package com.cynelix.core.multimic.voice

import android.annotation.SuppressLint
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.mic.athena.ChannelMicCore
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.multimic.voice.control.ListenMicInfoController
import com.cynelix.core.multimic.voice.control.SellerVoiceMultiMicController
import com.cynelix.core.multimic.voice.control.UserVoiceMultiMicController
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.ent.EntCoreManager
import com.cynelix.core.yyp.util.msgId
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.yyp.Uint32
import com.yy.common.yyp.Uint64
import com.yy.common.rx.RxBus
import com.yy.onepiece.annotation.Observe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class VoiceMultiMicCoreImpl private constructor(): IVoiceMultiMicCore {

    private val tag = "VoiceMultiMicCore"

    companion object {
        private var instance: IVoiceMultiMicCore? = null
        /**
         * Creates the instance lazily on first call and caches it in the companion. The first call
         * therefore also runs the init block's observer and protocol registration.
         */
        fun getInstance(): IVoiceMultiMicCore {
            return instance ?: VoiceMultiMicCoreImpl().apply {
                instance = this
            }
        }
    }

    init {
        NotificationCenter.addObserver(this)
        LianMaiProtocols.registerProtocols()
    }

    override fun getIsLinkOpen(): Boolean {
        return linkOpen
    }
    /**
     * Written only from the setting query result, SettingChangeBroadcastRsp pushes and channel
     * leave. onStartLive reads it to decide whether to open linking.
     */
    private var linkOpen: Boolean = false

    override val currentMultiMicUserInfo: MultiMicUserInfo?
        get() = currentUserInfo

    /**
     * Non-null only when it holds a uid above 0, because every write goes through
     * setCurrentUserInfo.
     */
    private var currentUserInfo: MultiMicUserInfo? = null

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        // 主动请求当前房间是否在连麦
        getCurrentChannelVoiceMultiMicInfo().subscribe({ it ->
            if (it.result.toInt() == 0) {
                // Only a result of 0 updates state. Any other result leaves the previous linkOpen
                // and linked user untouched and notifies nobody.
                linkOpen = it.isLinkOpen
                // 当前房间是否在连麦中
                setCurrentUserInfo(it.userInfo)
                NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).multiMicInfoChangeNotify(linkOpen)
            }
        }, {
            LogHelper.logError(tag, "onChannelChanged getCurrentChannelVoiceMultiMicInfo error", it)
        })
    }

    private fun setCurrentUserInfo(c1: MultiMicUserInfo?) {
        LogHelper.logVerbose(tag, "onCurrentMultiMicChange $c1")
        // A null argument, or a user whose uid is 0 or negative, is stored as null, so a
        // placeholder user counts as nobody linked.
        currentUserInfo = if ((c1?.uid ?: 0L) > 0) c1 else null
        NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onCurrentVoiceMultiMicUserInfoChange()
        // Observers are notified first, and then the listener controller receives the normalized
        // value, never the raw argument.
        listenerMicinfoControl.onMicInfoChanged(currentUserInfo)
    }

    /**
     * Tracks the logged-in user's own pending apply. It is set after a successful join apply and
     * cleared by a seller confirm, by a seller linking a user, or by a successful exit apply.
     */
    private val micApplyControl: UserVoiceMultiMicController = UserVoiceMultiMicController(this)
    /**
     * Receives the user the seller invited in anchorRequestMultiMic, backs isWaitForResponse, and
     * is cleared on every UserConfirmBroadcastRsp.
     */
    private val waitState = SellerVoiceMultiMicController()
    private val micInfoControl: ListenMicInfoController = ListenMicInfoController(this)
    override val listenerMicinfoControl: ListenMicInfoController
        get() = micInfoControl

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        // 只处理连麦相关协议
        if (entProtocol.javaClass.msgId() == 7412) {
            when (entProtocol) {
                /** 申请上麦 */
                is LianMaiProtocols.SellerConfirmBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).sellerConfirmBroadCast(entProtocol)
                    // The pending apply is cancelled for every seller confirm broadcast, whatever
                    // its contents.
                    micApplyControl.cancelRequest()
                }
                /** 用户同意连麦 */
                is LianMaiProtocols.UserConfirmBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    waitState.clearWaitForLink()
                    // The wait state is cleared before observers hear the answer. Result 0 is
                    // passed as the agreed flag, and result 2 is passed as the third flag.
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).userAgreeMultiMicNotify(entProtocol.userId.toLong(), entProtocol.result.toInt() == 0, entProtocol.result.toInt() == 2)
                }
                /** 主播修改连麦设置推送 */
                is LianMaiProtocols.SettingChangeBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    // linkOpen is assigned before the notify, so observers calling getIsLinkOpen
                    // inside the callback see the new value.
                    linkOpen = entProtocol.isLinkOpen
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).multiMicInfoChangeNotify(entProtocol.isLinkOpen)
                }
                /** 连麦申请队列满了 */
                is LianMaiProtocols.ApplyFullBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onBroadcastApplyFullReceived()
                }
                /** 连麦申请刷新 */
                is LianMaiProtocols.ApplyRefreshBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onBroadcastApplyRefreshReceived(
                            entProtocol.result.toInt(),
                            entProtocol.message,
                            entProtocol.userInfos
                    )
                }
                /** 主播下麦推送 */
                is LianMaiProtocols.NotifyLinkEndBroadcastRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onEndLink(entProtocol.uid.toLong())
                    // Observers run before onLinkEnded clears the user, so currentMultiMicUserInfo
                    // still returns the ending user during onEndLink.
                    onLinkEnded(entProtocol.uid.toLong())
                }
                /** 主播移除连麦申请队列 */
                is LianMaiProtocols.SellerRemoveApplyRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onRemoveApply()
                }
                /** 主播同意用户连麦 */
                is LianMaiProtocols.SellerUserLinkingRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    // setCurrentUserInfo runs first, so the check below reads the normalized user.
                    // The heartbeat starts only when the linked uid is above 0 and equals the
                    // logged-in user's id.
                    setCurrentUserInfo(entProtocol.userInfo)
                    micApplyControl.cancelRequest()
                    currentUserInfo?.let {
                        if (it.uid > 0 && it.uid == AuthCore.getInstance().getUserId()) {
                            startHeartBeat()
                        }
                    }

                    // Also forwards the raw protocol on RxBus for subscribers that do not use
                    // NotificationCenter.
                    RxBus.getInstance().post(entProtocol)
                }
                /** 房间推送用户申请房间连麦 */
                is LianMaiProtocols.HaveUserApplyRsp -> {
                    LogHelper.logVerbose(tag, entProtocol.toString())
                    NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onBroadcastUserApplyRsp()
                }
            }
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelLeave(channelInfo: ChannelDetail) {
        // 1.关闭连麦开关
        linkOpen = false
        // 2.状态置空
        setCurrentUserInfo(null)
        // 3.停止心跳
        disposeHeartBeat()
    }

    private var heartBeatDisposable: Disposable? = null

    private fun disposeHeartBeat() {
        LogHelper.logVerbose(tag, "disposeHeartBeat")
        // The reference is cleared only when the disposable was still live.
        heartBeatDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                this.heartBeatDisposable = null
            }
        }
    }

    /**
     * 主播请求与用户连麦
     */
    override fun anchorRequestMultiMic(user: MultiMicUserInfo): Single<LianMaiProtocols.SellerLinkUserRsp> {
        val req = LianMaiProtocols.SellerLinkUserReq()
        req.linkUserId = Uint64(user.uid)
        // Unlike userQequestMultiMic, this success hook does not check the result code. Any
        // response starts the wait and pushes an empty refresh list, with result 0 and an empty
        // message, to observers.
        return sendProtocol(req, LianMaiProtocols.SellerLinkUserRsp::class.java).doOnSuccess {
            waitState.startWaitForLink(user)
            NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).onBroadcastApplyRefreshReceived(0, "", arrayListOf())
        }
    }

    /**
     * 当前房间是否在连麦
     */
    override fun getCurrentChannelVoiceMultiMicInfo(): Single<LianMaiProtocols.GetLianMaiSettingRsp> {
        return sendProtocol(LianMaiProtocols.GetLianMaiSettingReq(), LianMaiProtocols.GetLianMaiSettingRsp::class.java)
    }

    /**
     * 主播移除连麦申请
     */
    override fun sellerRemoveApply(uid: Long): Single<LianMaiProtocols.SellerRemoveApplyRsp> {
        val req = LianMaiProtocols.SellerRemoveApplyReq()
        req.removeId = Uint64(uid)
        return sendProtocol(req, LianMaiProtocols.SellerRemoveApplyRsp::class.java)
    }

    /**
     * 主播连麦设置
     */
    override fun sellerSettingMultiMic(open: Boolean): Single<LianMaiProtocols.SellerSettingRsp> {
        val req = LianMaiProtocols.SellerSettingReq()
        // Encoded as 1 for open and 0 for closed. The response does not update linkOpen here.
        req.isLinkOpen = Uint32(if (open) 1 else 0)
        return sendProtocol(req, LianMaiProtocols.SellerSettingRsp::class.java)
    }

    /**
     * 主播请求连麦申请
     */
    override fun queryMultiMicApplyList(applyType: Int): Single<LianMaiProtocols.GetApplyRsp> {
        val req = LianMaiProtocols.GetApplyReq()
        req.applyType = Uint32(applyType)
        return sendProtocol(req, LianMaiProtocols.GetApplyRsp::class.java)
    }

    /**
     * 查询麦序
     */
    override fun queryMicOrderList(): Single<LianMaiProtocols.GetMaiXuListRes> {
        return sendProtocol(LianMaiProtocols.GetMaiXuListReq(), LianMaiProtocols.GetMaiXuListRes::class.java)
    }

    /**
     * 请求连麦
     */
    override fun userQequestMultiMic(): Single<LianMaiProtocols.UserJoinApplyRsp> {
        return sendProtocol(LianMaiProtocols.UserJoinApplyReq(), LianMaiProtocols.UserJoinApplyRsp::class.java).doOnSuccess {
            // A response with a non-zero result leaves the apply state unchanged.
            if (it.result.toInt() == 0) {
                micApplyControl.requestMultiMic()
            }
        }
    }

    /**
     * 用户回应主播邀请
     */
    override fun userAgreeMultiMic(agree: Boolean, ignore: Boolean): Single<LianMaiProtocols.UserAgreeSellerLinkRsp> {
        val req = LianMaiProtocols.UserAgreeSellerLinkReq()
        // ignore takes precedence, so ignore=true sends 2 whatever agree is. Otherwise agree=true
        // sends 1 and agree=false sends 0.
        if (ignore) {
            req.isAgree = Uint32(2)
        } else {
            req.isAgree = if (agree) Uint32(1) else Uint32(0)
        }
        return sendProtocol(req, LianMaiProtocols.UserAgreeSellerLinkRsp::class.java)
    }

    /**
     * 获取用户申请信息
     */
    override fun getMultiMicInviteInfo(): Single<LianMaiProtocols.GetUserApplyinfoRsp> {
        return sendProtocol(LianMaiProtocols.GetUserApplyinfoReq(), LianMaiProtocols.GetUserApplyinfoRsp::class.java)
    }

    override fun isWaitMultiMic(): Boolean {
        // True from a successful join apply until one of the cancel paths noted on micApplyControl
        // runs.
        return micApplyControl.isRequesting
    }

    override fun cancelWaitMultiMic(): Single<LianMaiProtocols.UserExitApplyRsp> {
        return sendProtocol(LianMaiProtocols.UserExitApplyReq(), LianMaiProtocols.UserExitApplyRsp::class.java).doOnSuccess {
            LogHelper.logVerbose(tag, "cancelWaitMultiMic $it")
            if (it.result.toInt() == 0) {
                micApplyControl.cancelRequest()
            }
        }
    }

    /**
     * 用户结束连麦
     */
    override fun userCloseMultiMic(): Single<LianMaiProtocols.UserEndLinkRsp> {
        val req = LianMaiProtocols.UserEndLinkReq()
        // The seller path in sellerEndLink sends linkStatus 1. Also unlike sellerEndLink, success
        // here does not clear currentUserInfo.
        req.linkStatus = Uint32(2)
        return sendProtocol(req, LianMaiProtocols.UserEndLinkRsp::class.java)
    }

    /**
     * Every request in this class goes through the main ent core from here. Responses are logged
     * at verbose level and errors at info level, and both still reach the caller's subscriber
     * unchanged.
     */
    fun <T: IEntProtocol> sendProtocol(req: IEntProtocol, rspClass: Class<T>): Single<T> {
        LogHelper.logVerbose(tag, "sendProtocol $req")
        return EntCoreManager.getMainEntCore().send(req, rspClass).doOnSuccess {
            LogHelper.logVerbose(tag, "onReceive $it")
        }.doOnError {
            LogHelper.logInfo(tag, "req:$req onError $it")
        }
    }

    /**
     * 当前用户是否在连麦中
     */
    override fun isLoginUserVoiceMultiMic(): Boolean {
        // Returns false when logged out. When logged in with nobody linked, the comparison is null
        // against the user id, which is also false.
        return if (AuthCore.getInstance().isLogined()) (currentUserInfo?.uid == AuthCore.getInstance().getUserId()) else false
    }

    /**
     * Reached from the link-end push with the pushed uid, and from a failed heartbeat with 0.
     */
    fun onLinkEnded(uid: Long) {
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) {
            // Uses uid when it is above 0; otherwise reads currentUserInfo before it is cleared
            // below, and 0 is passed when no one is linked.
            ChannelMicCore.core.reqInviteVoiceMultiMic(if (uid > 0) uid else currentUserInfo?.uid ?: 0L, false)  // 如果是手机上连麦，断开后，要修改麦状态
        } else {
            // The heartbeat is disposed only in this branch. The mobile-live branch adjusts the
            // mic state instead.
            disposeHeartBeat()
        }

        // Cleared last so that the fallback uid above can still read the linked user.
        setCurrentUserInfo(null)
    }

    /**
     * 每 5 秒发送一次连麦心跳，返回失败则结束连麦
     */
    fun startHeartBeat() {
        // Disposing first means a restart replaces any running heartbeat, leaving at most one per
        // instance.
        disposeHeartBeat()
        // timer plus repeat re-arms a 5-second timer after each tick, so the first beat goes out 5
        // s after start and later beats about 5 s apart. Ticks are delivered on the main thread.
        heartBeatDisposable = io.reactivex.Observable.timer(5L, TimeUnit.SECONDS).repeat()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe {
            // Each beat is a separate request. A request error is ignored and the beat simply
            // recurs. A response result of 1 instead calls onLinkEnded(0), which falls back to the
            // current user's uid.
            sendProtocol(LianMaiProtocols.LianMaiHeartBeatReq(), LianMaiProtocols.LianMaiHeartBeatRsp::class.java).subscribe({ it ->
                if (it.result.toInt() != 0) {
                    onLinkEnded(0L)
                }
            }, {})
        }
    }

    override fun isChannelVoiceMultiMic(): Boolean {
        // True when any user is linked, not only the logged-in one, unlike
        // isLoginUserVoiceMultiMic.
        return (currentUserInfo?.uid ?: 0L) > 0
    }

    /**
     * 主播结束连麦
     */
    override fun sellerEndLink(uid: Long): Single<LianMaiProtocols.SellerEndLinkRsp> {
        val req = LianMaiProtocols.SellerEndLinkReq()
        req.linkUserId = Uint64(uid)
        req.linkStatus = Uint32(1)
        // Clears the linked user on any response, without checking its result.
        return sendProtocol(req, LianMaiProtocols.SellerEndLinkRsp::class.java).doOnSuccess {
            setCurrentUserInfo(null)
        }
    }

    override fun isWaitForResponse(): Boolean {
        // True while the seller's invited user holds a wait that no UserConfirmBroadcastRsp has
        // cleared yet.
        return waitState.hasUser()
    }

    /*
     * 开播 2s 后，若连麦未开启则开启连麦，失败只记录日志
     */
    @Observe(cls = IMobileLiveNotify::class)
    @SuppressLint("CheckResult")
    fun onStartLive() {
        // linkOpen is read when the 2 s timer fires, not when live starts. If it is already true,
        // the Maybe completes empty, no request is sent and neither callback logs anything.
        Single.timer(2L, TimeUnit.SECONDS).filter(Predicate { _: Long ->
            !linkOpen
        }).flatMap(Function { _: Long ->
            sellerSettingMultiMic(true).toMaybe()
        }).subscribe({
            LogHelper.logVerbose(tag, "onStartLive sellerSettingMultiMic true response $it")
        }, {
            LogHelper.logError(tag, "onStartLive sellerSettingMultiMic true error", it)
        })

    }
}
