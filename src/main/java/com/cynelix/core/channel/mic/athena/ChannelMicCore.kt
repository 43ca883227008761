/*
 * Keeps one shared view of the channel's mic queue. When the channel has a positive top sid, it
 * builds a queue client, subscribes to that client's broadcast and unicast callbacks, and routes
 * fetched queue state through one LiveData. The LiveData observer copies each value into the
 * shared MicInfo, notifies IChannelMicNotify observers, and starts or stops a one-second countdown
 * ticker; a null value tears everything down through clearData. Channel events drive the
 * lifecycle: joining clears, reinitialises and fetches, leaving unsubscribes and clears, and every
 * channel info update restarts a three-second refresh. Request methods launch queue actions as
 * coroutines, and most of them only log the results.
 */
package com.cynelix.core.channel.mic.athena

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelLog
import com.cynelix.core.channel.athlive.AthLiveHolder
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.mic.IChannelMicCore
import com.cynelix.core.channel.mic.IChannelMicNotify
import com.cynelix.core.channel.mic.MicInfo
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.cynelix.core.media.watch.IMediaWatchVideoNotify
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.yyp.MobileServers
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.launchIn
import com.yy.onepiece.annotation.Observe
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.impl.broadcast.BroadcastImpl
import tv.athena.maixu.api.Callback
import tv.athena.maixu.api.IMaixu
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast
import tv.athena.maixu.core.MaixuCoreImpl

class ChannelMicCore private constructor() : IChannelMicCore {
    companion object {
        private var testTopSid: Long = 0x80000080
        private var productTopSid: Long = 0x80000081

        /**
         * Created together with the companion, so init, and with it the observer registration and
         * the LiveData observer, runs once for the single instance; nothing in this class removes
         * either registration.
         */
        private val instance = ChannelMicCore()

        /**
         * Chooses the product or test value from the current service environment; the result is
         * the first argument to both the subscribe and unsubscribe broadcast calls.
         */
        val sid: Long
            get() = if (EnvSettings.getEnvSvc() == MobileServers.SvcType.Product) productSid else testSid

        val testSid: Long
            get() = testTopSid

        val productSid: Long
            get() = productTopSid

        val core: IChannelMicCore
            get() = instance
    }

    private val TAG = "ChannelMicCore"

    /**
     * Handles returned by the client's callback registrations. clearData unsubscribes each one and
     * empties the list, so the clear-then-init order in onJoinChannelSuccess does not stack
     * duplicate callbacks.
     */
    private val subscriptions: ArrayList<ISubscription?> = arrayListOf()
    /**
     * Updated in place and never replaced, because it is a val; callers that got it from
     * getMicInfo or from a notify see later changes.
     */
    private val micInfo = MicInfo()
    /**
     * The entry point for queue state: reqMicInfo writes to it, it is handed to
     * MicEventDispatcher.dispatchBroadcast, and the observer from observeMicInfo reacts to it; a
     * null value means clear.
     */
    private val micInfoLiveData = MutableLiveData<MaixuInfoV2Res>()

    /**
     * Null until initMicQueen runs with a positive top sid, and null again after clearData, so the
     * ?. calls make every request method do nothing outside that window.
     */
    private var maixuClient: IMaixu? = null

    /**
     * Top sid the queue was set up for, and 0 once cleared. The client reads it lazily through its
     * lambda, and reqMicInfo drops responses whose sid differs from it.
     */
    private var currentSid = 0L

    /**
     * Pending three-second refresh from onUpdateChannelInfo; replaced on each update so that only
     * the latest one can fire.
     */
    private var micInfoRefreshDisposable: Disposable? = null
    /**
     * Non-null only while a countdown ticker runs; see setMicTimerEnabled.
     */
    private var micTimeDisposable: Disposable? = null

    init {
        NotificationCenter.addObserver(this)
        observeMicInfo()
    }

    /**
     * The order matters: currentSid must be set before subscribeMicBroadcast, which skips when the
     * sid is 0, and before any request reads it. A top sid of 0 or less clears all state instead.
     */
    fun initMicQueen() {
        if (ChannelCore.getInstance().currentChannelInfo.topSid > 0) {
            this.currentSid = ChannelCore.getInstance().currentChannelInfo.topSid
            LogHelper.logVerbose(TAG, "initMicQueen mCurrentSid:$currentSid")

            // This schedules the delayed refresh before the client exists; the refresh calls
            // reqMicInfo three seconds later, by which time maixuClient has been assigned.
            onUpdateChannelInfo(ChannelCore.getInstance().channelInfo)

            // The lambda returns currentSid at call time, so the client follows later changes,
            // including the reset to 0 in clearData.
            maixuClient = MaixuCoreImpl(AthLiveHolder.getAthService(), ChannelLog()) { this.currentSid }

            //订阅业务的广播
            subscribeMicBroadcast()


            maixuClient?.maixuBroadcast(object : Callback<MaixuBroadcast> {
                override fun onCallback(t: MaixuBroadcast) {
                    LogHelper.logVerbose(TAG, "maixuBroadcast $t")
                    //见其他事件转换为麦序队列广播事件
                    MicEventDispatcher.dispatchBroadcast(micInfoLiveData, t)

                    // Each broadcast restarts the debounced fetch, so a burst of broadcasts within
                    // one second leads to a single reqMicInfo.
                    scheduleReqMicInfo()
                }
            })?.let {
                subscriptions.add(it)
            }

            maixuClient?.maixuUnicast(object : Callback<MaixuUnicast> {
                override fun onCallback(t: MaixuUnicast) {
                    LogHelper.logVerbose(TAG, "maixuUnicast $t")
                    MicEventDispatcher.handleUnicast(t)//处理单播消息
                }
            })?.let {
                subscriptions.add(it)
            }

        } else {
            LogHelper.logInfo(TAG, "initMicQueen error channel sid is 0")
            clearData()
        }
    }

    private var reqMicJob:Job? = null

    /**
     * Debounce: cancelling the earlier job before launching means only the last call within one
     * second reaches reqMicInfo. For example, calls at 0 ms and 400 ms give one fetch at about
     * 1400 ms.
     */
    private fun scheduleReqMicInfo(){
        reqMicJob?.cancel()
        reqMicJob = launchIn{
            delay(1000)
            reqMicInfo()
        }
    }

    private fun clearData() {
        LogHelper.logVerbose(TAG, "clearData")

        micInfoRefreshDisposable?.dispose()
        micInfoRefreshDisposable = null

        reqMicJob?.cancel()
        // setValue notifies the observer at once, and the observer calls clearData again. In that
        // nested call the value is already null, so this check skips and the recursion stops after
        // one level.
        if (null != micInfoLiveData.value)
            micInfoLiveData.value = null

        setMicTimerEnabled(checkMicInfoValid(micInfo))
        for (subscription in subscriptions) {
            subscription?.unsubscribe()
        }

        subscriptions.clear()
        // Zeroing the sid also makes the client lambda return 0 and makes the broadcast subscribe
        // and unsubscribe methods skip.
        currentSid = 0
        maixuClient = null
        micInfo.reset()
    }

    override fun getMicInfo(): MicInfo {
        return micInfo
    }

    /**
     * The uid is read on the calling thread before the coroutine starts; the result of the join is
     * only logged.
     */
    override fun reqJoinMic() {
        val uid = InternationalAuthCore.getInstance().uid
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(TAG, "reqJoinMic $uid")
            maixuClient?.joinQueue(uid)?.let {
                launchIn {
                    LogHelper.logVerbose(TAG, "reqJoinMic $it")
                }
            }
        }
    }

    override fun reqLeaveMic() {
        val uid = InternationalAuthCore.getInstance().uid
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(TAG, "reqLeaveMic $uid")

            maixuClient?.leaveQueue(uid)?.let {
                launchIn {
                    LogHelper.logVerbose(TAG, "reqLeaveMic $it")
                }
            }
        }
    }

    override fun reqMicInfo() {
        launchIn(Dispatchers.Main) {
            LogHelper.logVerbose(TAG, "getMicInfo")

            maixuClient?.getMaixuInfoV2(
                    "",
                    currentSid,
                    currentSid,
                    InternationalAuthCore.getInstance().uid
            )?.let {
                launchIn {
                    LogHelper.logVerbose(TAG, "getMicInfo $it")
                    when (it) {
                        is tv.athena.live.base.Result.Success -> {
                            // Only successful results whose sid still matches are applied, so a
                            // response that arrives after leaving or switching channel is dropped;
                            // failures are ignored.
                            if (it.value.sid == currentSid)
                                micInfoLiveData.value = it.value
                        }
                        else -> { }
                    }
                }
            }
        }
    }


    /**
     * Uses observeForever because this singleton has no lifecycle owner. Any non-null value is
     * copied into micInfo and announced, and it decides whether the countdown runs.
     */
    private fun observeMicInfo() {
        launchIn {
            micInfoLiveData.observeForever(Observer { res ->
                LogHelper.logVerbose(TAG, "mMaixuInfoRes change $res")
                if (res == null) {
                    clearData()
                } else {
                    micInfo.applyInfo(res)
                    getMicNotify().onMicInfoUpdate(micInfo)
                    setMicTimerEnabled(checkMicInfoValid(micInfo))
                }
            })
        }
    }

    private fun setMicTimerEnabled(enable: Boolean) {
        if (enable) {
            // Reuses a running ticker, so repeated calls with true never stack timers. The
            // interval starts at 0, so the first tick fires at once, then one fires every second,
            // and each tick re-reads the shared micInfo.
            micTimeDisposable = (micTimeDisposable
                    ?: Flowable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .map(Function<Long, MicInfo> {
                                return@Function micInfo
                            })
                            .subscribe(Consumer {
                                if (checkMicInfoValid(it)) {
                                    getMicNotify().onMicTimeUpdate(it.remainingTime, it)
                                } else {
                                    scheduleReqMicInfo()
                                    // Disposing from inside its own consumer ends the ticker after
                                    // scheduling a refetch; nulling the field lets the next valid
                                    // update start a fresh one.
                                    micTimeDisposable?.dispose()
                                    micTimeDisposable = null
                                }
                            }))
        } else {
            micTimeDisposable?.dispose()
            micTimeDisposable = null
        }
    }

    /**
     * For example, uidList [42] with isMute false and remainingTime 0 is invalid, which stops the
     * ticker or keeps it from starting.
     */
    private fun checkMicInfoValid(info: MicInfo): Boolean {
        return info.uidList.isNotEmpty() && !info.isMute && info.remainingTime > 0
    }

    /**
     * Falls back to the uid of the watched stream when the queue is empty; otherwise the head of
     * uidList counts as the top mic.
     */
    override fun getCurrentTopMicUid(): Long {
        if (micInfo.uidList.size <= 0)
            return MediaWatchVideoCoreHolder.core.getStreamUid()
        else
            return micInfo.uidList[0]
    }

    /**
     * Returns 1 at once in every case; the real outcome arrives later through
     * onTuorenSuccessResult, with an empty message on success and the failure's message otherwise.
     */
    override fun reqSessMicTuorenReq(uid: Long): Int {
        LogHelper.logVerbose(TAG, "reqSessMicTuorenReq $uid")
        launchIn(Dispatchers.Main) {
            maixuClient?.tuoRenQueue(
                    uid,
                    InternationalAuthCore.getInstance().uid
            )?.let {
                LogHelper.logVerbose(TAG, "reqSessMicTuorenReq $it")
                launchIn{
                    when (it) {
                        is Result.Success ->
                            NotificationCenter.getObserver(IChannelMicNotify::class.java).onTuorenSuccessResult(true, "")
                        is Result.Failure ->
                           NotificationCenter.getObserver(IChannelMicNotify::class.java).onTuorenSuccessResult(false, it.errorMessage)
                    }
                }
            }
        }
        return 1
    }

    override fun reqSessMicKickOfReq(uid: Long) {
        LogHelper.logVerbose(TAG, "reqSessMicKickOfReq $uid")
        launchIn(Dispatchers.Main) {
            maixuClient?.kickOffQueue(
                    InternationalAuthCore.getInstance().uid,
                    uid
            )?.let {
                LogHelper.logVerbose(TAG, "reqSessMicKickOfReq $it")
                launchIn{

                }
            }
        }
    }

    override fun reqInviteVoiceMultiMic(uid: Long, add: Boolean) {
        LogHelper.logVerbose(TAG, "reqInviteVoiceMultiMic $uid $add")
        // The top mic uid and the caller's uid are captured before launching, so the request uses
        // the queue state as it was at call time.
        val currentTopMicUid = getCurrentTopMicUid()

        val adminUid = InternationalAuthCore.getInstance().uid

        launchIn(Dispatchers.Main) {
            if (add) {
                maixuClient?.inviteChorus(
                        currentSid,
                        currentSid,
                        currentTopMicUid,
                        uid
                )?.let {
                    LogHelper.logVerbose(TAG, "reqInviteVoiceMultiMic $it")
                    launchIn{

                    }
                }
            } else {
                maixuClient?.removeChorus(
                        currentSid,
                        currentSid,
                        adminUid,
                        currentTopMicUid,
                        uid
                )?.let {
                    LogHelper.logVerbose(TAG, "reqInviteVoiceMultiMic $it")
                    launchIn{

                    }
                }
            }
        }
    }



    override fun responseVoiceMultiMicInvite(anchorUid: Long, accept: Boolean) {
        LogHelper.logVerbose(TAG, "responseVoiceMultiMicInvite $anchorUid $accept")
        val uid = InternationalAuthCore.getInstance().uid
        launchIn(Dispatchers.Main) {
            maixuClient?.inviteChorusRes(
                    currentSid,
                    currentSid,
                    if(!accept) 1 else 0,
                    anchorUid,
                    uid
            )?.let {
                LogHelper.logVerbose(TAG, "responseVoiceMultiMicInvite $it")
                launchIn{

                }
            }
        }
    }

    /**
     * Two steps in sequence: setTopFirstQueueTime runs only if setTopFirstQueue returned a
     * non-null result, so a null first result skips setting the time.
     */
    override fun reqAddToFirstMIcReq(uid: Long, time: Int) {
        launchIn {
            LogHelper.logVerbose(TAG, "reqAddToFirstMIcReq $uid $time")
            maixuClient?.setTopFirstQueue(
                    InternationalAuthCore.getInstance().uid,
                    uid,
                    0,
                    intArrayOf()
            )?.let {
                LogHelper.logVerbose(TAG, "reqAddToFirstMIcReq $it")
                maixuClient?.setTopFirstQueueTime(
                        InternationalAuthCore.getInstance().uid,
                        uid,
                        time,
                        0,
                        intArrayOf()
                )?.let {
                    LogHelper.logVerbose(TAG, "setTopFirstQueueTime $it")
                }
            }
        }
    }

    override fun reqMoveMicQueueReq(
        isForward: Boolean,
        uid: Long
    ) {
        launchIn {
            LogHelper.logVerbose(TAG, "reqMoveMicQueueReq $uid $isForward")
            maixuClient?.moveQueue(
                    uid,
                    !isForward
            )?.let {
                LogHelper.logVerbose(TAG, "reqMoveMicQueueReq $it")
            }
        }
    }

    override fun reqKickMicQueueReq(uid: Long) {
        launchIn {
            LogHelper.logVerbose(TAG, "reqKickMicQueueReq $uid")
            maixuClient?.kickOffQueue(
                    InternationalAuthCore.getInstance().uid,
                    uid
            )?.let {
                LogHelper.logVerbose(TAG, "reqKickMicQueueReq $it")
            }
        }
    }

    @Observe(cls = IMediaWatchVideoNotify::class)
    fun onSpeakerNotify(uid: Long, speak: Boolean) {
        LogHelper.logVerbose(TAG, "onAudioSpeakerNotify uid=$uid, speak=$speak")
        // Removing before adding keeps a repeated speak=true from adding the uid twice, while
        // speak=false only removes it.
        micInfo.speakerList.remove(uid)
        if (speak) micInfo.speakerList.add(uid)
        getMicNotify().onMicSpeakerNotify(uid, speak, micInfo)
    }

    @Observe(cls = IMediaLiveCoreNotify::class)
    fun onMicStateNotify(open: Boolean) {
        LogHelper.logVerbose(TAG, "onMicStateNotify open=$open")
        // Routes the local user's mic state through the speaker path, so opening or closing one's
        // own mic updates speakerList the same way as a remote speaker event.
        onSpeakerNotify(AuthCoreImpl.getInstance().userId, open)
    }

    @Observe(cls = IChannelClient::class)
    fun onUpdateChannelInfo(info: ChannelDetail) {
        LogHelper.logVerbose(TAG, "onUpdateChannelInfo")
        // Notifies only when the mode actually differs, but every call, changed or not, restarts
        // the three-second refresh below.
        if (info.micMode != micInfo.micMode) {
            val prevMicMode = micInfo.micMode
            micInfo.micMode = info.micMode
            LogHelper.logVerbose(TAG, "onMicModeUpdate prevMicMode=$prevMicMode, newMicMode=${micInfo.micMode}, micInfo=$micInfo")
            getMicNotify().onMicModeUpdate(prevMicMode, micInfo.micMode, micInfo)
        }
        // Disposing the earlier timer means several updates within three seconds yield one
        // refresh, and the filter drops the tick if the channel is no longer In_Channel by then.
        micInfoRefreshDisposable?.dispose()
        micInfoRefreshDisposable = Flowable.timer(3, TimeUnit.SECONDS)
                .filter(InChannelPredicate)
                .subscribe(Consumer {
                    LogHelper.logVerbose(TAG, "refresh micInfo")
                    reqMicInfo()
                })
    }

    @Observe(cls = IChannelClient::class)
    fun onJoinChannelSuccess(channelInfo: ChannelDetail){
        LogHelper.logVerbose(TAG, "onJoinChannelSuccess")
        // clearData first drops any earlier client and callbacks; the explicit reqMicInfo fetches
        // at once instead of waiting for the three-second refresh started in initMicQueen.
        clearData()
        initMicQueen()
        reqMicInfo()
    }

    @Observe(cls = IChannelClient::class)
    fun onLeaveChannel(info: ChannelDetail){
        LogHelper.logVerbose(TAG, "leaveChannel $info")
        // Must come before clearData, because clearData zeroes currentSid and
        // unsubscribeMicBroadcast skips when the sid is 0.
        unsubscribeMicBroadcast()
        clearData()
    }

    fun getMicNotify(): IChannelMicNotify{
        return NotificationCenter.getObserver(IChannelMicNotify::class.java)
    }

    fun subscribeMicBroadcast(){
        if(currentSid > 0){
            // The key puts the top sid in the upper 32 bits and adds it again in the lower bits;
            // for currentSid 5 that is (5 shl 32) + 5 = 21474836485.
            BroadcastImpl.subscribeBroadcast(sid,(currentSid shl 32) + currentSid,null)
        }
    }

    fun unsubscribeMicBroadcast(){
        if(currentSid > 0){
            BroadcastImpl.unSubscribeStrBroadcast(sid,(currentSid shl 32) + currentSid,null)
        }
    }

    override fun enableOpenMic(isCloseMic: Boolean) {
        launchIn{
            maixuClient?.disableQueue(
                    isCloseMic
            )?.let {
                LogHelper.logVerbose(TAG, "enableOpenMic $it")
                // Reports true only for a success result; with a null client, or a null result,
                // nothing is sent.
                NotificationCenter.getObserver(IChannelClient::class.java).onOpenAndCloseMic(it is Result.Success)
            }
        }
    }

}
