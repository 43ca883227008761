/*
 * Compares stream sets and handles remote playback events for the Thunder engine. Creating an
 * instance registers a video event handler with the support's event handler support, and release()
 * unregisters it after telling the engine to stop all remote audio and video.
 */
package tv.athena.live.player.thunder

import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderEventHandler
import tv.athena.live.player.thunder.statistics.ThunderStatistics
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

/**
 * 远端流处理
 */
class RemoteStreamHelper(
    private val engine: ThunderEngine,
    private val support: ThunderStreamManagerSupport
) {
    private val videoHandler = RemoteVideoEventHandler()

    init {
        support.getEventHandlerSupport().addListener(videoHandler)
    }

    /**
     * True when both sets are non-null with equal audio stream lists, or when the sets themselves
     * are equal (so two nulls give true, and one null gives false).
     */
    fun isSameAudio(first: LiveStreamSet?, second: LiveStreamSet?): Boolean {
        val equals = first != null && second != null && (first.sourceStream.audioStreamList == second.sourceStream.audioStreamList)
        return equals || first == second
    }

    fun isSameVideo(first: LiveStreamSet?, second: LiveStreamSet?): Boolean {
        val equals = first != null && second != null && (first.sourceStream.videoStreamList == second.sourceStream.videoStreamList)
        return equals || first == second
    }

    //远端视频开始播放时上报耗时
    class RemoteVideoEventHandler : ThunderEventHandler() {
        override fun onRemoteVideoPlay(uid: String?, width: Int, height: Int, elapsed: Int) {
            super.onRemoteVideoPlay(uid, width, height, elapsed)
            ThunderStatistics.reportStartPlay(elapsed.toLong())
        }
    }

    /**
     * Stops every remote stream before unregistering the handler, so no further start-play reports
     * come from this helper.
     */
    fun release() {
        engine.apply {
            stopAllRemoteVideoStreams(true)
            stopAllRemoteAudioStreams(true)
        }
        support.getEventHandlerSupport().removeListener(videoHandler)
    }
}
