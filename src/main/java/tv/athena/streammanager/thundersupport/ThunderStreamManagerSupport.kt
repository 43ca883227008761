/*
 * Bridges the Thunder media engine and the stream-manager channel service for one room at a time.
 * Construction registers an IInjects provider in InjectsHolder and hands itself to the event
 * handler, which routes engine callbacks such as onJoinRoomSuccess, onLeaveRoom and
 * onLocalVideoStats back here. A join first builds a StreamTask from the selected stream config,
 * then fetches a token and calls thunderEngine.joinRoom. Only the later onJoinRoomSuccess callback
 * joins the stream channel and sets the session. The session is published through sessionLiveData,
 * and streamLiveData follows the current session's liveStreamSet; leaveRoom cancels the coroutine
 * context saved by the last join.
 */
package tv.athena.streammanager.thundersupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderEventHandler
import com.thunder.livesdk.ThunderVideoEncodeParamConfiguration

import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive

import tv.athena.live.base.ExecuteResult
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics
import tv.athena.streammanager.api.IStreamManager
import tv.athena.streammanager.api.StreamJoinResult
import tv.athena.streammanager.api.layout.PublishDefinition
import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.api.layout.StreamPublishConfig
import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy
import tv.athena.streammanager.api.streamconfig.LiveStreamSet
import tv.athena.streammanager.core.StreamManagerImpl
import tv.athena.streammanager.thundersupport.log.LogHolder
import tv.athena.streammanager.thundersupport.report2.ThunderReporter
import tv.athena.streammanager.thundersupport.ext.executeThunder
import tv.athena.streammanager.thundersupport.injects.IInjects
import tv.athena.streammanager.thundersupport.injects.InjectsHolder
import tv.athena.streammanager.thundersupport.old.ExecutePublishGroupResult
import tv.athena.streammanager.thundersupport.old.StreamTask

/**
 * getLiveBzType and getUid are functions, called each time a value is needed. The appId,
 * protocolService and statistics arguments reach only the injected provider and the
 * StreamManagerImpl built in init.
 */
class ThunderStreamManagerSupport(
    appId: String,
    getLiveBzType: () -> Int,
    streamManagerAppId: String,
    protocolService: IAthService,
    logger: IAthLog,
    statistics: IStatistics,
    getUid: () -> String,
    thunderEventHandlerSupport: ThunderStreamEventHandler,
    mThunderEngine: ThunderEngine,
    isThunderbolt: Boolean = true
) {
    /**
     * Current channel session, changed only through setSession so sessionLiveData stays in step.
     * It is set by a successful joinChannel in onJoinRoomSuccess and cleared in onLeaveRoom.
     */
    private var session: StreamChannelRepo? = null
    /**
     * Last config passed to updateStreamConfig. It is kept even when there is no session, so
     * onJoinRoomSuccess can replay it, and it is cleared in onLeaveRoom.
     */
    private var streamConfig: ThunderStreamConfig? = null
    /**
     * Built by setPublishToAudioGroup or setPublishToDefaultGroup during a join. onJoinRoomSuccess
     * starts it and takes tid and sid from it, falling back to the room name when it is null.
     */
    private var legacySession: StreamTask? = null
    /**
     * Context of the coroutine that last called joinRoom or joinRoomByDefinition; leaveRoom
     * cancels it and sets it back to null.
     */
    private var roomCoroutineContext: CoroutineContext? = null
    /**
     * Separate from the constructor argument of the same name, which goes only to
     * StreamManagerImpl. This field stays empty until joinRoomByDefinition sets it, and
     * onJoinRoomSuccess passes it to joinChannel.
     */
    private var streamManagerAppId = ""

    /**
     * Source for getSessionState and for every SessionSourceLiveData; it is written only with
     * postValue in setSession.
     */
    private val sessionLiveData: MutableLiveData<ThunderStreamChannel> = MutableLiveData()
    fun getLogger() = logger
    fun getUidProvider() = uidProvider

    fun getEventHandlerSupport(): ThunderStreamEventHandler = eventHandlerSupport

    fun getThunderEngine() = thunderEngine

    /**
     * Passed on to each StreamTask and ThunderQualitySwitcher.
     */
    private val isThunderbolt = isThunderbolt

    fun getSessionState(): LiveData<ThunderStreamChannel> = sessionLiveData
    /**
     * Reads the shared holder that the init block fills with its StreamManagerImpl.
     */
    private fun getStreamManager(): IStreamManager = InjectsHolder.streamManager

    /**
     * Emits the liveStreamSet of whichever session is current, and null while there is none; see
     * SessionSourceLiveData.
     */
    fun getStreamLiveData(): LiveData<LiveStreamSet> {
        return streamLiveData
    }

    /**
     * postValue delivers later on the main thread, so observers may not see the change at once,
     * and several calls made before delivery collapse into the last value. The session is reduced
     * to a ThunderStreamChannel of its sid and liveStreamSet.
     */
    private fun setSession(session: StreamChannelRepo?) {
        this.session = session
        sessionLiveData.postValue(session?.let {
            ThunderStreamChannel(it.sid,it.streamChannel.liveStreamSet)
        })
    }

    /**
     * Assigned in the init block; the public getters above read these fields.
     */
    private val logger: IAthLog
    private val uidProvider: () -> String
    private val eventHandlerSupport: ThunderStreamEventHandler
    private val thunderEngine: ThunderEngine

    /**
     * Kotlin runs initializers in textual order, so this block runs after sessionLiveData exists
     * but before extraParams and streamLiveData are set. It uses only fields assigned above or
     * inside it.
     */
    init {
        this.logger = logger
        this.uidProvider = getUid
        this.eventHandlerSupport = thunderEventHandlerSupport
        this.thunderEngine = mThunderEngine
        // Each getter reads its source on every access, so liveBzType and uid reflect the current
        // results of getLiveBzType and getUid rather than values captured at construction.
        val impl = object : IInjects {
            val streamManagerImpl = StreamManagerImpl(
                getLiveBzType,
                streamManagerAppId,
                uidProvider,
                protocolService,
                logger,
                statistics
            )

            override val streamManager: IStreamManager get() {
                return streamManagerImpl
            }

            override val appId: String get() {
                return appId
            }

            override val liveBzType: Int get() {
                return getLiveBzType.invoke()
            }

            override val uid: String get() {
                return uidProvider()
            }

            override val thunderEngine: ThunderEngine get() {
                return this@ThunderStreamManagerSupport.thunderEngine
            }

            override val statistics: IStatistics get() {
                return statistics
            }
        }
        // From here on, InjectsHolder and LogHolder serve the stream manager, token fetch, bz type
        // and logging used elsewhere in this class.
        InjectsHolder.setProvider(impl)
        LogHolder.log = logger
        // Lets the event handler route engine callbacks back to this instance.
        eventHandlerSupport.setSupport(this)
        LogHolder.log.i("ThunderStreamManagerSupport", "init finished. isThunderbolt:$isThunderbolt")
    }

    /**
     * Called after the engine has joined the media room. It starts the StreamTask from the join,
     * then joins the stream channel with that task's tid and sid; on success the channel becomes
     * the session. The join report is sent with the elapsed time whatever the channel result.
     */
    fun onJoinRoomSuccess(room: String, uid: String, elapsed: Int) {
        legacySession?.start()
        val tid = legacySession?.tid ?: room
        val sid = legacySession?.sid ?: room
        LogHolder.log.i("ThunderStreamManagerSupport", "onJoinRoomSuccess room:$room, uid:$uid")
        // With no StreamTask, a room named "1001" gives tid and sid "1001".
        val joinChannel = getStreamManager().joinChannel(tid, sid, streamManagerAppId)
        if (joinChannel is StreamJoinResult.Success) {
            val streamChannelRepo = StreamChannelRepo(
                tid, sid, joinChannel.streamChannel, legacySession, extraParams
            )
            setSession(streamChannelRepo)
            val streamConfig = this.streamConfig
            if (streamConfig != null) {
                //更新流配置，原来的地方先缓存streamConfig, 再等joinChannel成功后，再更新流配置
                LogHolder.log.i("ThunderStreamManagerSupport", "onJoinRoomSuccess updateStreamConfig:$streamConfig")
                updateStreamConfig(streamConfig)
            }
        } else if (joinChannel is StreamJoinResult.Failure) {
            LogHolder.log.e("ThunderStreamManagerSupport", "join stream channel failed")
        }
        ThunderReporter.reportJoinMediaRoom(elapsed, 0)
    }

    /**
     * Lets the session start its report before setSession(null) drops it. It also clears the
     * cached config so a later join does not replay it.
     */
    fun onLeaveRoom(stats: ThunderEventHandler.RoomStats?) {
        LogHolder.log.i("ThunderStreamManagerSupport", "onLeaveRoom:$stats")

        session?.startReport()

        setSession(null)
        this.streamConfig = null
    }

    /**
     * Copies encoder stats into the session's report parameters. An encodedType of 1 or 2 maps
     * codecType through mapCodecType, and any other encodedType gives 100. Example: encodedType 2
     * with codecType 3 gives 101; encodedType 0 gives 100 whatever the codecType.
     */
    fun onLocalVideoStats(stats: ThunderEventHandler.LocalVideoStats) {

        val videoH = stats.encodedFrameHeight
        val videoW = stats.encodedFrameWidth
        val codecType = stats.encodedType
        val encodeType: Int
        when (codecType) {
            1, 2 -> {
                encodeType = mapCodecType(stats.codecType)
            }
            else -> {
                encodeType = 100
            }
        }
        val videoBitrate = stats.configBitRate
        val fps = stats.configFrameRate
        // Does nothing when there is no session, so stats that arrive before onJoinRoomSuccess or
        // after onLeaveRoom are dropped from the report.
        session?.updateReportParams(videoW, videoH, encodeType, videoBitrate, fps)

        LogHolder.log.i(
            "ThunderStreamManagerSupport", "onLocalVideoStats " +
                    "[本地编码器输出帧率:${stats.encoderOutputFrameRate}]" +
                    "[视频编码码率: ${stats.encodedBitrate}/kbps] " +
                    "[视频编码 w: ${stats.encodedFrameWidth}, h: ${stats.encodedFrameHeight}] " +
                    "[视频的编码类型: ${stats.codecType}]" +
                    "[后台配置码率: ${stats.configBitRate}] " +
                    "[后台配置帧率: ${stats.configFrameRate}] " +
                    "[后台配置 w: ${stats.configWidth}, h: ${stats.configHeight}]"
        )
    }

    /**
     * Only an argument of 1 enables session reporting; any other value disables it, and nothing
     * happens without a session.
     */
    fun setPublishAudio(enable: Int) {
        session?.setReportEnabled(enable == 1)
    }

    /**
     * Only 1 turns the session's report debug flag on; any other value turns it off.
     */
    fun setPublishVideo(enable: Int) {
        session?.setReportDebug(enable == 1)
    }

    /**
     * The token argument is not read; the session resets and updates its own token.
     */
    fun onTokenWillExpire(token: ByteArray?) {
        LogHolder.log.i("ThunderStreamManagerSupport", "token will expire")
        session?.resetAndUpdateToken()
    }

    /**
     * A new ThunderQualitySwitcher is created and switched on each call. Its quality config is
     * read back from the session, so without a session it gets null even though the new config is
     * cached.
     */
    fun updateStreamConfig(streamChannelConfig: ThunderStreamConfig) {
        LogHolder.log.i("ThunderStreamManagerSupport", "updateStreamConfig:${streamChannelConfig}")
        this.streamConfig = streamChannelConfig
        session?.updateStreamConfig(streamChannelConfig)

        val qualityConfig = getQualityConfig()
        val qualitySwitcher = ThunderQualitySwitcher(thunderEngine, qualityConfig,isThunderbolt)

        qualitySwitcher.switchQuality()
    }


    /**
     * Extra parameters from the latest joinRoom, joinRoomByDefinition or updateToken call, each of
     * which replaces the whole content. This same map instance is handed to each StreamChannelRepo
     * built in onJoinRoomSuccess.
     */
    private val extraParams = ConcurrentHashMap<String, String>()

    /**
     * Declared after sessionLiveData, so the SessionSourceLiveData init block can subscribe to it.
     */
    private val streamLiveData: LiveData<LiveStreamSet> = createStreamLiveData { session -> session.liveStreamSet }

    /**
     * Builds the StreamTask for a join from the quality config selected for tid and sid. The
     * group, audio and video names must all be non-null. The first missing one, checked in that
     * order, decides the failure message and leaves legacySession unchanged.
     */
    private suspend fun setPublishToAudioGroup(
        tid: String,
        sid: String,
        onMic: Boolean
    ): ExecutePublishGroupResult {
        val streamConfigStrategy = StreamConfigRepository.selectQualityConfig(tid, sid)
        if (streamConfigStrategy != null) {
            val groupName = streamConfigStrategy.groupName
            if (groupName != null) {
                val audioStreamName = streamConfigStrategy.audioStreamName
                if (audioStreamName != null) {
                    val videoStreamName = streamConfigStrategy.videoStreamName
                    if (videoStreamName != null) {
                        legacySession = StreamTask(
                            thunderEngine,
                            groupName,
                            audioStreamName,
                            videoStreamName,
                            onMic,
                            tid,
                            sid,
                            isThunderbolt
                        )
                        // Removes every "g_" from the group name to get the engine room name; for
                        // example, group "g_1001" joins room "1001".
                        val replace = groupName.replace("g_", "")

                        LogHolder.log.i(
                            "ThunderStreamManagerSupport",
                            "setPublishToAudioGroup joinRoomName:${replace}"
                        )
                        return ExecutePublishGroupResult.Success(onMic, groupName, replace)
                    }
                    return ExecutePublishGroupResult.Failure(errorMessage = "stream config video stream name is null")
                }
                return ExecutePublishGroupResult.Failure(errorMessage = "stream config audio stream name is null")
            }
            return ExecutePublishGroupResult.Failure(errorMessage = "stream config group name is null")
        }
        return ExecutePublishGroupResult.Failure(errorMessage = "get stream config failed")
    }

    /**
     * Replaces extraParams before checking for a session, so the new values are kept even when the
     * call fails with -1.
     */
    suspend fun updateToken(extraParams: Map<String, String>): ExecuteResult {
        LogHolder.log.i("ThunderStreamManagerSupport", "update token")
        this.extraParams.clear()
        this.extraParams.putAll(extraParams)

        val streamChannelRepo = session ?: return ExecuteResult.Failure(-1, "must join room before update token")

        val token = streamChannelRepo.fetchToken()
        // A null token gives -1 "update token failed". Otherwise the engine's updateToken call
        // runs through executeThunder with this text as its label, and that result is returned.
        return if (token != null) {
            "update token:${token.toByteArray()}".executeThunder {
                thunderEngine.updateToken(token.toByteArray())
            }
        } else {
            ExecuteResult.Failure(-1, "update token failed")
        }
    }

    /**
     * Saves the caller's context, picks a StreamTask through setPublishToAudioGroup and reports
     * how long that took. It then completes the join with a fetched token.
     */
    suspend fun joinRoom(
        tid: String,
        sid: String,
        uid: String,
        onMic: Boolean,
        extraParams: Map<String, String>
    ): JoinRoomResult {
        // Holds the caller's own context, so leaveRoom cancels the caller's whole Job and not
        // just this join; any other work in that coroutine stops with it.
        roomCoroutineContext = coroutineContext
        LogHolder.log.i(
            "ThunderStreamManagerSupport",
            "joinRoom coroutineContext:$roomCoroutineContext"
        )

        this.extraParams.clear()
        this.extraParams.putAll(extraParams)

        // Time is measured in milliseconds from Date().time; for example, 1500 and 1620 report
        // 120. The duration is reported for both success and failure.
        val timeBegin = Date().time
        val groupResult = setPublishToAudioGroup(tid, sid, onMic)
        ThunderReporter.reportGroupPublish(
            Date().time - timeBegin,
            onMic,
            groupResult
        )

        // Throws CancellationException if leaveRoom cancelled the saved context while the group
        // was being selected, so no token is fetched.
        coroutineContext.ensureActive()
        when (groupResult) {
            is ExecutePublishGroupResult.Success -> {
                return completeJoinRoom(
                    coroutineContext,
                    uid,
                    sid,
                    sid,
                    extraParams,
                    groupResult,
                    null
                )
            }
            is ExecutePublishGroupResult.Failure -> {
                LogHolder.log.i("ThunderStreamManagerSupport", "get token failed")
                return JoinRoomResult.Failure(
                    groupResult.errorCode, groupResult.errorMessage
                )
            }
        }
    }

    /**
     * Cancels only when the saved context is still active, then clears it, so a second leaveRoom
     * cancels nothing. The engine's leaveRoom call runs in every case.
     */
    fun leaveRoom(): ExecuteResult {
        LogHolder.log.i("ThunderStreamManagerSupport",
            "leaveRoom coroutineContext:$roomCoroutineContext, isActive:${roomCoroutineContext?.isActive}"
        )
        if (roomCoroutineContext?.isActive == true) {
            roomCoroutineContext?.cancel(CancellationException("leaveRoom"))
        }
        roomCoroutineContext = null

        return "leaveRoom".executeThunder {
            thunderEngine.leaveRoom()
        }
    }

    /**
     * Differs from joinRoom in three ways: it stores streamManagerAppId for onJoinRoomSuccess, it
     * needs a publish definition first, and it uses tid as the sid and as the room name. The
     * definition is later used to build the publish stream config.
     */
    suspend fun joinRoomByDefinition(
        tid: String,
        uid: String,
        extraParams: Map<String, String>,
        streamManagerAppId: String
    ): JoinRoomResult {
        roomCoroutineContext = coroutineContext
        LogHolder.log.i(
            "ThunderStreamManagerSupport",
            "joinRoom coroutineContext:$roomCoroutineContext"
        )

        this.extraParams.clear()
        this.extraParams.putAll(extraParams)
        this.streamManagerAppId = streamManagerAppId

        // A null definition ends the join before any StreamTask is built.
        val streamDefinition = StreamConfigRepository.fetchPublishDefinition()
        if (streamDefinition != null) {
            when (val groupResult = setPublishToDefaultGroup(tid)) {
                is ExecutePublishGroupResult.Success -> {
                    return completeJoinRoom(
                        coroutineContext,
                        uid,
                        tid,
                        tid,
                        extraParams,
                        groupResult,
                        streamDefinition
                    )
                }
                is ExecutePublishGroupResult.Failure -> {
                    LogHolder.log.i("ThunderStreamManagerSupport", "get token failed")
                    return JoinRoomResult.Failure(
                        groupResult.errorCode, groupResult.errorMessage
                    )
                }
            }
        } else {
            return JoinRoomResult.Failure(-1, "get publish definition failed")
        }
    }

    /**
     * Callers pass the room id as uid, so it serves as tid, sid, group name and room name. The
     * StreamTask gets an empty group name and onMic false.
     */
    private suspend fun setPublishToDefaultGroup(uid: String): ExecutePublishGroupResult {
        // Its return value is not used; selectQualityConfig reads the repository right after it.
        StreamConfigRepository.fetchCdnStreamConfig(uid, uid)
        val streamConfigStrategy = StreamConfigRepository.selectQualityConfig(uid, uid)
        if (streamConfigStrategy != null) {
            val audioStreamName = streamConfigStrategy.audioStreamName
            if (audioStreamName != null) {
                val videoStreamName = streamConfigStrategy.videoStreamName
                if (videoStreamName != null) {
                    legacySession = StreamTask(
                        thunderEngine,
                        "",
                        audioStreamName,
                        videoStreamName,
                        false,
                        uid,
                        uid,
                        isThunderbolt
                    )
                    return ExecutePublishGroupResult.Success(false, uid, uid)
                }
                return ExecutePublishGroupResult.Failure(errorMessage = "stream config video stream name is null")
            }
            return ExecutePublishGroupResult.Failure(errorMessage = "stream config audio stream name is null")
        }
        return ExecutePublishGroupResult.Failure(errorMessage = "get stream config failed")
    }

    /**
     * Reads the stream manager from InjectsHolder. The result may be null, which completeJoinRoom
     * treats as a failed fetch.
     */
    private suspend fun fetchToken(tid: String, sid: String, extraParams: Map<String, String>) =
        InjectsHolder.streamManager.getToken(tid, sid, extraParams)

    /**
     * The coroutineContext parameter shadows the library property of the same name, so the checks
     * use the context handed in by the caller.
     */
    private suspend fun completeJoinRoom(
        coroutineContext: CoroutineContext,
        uid: String,
        tid: String,
        sid: String,
        extraParams: Map<String, String>,
        publishGroupResult: ExecutePublishGroupResult.Success,
        streamDefinition: PublishDefinition?
    ): JoinRoomResult {
        // Checked before and after the token fetch, so a leaveRoom during the fetch stops before
        // thunderEngine.joinRoom is called.
        coroutineContext.ensureActive()
        val joinMediaRoomData = fetchToken(tid, sid, extraParams)
        val byteArray = joinMediaRoomData?.toByteArray()

        coroutineContext.ensureActive()
        if (byteArray != null) {
            val joinRoomResult = "joinRoom roomName:${publishGroupResult.roomName}, uid:$uid, token:${byteArray}".executeThunder {
                thunderEngine.joinRoom(
                    byteArray,
                    publishGroupResult.roomName,
                    uid
                )
            }

            // Only a Success from the engine call counts; any other result yields -1 "join room
            // failed".
            if (joinRoomResult is ExecuteResult.Success) {
                return JoinRoomResult.Success(
                    publishGroupResult.groupName,
                    publishGroupResult.roomName,
                    buildPublishStreamConfig(streamDefinition)
                )
            }
            return JoinRoomResult.Failure(-1, "join room failed")
        } else {
            LogHolder.log.i("ThunderStreamManagerSupport", "get token failed")
            return JoinRoomResult.Failure(-1, "get token failed")
        }
    }

    /**
     * Builds the publish list from the engine's supported encoder parameters. The play type comes
     * from the definition if given, otherwise from the first stream config entry, otherwise 0.
     * Only the first engine configuration with that play type is used, and only the modes that
     * containsEncodeMode allows. Example: modes 3, 1 and 2 with start definitions for 1 and 3 give
     * configs for 1 and then 3; mode 2 is logged and skipped.
     */
    private fun buildPublishStreamConfig(streamPublishConfig: PublishDefinition?): PublishStreamConfig {
        val publishStreamConfigs = ArrayList<StreamConfig>()

        val audioConfig: StreamPublishConfig? = StreamConfigRepository.streamConfig
        val audioStreamConfig = audioConfig?.streamConfig?.firstOrNull()
        var streamPlayType = audioStreamConfig?.streamPlayType ?: 0

        if (streamPublishConfig != null) {
            streamPlayType = streamPublishConfig.streamPlayType
        }

        // Without a definition, as in joinRoom, these default to 0 and "SD".
        val defaultDefinition: Int = streamPublishConfig?.defaultDefinition ?: 0
        val defaultPlayerDefinitionKey = streamPublishConfig?.defaultPlayerDefinitionKey ?: "SD"
        val suppleVideoCfgs: ArrayList<ThunderVideoEncodeParamConfiguration> = thunderEngine.allVideoEncoderParam
        // When no configuration matches, the list stays empty and only the defaults are returned.
        val configuration = suppleVideoCfgs.firstOrNull { it.playType == streamPlayType }
        configuration?.encodeParamList?.forEach {
            if (containsEncodeMode(streamPublishConfig,it.mode)) {
                val startDefinitionInfo = streamPublishConfig?.startDefinitionInfoList?.firstOrNull() { startDefinitionInfo ->
                    startDefinitionInfo.definition == it.mode
                }
                // When no start entry matches, including when the definition is null, this string
                // template yields the text "null".
                val startDefinition = "${startDefinitionInfo?.playerDefinitionKey}"
                // When there is no stream config entry, bz falls back to the current liveBzType
                // and biz falls back to 0.
                val bz = audioStreamConfig?.interconnectBzType ?: InjectsHolder.liveBzType
                val biz = audioStreamConfig?.interconnectBzType ?: 0
                val streamDefinition = it.mode
                val streamPlayType = streamPlayType
                val streamFormat = it.codecType
                val framerate = it.frameRate
                val bitrate = it.codeRate
                val previewWidth = it.width
                val previewHeight = it.height
                val streamEncodeType = it.codecType
                val streamGroupName = audioStreamConfig?.groupName
                val streamAudioStreamName = audioStreamConfig?.audioStreamName
                val streamVideoStreamName = audioStreamConfig?.videoStreamName
                val streamEncodedType = it.encodedType
                val streamConfig = StreamConfig(
                    bz,
                    biz,
                    streamDefinition,
                    startDefinition,
                    streamPlayType,
                    streamFormat,
                    framerate,
                    bitrate,
                    previewWidth,
                    previewHeight,
                    streamEncodeType,
                    streamGroupName,
                    streamAudioStreamName,
                    streamVideoStreamName,
                    streamEncodedType)
                publishStreamConfigs.add(streamConfig)
            } else {
                LogHolder.log.i("ThunderStreamManagerSupport", "ignore publish definition:$it,streamPlayType：$streamPlayType")
            }

        }
        // Sorted in ascending order of definition mode, independent of the engine's order.
        val sortList = publishStreamConfigs.sortedBy { publishStreamConfig ->
            publishStreamConfig.streamDefinition
        }
        val readState = PublishStreamConfig(
            defaultDefinition,
            defaultPlayerDefinitionKey,
            sortList
        )
        return readState
    }

    /**
     * A null definition or a null start list allows every mode. A non-null list, even an empty
     * one, allows only the modes it lists, so an empty list filters everything out.
     */
    private fun containsEncodeMode(streamPublishConfig: PublishDefinition?,encodeMode: Int): Boolean {
        streamPublishConfig?.startDefinitionInfoList?.let {
            it.forEach {
                if (it.definition == encodeMode) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Passes tid and sid straight to the repository.
     */
    suspend fun fetchStreamInfo(tid: String, sid: String): CdnStreamStrategy? {
        return StreamConfigRepository.fetchCdnStreamConfig(tid, sid)
    }

    /**
     * Wraps block so the returned LiveData always follows the current session.
     */
    private fun <T> createStreamLiveData(block: (ThunderStreamChannel) -> LiveData<T>): LiveData<T> {
        return SessionSourceLiveData(block)
    }

    /**
     * Acts like switchMap over sessionLiveData: on each session change it drops the previous inner
     * source and forwards values from block's LiveData for the new session. As a MediatorLiveData,
     * it observes its sources only while it has active observers.
     */
    private inner class SessionSourceLiveData<T>(
        private val function: (ThunderStreamChannel) -> LiveData<T>,
    ) : MediatorLiveData<T>() {
        /**
         * Inner LiveData of the current session. It is kept so it can be removed on the next
         * change; otherwise values from an old session would keep arriving.
         */
        private var source: LiveData<T>? = null

        private inner class SessionValueForwarder : Observer<T> {
            override fun onChanged(t: T) {
                // Runs on the main thread as a MediatorLiveData callback, so setting value
                // directly is allowed.
                value = t
            }

        }

        private inner class SessionSourceObserver : Observer<ThunderStreamChannel?> {
            override fun onChanged(t: ThunderStreamChannel?) {
                onSessionChanged(t)
            }

            fun onSessionChanged(session: ThunderStreamChannel?) {
                // Removed first, so at most one inner source is attached at a time.
                this@SessionSourceLiveData.source?.let {
                    this@SessionSourceLiveData.removeSource(it)
                }

                if (session == null) {
                    // Clears the output when the session goes away, for example after onLeaveRoom.
                    value = null
                    this@SessionSourceLiveData.source = null
                } else {
                    val liveData = this@SessionSourceLiveData.function.invoke(session)
                    this@SessionSourceLiveData.addSource(liveData, SessionValueForwarder())
                    this@SessionSourceLiveData.source = liveData
                }
            }
        }

        init {
            addSource(sessionLiveData, SessionSourceObserver())
        }
    }

    /**
     * Maps 3 to 101 and any other codec type to 100.
     */
    private fun mapCodecType(codecType: Int): Int {
        val encodeType: Int
        when (codecType) {
            3 -> {
                encodeType = 101
            }
            else -> {
                encodeType = 100
            }
        }
        return encodeType
    }

    /**
     * Null when there is no session or when its config has no quality config.
     */
    private fun getQualityConfig(): ThunderQualityConfig? {
        return session?.getStreamConfig()?.qualityConfig
    }

    private companion object
}
