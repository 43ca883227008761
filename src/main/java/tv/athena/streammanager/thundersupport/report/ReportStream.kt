/*
 * Reports the local user's publishing state for one channel to an IStreamChannel:
 * setAudioPublishing and setVideoPublishing record on/off changes. Each change to on sends an
 * update report, and each change to off sends a stop report. Two StartStreamInfo records, one for
 * video and one for audio, are kept for the object's whole life. They are refilled from
 * streamInfo, the cached StreamTransferInfo and the quality config before every report. The
 * quality config comes from updateStreamConfig or from a lookup launched in init on the given
 * scope. pendingFirstReport tracks whether an update has gone out since construction or since the
 * last stop, and it gates config-driven reports and leave().
 */
package tv.athena.streammanager.thundersupport.report

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.athena.streammanager.api.IStreamChannel
import tv.athena.streammanager.api.layout.PublishStream
import tv.athena.streammanager.api.layout.StartStreamInfo
import tv.athena.streammanager.api.layout.StreamLayout
import tv.athena.streammanager.api.layout.StreamTransferInfo
import tv.athena.streammanager.thundersupport.StreamConfigRepository
import tv.athena.streammanager.thundersupport.ThunderStreamConfig
import tv.athena.streammanager.thundersupport.ext.toStreamQualityConfig
import tv.athena.streammanager.thundersupport.injects.InjectsHolder
import tv.athena.streammanager.thundersupport.old.StreamTask
import tv.athena.streammanager.thundersupport.log.LogHolder

internal class ReportStream(
    private val tid: String,
    private val sid: String,
    private val streamChannel: IStreamChannel,
    private val streamInfo: StreamTask?,
    scope: CoroutineScope
) {

    private var isVideoPublishing = false
    private var isAudioPublishing = false
    private var streamTransferInfo: StreamTransferInfo? = null

    private val thunderSupport = StreamConfigRepository

    private var streamConfig: ThunderStreamConfig = ThunderStreamConfig(
        mainStream = false,
        streamLayout = StreamLayout(),
        qualityConfig = null
    )

    private val localUid: String
        get() = InjectsHolder.uid

    private val liveBzType: Int
        get() = InjectsHolder.liveBzType

    /**
     * True at construction and after every stop report, and cleared by the first
     * reportUpdatePublishStream call, even one that ends up sending nothing. While it is true,
     * updateStreamConfig does not report and leave() skips its stop reports.
     */
    private var pendingFirstReport = false

    /**
     * Both records are reused and mutated by every build call rather than rebuilt. The streamType
     * set here (2 for video, 1 for audio) is replaced by 3 in the builders whenever
     * isOldStreamReady() is true.
     */
    private val videoStreamReport: StartStreamInfo
    private val audioStreamReport: StartStreamInfo

    init {
        pendingFirstReport = true
        videoStreamReport = StartStreamInfo(
            streamUid = localUid,
            streamRoomid = sid,
            streamType = 2,
            streamTransferInfo = mutableListOf()
        )
        audioStreamReport = StartStreamInfo(
            streamUid = localUid,
            streamRoomid = sid,
            streamType = 1,
            streamTransferInfo = mutableListOf()
        )
        applyQualityConfig()
        // The lookup runs on the caller's scope, so the constructor can return before it
        // completes; if the lookup finds nothing, streamConfig keeps its null quality config.
        scope.launch {
            val qualityConfig = thunderSupport.getQualityConfig(tid, sid)
            // The null check on streamConfig.qualityConfig stops the fetched config from replacing
            // one already set through updateStreamConfig.
            if (qualityConfig != null && streamConfig.qualityConfig == null) {
                streamConfig = ThunderStreamConfig(
                    mainStream = streamConfig.mainStream,
                    streamLayout = streamConfig.streamLayout,
                    qualityConfig = qualityConfig.toStreamQualityConfig()
                )
                applyQualityConfig()
                // This only refreshes streamTransferInfo from the new config; no report is sent
                // here, so the change goes out with the next report.
                onStreamConfigChanged(streamConfig)
            }
        }
    }

    fun getStreamConfig(): ThunderStreamConfig = streamConfig

    fun updateStreamConfig(streamChannelConfig: ThunderStreamConfig) {
        streamConfig = streamChannelConfig
        applyQualityConfig()
        // Before the first update report, a new config only changes the cached fields and is
        // carried by the next report.
        if (!pendingFirstReport) {
            reportUpdatePublishStream()
        }
    }

    private fun applyQualityConfig() {
        val config = streamConfig.qualityConfig
        if (config != null) {
            videoStreamReport.streamDefinition = config.streamDefinition
            audioStreamReport.streamDefinition = config.streamDefinition

            // The name returned by getQualityName is written into the playerDefinitionKey of both
            // records.
            thunderSupport.getQualityName(config.streamDefinition).apply {
                videoStreamReport.playerDefinitionKey = this
                audioStreamReport.playerDefinitionKey = this
            }
        }
    }

    fun updateVideoParams(
        width: Int,
        height: Int,
        videoCodecId: Int,
        videoKbps: Int,
        videoFps: Int
    ) {
        videoStreamReport.apply {
            this.videoWidth = width
            this.videoHeight = height
            this.videoCodec = videoCodecId
            this.videoBitrate = videoKbps
            this.videoFps = videoFps
        }
        // Sends an update on every call, whether or not the publishing flags changed; if video is
        // not publishing, the built list holds at most the audio record.
        reportUpdatePublishStream()
    }

    private fun reportUpdatePublishStream() {
        LogHolder.log.i(TAG, "reportUpdatePublishStream")
        if (pendingFirstReport) {
            pendingFirstReport = false
        }
        val publishStream = buildPublishInfo()
        // An empty list sends nothing, for example when video is on with its width still 0 and
        // audio is off, yet pendingFirstReport has already been cleared above.
        if (publishStream.startStreamInfo.isNotEmpty()) {
            streamChannel.reportUpdatePublishStream(publishStream)
        }
    }

    private fun reportStopPublishStream() {
        LogHolder.log.i(TAG, "reportStopPublishStream")
        // Passes the current publishing flags together with the list built by buildStopInfo.
        streamChannel.reportStopPublishStream(
            buildStopInfo(),
            isVideoPublishing,
            isAudioPublishing
        )
        pendingFirstReport = true
    }

    private fun isOldStreamReady(): Boolean {
        return streamInfo?.isPublishToAudioGroup == true
    }

    private fun buildPublishInfo(): PublishStream {
        val publishStream = mutableListOf<StartStreamInfo>()
        // Holds zero or one element and is shared by both records in this report.
        val streamTransferInfo = listOfNotNull(streamTransferInfo).toMutableList()
        // Video is left out until updateVideoParams has set a width above 0, so turning video on
        // before any params arrive reports audio only.
        if (isVideoPublishing && videoStreamReport.videoWidth > 0) {
            val video = videoStreamReport
            video.streamType = if (isOldStreamReady()) 3 else 2
            video.groupName = streamInfo?.groupName ?: ""
            video.streamName = streamInfo?.videoStreamName ?: ""
            video.streamTransferInfo = streamTransferInfo
            publishStream.add(video)
        }
        if (isAudioPublishing) {
            val audio = audioStreamReport
            audio.streamType = if (isOldStreamReady()) 3 else 1
            audio.groupName = streamInfo?.groupName ?: ""
            audio.streamName = streamInfo?.audioStreamName ?: ""
            audio.streamTransferInfo = streamTransferInfo
            publishStream.add(audio)
        }
        return PublishStream(liveBzType, thunderSupport.qualityIndex2, publishStream)
    }

    private fun buildStopInfo(): PublishStream {
        val publishStream = mutableListOf<StartStreamInfo>()
        val streamTransferInfo = listOfNotNull(streamTransferInfo).toMutableList()
        // The tests are inverted here: the stop list holds every stream that is currently off. For
        // example, if video turns off while audio stays on, only the video record is sent.
        if (!isVideoPublishing) {
            val video = videoStreamReport
            video.streamType = if (isOldStreamReady()) 3 else 2
            video.groupName = streamInfo?.groupName ?: ""
            video.streamName = streamInfo?.videoStreamName ?: ""
            video.streamTransferInfo = streamTransferInfo
            publishStream.add(video)
        }
        if (!isAudioPublishing) {
            val audio = audioStreamReport
            audio.streamType = if (isOldStreamReady()) 3 else 1
            audio.groupName = streamInfo?.groupName ?: ""
            audio.streamName = streamInfo?.audioStreamName ?: ""
            audio.streamTransferInfo = streamTransferInfo
            publishStream.add(audio)
        }
        return PublishStream(liveBzType, thunderSupport.qualityIndex2, publishStream)
    }

    private fun updateVideoPublishing(videoPublishing: Boolean) {
        val oldValue = isVideoPublishing
        LogHolder.log.i(
            TAG,
            "update is video publishing, now: $videoPublishing, previous: $oldValue"
        )
        this.isVideoPublishing = videoPublishing
        // Only a real change from off to on or on to off sends a report; setting the same value
        // again just logs.
        if (videoPublishing && !oldValue) {
            reportUpdatePublishStream()
        } else if (!videoPublishing && oldValue) {
            reportStopPublishStream()
        }
    }

    private fun updateAudioPublishing(audioPublishing: Boolean) {
        val oldValue = isAudioPublishing
        LogHolder.log.i(
            TAG,
            "update is audio publishing, now: $audioPublishing, previous: $oldValue"
        )
        this.isAudioPublishing = audioPublishing
        if (audioPublishing && !oldValue) {
            reportUpdatePublishStream()
        } else if (!audioPublishing && oldValue) {
            reportStopPublishStream()
        }
    }

    private fun updateStreamTransferInfo(info: StreamTransferInfo) {
        LogHolder.log.i(
            TAG,
            "update streamTransferInfo, new: $info, old: $streamTransferInfo"
        )
        this.streamTransferInfo = info
    }

    fun onStreamConfigChanged(streamChannelConfig: ThunderStreamConfig) {
        updateStreamTransferInfo(
            StreamTransferInfo(
                tid,
                sid,
                streamChannelConfig.mainStream,
                streamChannelConfig.streamLayout
            )
        )
    }

    fun setAudioPublishing(isAudioPublishing: Boolean) {
        updateAudioPublishing(isAudioPublishing)
    }

    fun setVideoPublishing(isVideoPublishing: Boolean) {
        updateVideoPublishing(isVideoPublishing)
    }

    fun leave() {
        // With both streams on, the two calls below each send a stop, first with the video record
        // and then with both records, and reportStopPublishStream sends a third with both records.
        if (!pendingFirstReport) {
            updateVideoPublishing(false)
            updateAudioPublishing(false)
            reportStopPublishStream()
        }
        // Always runs, even when no report was ever sent.
        streamChannel.leaveChannel()
    }

    companion object {
        private const val TAG = "ReportStream"
    }

}
