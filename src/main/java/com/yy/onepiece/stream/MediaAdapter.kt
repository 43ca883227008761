/*
 * A singleton that owns one ThunderLiveMedia engine, joins at most one media channel at a time and
 * reports each join outcome to queued callbacks. joinChannel first leaves any previous channel,
 * then starts the engine join on the main dispatcher. It reports success only after both the
 * engine's join result and the Thunder onJoinRoomSuccess event have arrived, while a failure is
 * reported at once. Across calls, currentChannelId marks the join in progress, channelIdLiveData
 * marks the channel already joined, and currentChannel with publishConfig hold the last successful
 * result. leaveChannel cancels pending work, drops every Thunder listener and fails all waiting
 * callbacks.
 */
package com.yy.onepiece.stream

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.athlive.AthLiveHolder
import com.cynelix.core.im.ImChatCore
import com.cynelix.core.im.audio.IAudioRecordAndPlayer
import com.cynelix.core.media.MediaBasicCore
import com.cynelix.core.media.watch.IMediaWatchVideoNotify
import com.thunder.livesdk.ThunderEventHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.BasicConfig
import com.yy.common.util.launchIn
import com.yy.onepiece.stream.audience.pcu.video.PcuVideoTracker
import com.yy.onepiece.stream.audience.video.LiveRoomVideoInfoListener
import com.yy.onepiece.stream.speech.AudioRecordAndPlayerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import tv.athena.live.impl.logging.KlogAthLogger
import tv.athena.livemedia.api.joinchannel.IMediaChannel
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.livemedia.api.joinchannel.MediaPublishStreamConfig
import tv.athena.livemedia.thunder.ThunderLiveMedia
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy

object MediaAdapter : IMediaAdapter {

    /** Callers reach the adapter through this name. */
    val instance: MediaAdapter get() = this

    /**
     * Set only when an engine join succeeds and cleared by leaveChannel; together with
     * publishConfig and channelIdLiveData it decides the already-joined shortcut in joinChannel.
     */
    var currentChannel: IMediaChannel? = null
        private set
    /**
     * leaveChannel does not clear this, so it keeps the previous channel's config until the next
     * successful join.
     */
    private var publishConfig: MediaPublishStreamConfig? = null

    /**
     * Stays null until the queryStreamInfo call started in init returns.
     */
    var cdnStreamStrategy: CdnStreamStrategy? = null
    private var joinJob: Job? = null
    private var pendingJob: Job? = null
    /**
     * Holds the id being joined or already joined, with 0 meaning none. A second joinChannel call
     * with this id only queues its callback, and the id is reset on failure or leave.
     */
    private var currentChannelId = 0L
    private val TAG = "MediaAdapter"
    //根据频道信息切换的
    val channelIdLiveData = MutableLiveData<Long>()

    /**
     * The service id and uid lambdas are read on demand, so later changes to the login are picked
     * up.
     */
    val mediaEngine =
        ThunderLiveMedia(
            BasicConfig.getInstance().appContext,
            MediaBasicCore.getAppId().toString(),
            0,
            2,
            { MediaBasicCore.getServiceId() },
            MediaBasicCore.getAppId().toString(),
            AthLiveHolder.getAthService(),
            KlogAthLogger(), AthLiveHolder.getStatistics(),
            { InternationalAuthCore.getInstance().uid.toString() }
        )

    init {

        // 0 means not in any channel, which is the value leaveChannel restores.
        channelIdLiveData.value = 0L

        // observeForever has no lifecycle owner, so these observers live as long as the object.
        // Each stream-state change triggers a video-info notification.
        mediaEngine.streamStateLiveData.observeForever { liveStreamSet ->
            LogHelper.logVerbose(TAG, "liveStreamSet: " + liveStreamSet)
            NotificationCenter.getObserver(IMediaWatchVideoNotify::class.java).onVideoMsgInfoChangeNotify()
        }
        mediaEngine.roomStateLiveData.observeForever { liveStreamSetGroupByChannel ->
            LogHelper.logVerbose(TAG, "liveStreamSetGroupByChannel: " + liveStreamSetGroupByChannel)
        }
        launchIn {
            cdnStreamStrategy = mediaEngine.queryStreamInfo("0")
            LogHelper.logVerbose(TAG, "mCdnStreamStrategy:" + cdnStreamStrategy)
        }
        PcuVideoTracker.init()

        // im 录音播放
        ImChatCore.getInstance()
            .setAudioRecordAndPlayer(AudioRecordAndPlayerImpl as IAudioRecordAndPlayer)

        NotificationCenter.addObserver(this)

        LogHelper.logVerbose(TAG, "init")
    }

    fun setPendingJob(job: Job?) {
        pendingJob = job
    }

    /**
     * Callbacks waiting for the current join. Entries may be null because the joining call adds
     * its callback unchecked. Each entry is invoked once, then removed by notifyJoinCallbacks.
     */
    private val joinCallbacks = arrayListOf<((JoinMediaChannelResult) -> Unit)?>()

    fun joinChannel(
        channelId: Long,
        json: String? = null,
        callback: ((JoinMediaChannelResult) -> Unit)? = null,
        force: Boolean? = false
    ) {
        LogHelper.logVerbose(TAG, "joinChannel " + channelId + " " + force)

        // 获取登录信息
        val loginInfo = InternationalAuthCore.getInstance()
        // A user who is not logged in joins with the anonymous uid.
        val uid = if (loginInfo.uid > 0) loginInfo.uid else loginInfo.getAnonymousUid()
        LogHelper.logVerbose(TAG, "joinChannel result " + channelId + " " + uid)

        // Channel ids of zero or below fail at once with code 0, and the current channel is not
        // left.
        if (channelId <= 0) {
            callback?.invoke((JoinMediaChannelResult.Failure(0, "channel is 0")))
            return
        }
        //如果已经加入就不在加载
        if (force != true && channelId == channelIdLiveData.value &&
            currentChannel != null &&
            publishConfig != null
        ) {
            LogHelper.logVerbose(TAG, "has in channel return")
            // Example: calling joinChannel(5) while already in channel 5 returns the stored result
            // without rejoining, unless force is true.
            callback?.invoke(JoinMediaChannelResult.Success(currentChannel!!, publishConfig!!))
            return
        }

        //正在加入直接返回回调可以等待
        if (force != true && currentChannelId == channelId) {
            // This id is still joining. The callback waits for that join, and the contains check
            // keeps the same lambda instance from being queued twice.
            if (callback != null && !joinCallbacks.contains(callback))
                joinCallbacks.add(callback)
            LogHelper.logVerbose(TAG, "joining channel waite")
            return
        }

        // Leaving here fails every queued callback with -1 before the new callback is added, so
        // earlier waiters never receive this join's result.
        leaveChannel()

        currentChannelId = channelId

        joinCallbacks.add(callback)

        joinJob = launchIn(Dispatchers.Main) {

            var hasJoinThunderSuccess = false
            // The listener is registered before the engine join so the Thunder event cannot be
            // missed.
            addEventHandler(object : LiveRoomVideoInfoListener() {

                override fun onJoinRoomSuccess(room: String?, uid: String?, elapsed: Int) {
                    super.onJoinRoomSuccess(room, uid, elapsed)
                    removeEventHandler(this)
                    //已经切换到当前频道处理
                    if (channelIdLiveData.value == channelId) {
                        LogHelper.logVerbose(TAG, "has join channel callback")
                        notifyJoinCallbacks(JoinMediaChannelResult.Success(currentChannel!!, publishConfig!!))
                    }
                    hasJoinThunderSuccess = true
                }

            })
            val result = mediaEngine.joinChannel(
                uid.toString(),
                channelId.toString(), mutableMapOf("udbappid" to InternationalAuthCore.getAppId().toString()), json ?: ""
            )
            // Result handling runs as pendingJob so that leaveChannel can cancel it.
            setPendingJob(launchIn {
                LogHelper.logVerbose(TAG, "joinChannel result " + result)
                if (result is JoinMediaChannelResult.Success) {
                    currentChannel = result.mediaChannel
                    publishConfig = result.publishStreamConfig
                    //切换到当前处理中才更新
                    if (channelIdLiveData.value != channelId) {
                        channelIdLiveData.value = channelId
                    }
                    //thunder join进入的
                    if (hasJoinThunderSuccess) {
                        LogHelper.logVerbose(TAG, "has join thunder callback")
                        notifyJoinCallbacks(result)
                    }
                } else if (result is JoinMediaChannelResult.Failure) {
                    // A failure is reported without waiting for the Thunder event, and the
                    // previous channel and publish config stay as they were.
                    currentChannelId = 0
                    // currentChannelId was reset above, so a retry for the same id starts a fresh
                    // join instead of queueing.
                    notifyJoinCallbacks(result)
                }
            })
        }
    }

    fun addEventHandler(listener: ThunderEventHandler) {
        mediaEngine.thunderStreamManagerSupport.getEventHandlerSupport().addListener(listener)
    }

    fun removeEventHandler(listener: ThunderEventHandler) {
        mediaEngine.thunderStreamManagerSupport.getEventHandlerSupport().removeListener(listener)
    }


    fun leaveChannel() {
        LogHelper.logVerbose(TAG, "leaveChannel")
        // Publishing stops and listeners are cleared before the room is left, and in-flight jobs
        // are then cancelled so no late result can restore state.
        com.yy.onepiece.stream.anchor.video.AnchorVideoControl.stopPublishVideoStream()
        mediaEngine.thunderStreamManagerSupport.getEventHandlerSupport().clearListeners()
        mediaEngine.thunderStreamManagerSupport.leaveRoom()
        currentChannel = null
        pendingJob?.cancel()
        joinJob?.cancel()
        // The value is only reset when positive, which avoids emitting 0 again to observers.
        if ((channelIdLiveData.value ?: 0L) > 0) {
            channelIdLiveData.value = 0
        }
        currentChannelId = 0
        notifyJoinCallbacks(JoinMediaChannelResult.Failure(-1, "by leave channel"))
    }

    fun logInit() {
        LogHelper.logVerbose(TAG, "init")
    }

    private fun notifyJoinCallbacks(result: JoinMediaChannelResult) {
        // Callbacks run in insertion order while the lock is held, and the list is emptied
        // afterwards.
        synchronized(joinCallbacks) {
            joinCallbacks.forEach {
                it?.invoke(result)
            }
            joinCallbacks.clear()
        }
    }

}
