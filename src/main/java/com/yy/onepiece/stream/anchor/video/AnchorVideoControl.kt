/*
 * Drives the anchor's camera preview and video-plus-audio publishing. startPreview lazily creates
 * a shared stream capture and returns its preview view. publishVideoStream joins the channel,
 * stores the deduplicated, sorted publish configs in streamDefinitions, publishes at the default
 * or first definition, and starts the player with audio only. publishWithLevel and
 * publishWithParam switch quality by pushing a new quality config and publishing again. destroy
 * stops publishing and preview, resets currentDefinition to -1 and destroys the player.
 */
package com.yy.onepiece.stream.anchor.video

import android.view.View
import android.view.ViewGroup
import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.anchor.video.beauty.BeautyEffectManager
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.stream.fixStreamDefinitions
import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.capture.IStreamCapture
import tv.athena.livemedia.api.capture.camera.bean.PreviewParams
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.livemedia.api.publish.IStreamPublishController
import tv.athena.livemedia.api.publish.StreamChannelConfig
import tv.athena.livemedia.api.publish.StreamPublishResult
import tv.athena.livemedia.api.publish.StreamQualityConfig
import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.api.layout.StreamLayout

object AnchorVideoControl {

    private const val TAG = "LiveRoomStreamControl"
    var streamCapture: IStreamCapture? = null
        private set
    private var videoPublishController: IStreamPublishController? = null
    private var audioPublishController: IStreamPublishController? = null
    /**
     * Replaced on each successful join and sorted ascending by streamDefinition, so index 0 is the
     * lowest definition.
     */
    var streamDefinitions: MutableList<StreamConfig>? = null
        private set
    /**
     * Stays -1 until a definition is chosen and goes back to -1 after destroy.
     */
    var currentDefinition: Int = -1
        private set

    fun startPreview(): View? {
        LogHelper.logVerbose(TAG, "startpreview")
        if (streamCapture == null) streamCapture = MediaAdapter.instance.mediaEngine.createStreamCapture()
        // An active preview is reused, so repeated calls return the same view without restarting
        // the camera.
        if (streamCapture!!.camera.isPreviewing) {
            LogHelper.logVerbose(TAG, "isPreviewing return exist view")
            return streamCapture!!.camera.previewView
        }
        // Stops any earlier preview before starting again with fixed PreviewParams(2, 0).
        streamCapture!!.camera.stopPreview()
        val state = streamCapture!!.camera.startPreview(PreviewParams(2, 0))
        LogHelper.logVerbose(TAG, "startpreview $state")
        return if (state is ExecuteResult.Success) {
            BeautyEffectManager.togglePreview(true)
            // The front or back camera choice comes from the saved preview_camera_front flag,
            // which defaults to false.
            streamCapture!!.camera.switchFrontCamera(CommonPreferences.getInstance().getBoolean(
                "preview_camera_front", false))
            streamCapture!!.camera.previewView
        } else {
            // Null tells the caller that preview failed; beauty effects are not switched on.
            null
        }
    }

    fun stopPreview() {
        LogHelper.logVerbose(TAG, "stopPreview")
        streamCapture?.camera?.stopPreview()
        (streamCapture?.camera?.previewView?.parent as? ViewGroup)?.apply {
            removeAllViews()
            LogHelper.logVerbose(TAG, "stopPreview remove preview parent")
        }
        BeautyEffectManager.togglePreview(false)
    }

    fun publishVideoStream(channelId: Long, callback: ((StreamPublishResult) -> Unit)? = null) {
        LogHelper.logVerbose(TAG, "publishVideoStream")
        //清晰度控制加入活动频道
        MediaAdapter.instance.joinChannel(channelId, null, { res ->
            if (res is JoinMediaChannelResult.Success) {
                streamDefinitions = res.publishStreamConfig.fixStreamDefinitions()
                // With a positive defaultStreamDefinition, only a matching config is published; if
                // none matches, nothing is published and the callback never runs.
                if (res.publishStreamConfig.defaultStreamDefinition > 0){
                    streamDefinitions?.firstOrNull { it.streamDefinition == res.publishStreamConfig.defaultStreamDefinition }?.apply {
                        publishWithParam(this, callback)
                    }
                } else {
                    // Otherwise the lowest definition is used, since the list is sorted.
                    streamDefinitions?.firstOrNull()?.apply {
                        publishWithParam(this, callback)
                    }
                }
                //准备播放器
                StreamPlayerController.getOrCreatePlayer(false)
                StreamPlayerController.setAudioEnabled(true)
                StreamPlayerController.setVideoEnabled(false)
                StreamPlayerController.play()
            }
        }, null)
    }

    fun publishWithLevel(level: Int) {
        LogHelper.logVerbose(TAG, "publishWithLevel $level")
        // level is an index into streamDefinitions, not a definition value; levels at or above the
        // list size are ignored.
        if ((streamDefinitions?.size ?: 0) > level) {
            publishWithParam(streamDefinitions!![level])
        }
    }

    fun publishWithParam(streamDefinition: StreamConfig, function: ((StreamPublishResult) -> Unit)? = null) {
        LogHelper.logVerbose(TAG, "publishWithParam $streamDefinition")
        // Recorded before publishing, so it changes even when the publisher is missing or
        // publishing fails.
        this.currentDefinition = streamDefinition.streamDefinition
        MediaAdapter.instance.currentChannel?.publisher?.apply {
            updateStreamConfig(StreamChannelConfig(true, "",
                    streamLayout = StreamLayout(),
                    qualityConfig = StreamQualityConfig(
                            streamDefinition.streamDefinition,
                            streamDefinition.streamPlayType)))
            val state = publishVideoStream()
            LogHelper.logVerbose(TAG, "publishVideoStream $state")
            // The callback gets only the video result, before audio is published.
            function?.invoke(state)
            videoPublishController = when (state) {
                is StreamPublishResult.Success -> {
                    state.streamPublishController
                }
                is StreamPublishResult.Failure -> {
                    // A failed republish keeps the previous controller, so a later stop can still
                    // end the earlier stream.
                    videoPublishController
                }
            }

            val state2 = publishAudioStream()
            LogHelper.logVerbose(TAG, "publishAudioStream $state2")
            audioPublishController = when (state2) {
                is StreamPublishResult.Success -> {
                    state2.streamPublishController
                }
                is StreamPublishResult.Failure -> {
                    audioPublishController
                }
            }
        }
    }

    /**
     * Stops video, then audio; both controllers are cleared, so a repeated call does nothing.
     */
    fun stopPublishVideoStream() {
        LogHelper.logVerbose(TAG, "stopPublishVideoStream")
        videoPublishController?.stopStreamPublishing()
        videoPublishController = null
        audioPublishController?.stopStreamPublishing()
        audioPublishController = null
    }

    /**
     * streamCapture is not cleared here, so the next startPreview reuses it.
     */
    fun destroy() {
        LogHelper.logVerbose(TAG, "destroy")
        stopPublishVideoStream()
        stopPreview()
        currentDefinition = -1
        StreamPlayerController.destroy()
    }

}
