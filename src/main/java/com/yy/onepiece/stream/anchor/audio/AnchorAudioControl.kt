/*
 * Publishes the anchor's microphone audio into the media channel that ChannelCore's current
 * channel points to. startPublishAudio first has MediaAdapter join that channel if it is not the
 * one already joined, and calls itself again after a successful join. It then creates a capture
 * once, opens the mic and publishes audio. The capture and the publish controller are kept as
 * object-level state, and destroy clears both.
 */
package com.yy.onepiece.stream.anchor.audio

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.stream.MediaAdapter
import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.capture.IStreamCapture
import tv.athena.livemedia.api.joinchannel.JoinMediaChannelResult
import tv.athena.livemedia.api.publish.IStreamPublishController
import tv.athena.livemedia.api.publish.StreamPublishResult

object AnchorAudioControl {
    private const val TAG = "LiveRoomAudioControl"
    private var streamCapture: IStreamCapture? = null
    private var publishController: IStreamPublishController? = null

    /**
     * Reports success only for ExecuteResult.Success; with no capture the result is null, so it
     * returns false and sends no mic-state notification.
     */
    fun enableMic(enable: Boolean): Boolean {
        val result = streamCapture?.microphone?.enableMic(enable)
        LogHelper.logVerbose(TAG, "openMic $enable result: $result")
        return (result is ExecuteResult.Success).apply {
            if (this) {
                NotificationCenter.getObserver(IMediaLiveCoreNotify::class.java).onMicStateNotify(enable)
            }
        }
    }

    fun startPublishAudio() {
        LogHelper.logVerbose(TAG, "startPublishAudio")
        val channelId = MediaAdapter.instance.channelIdLiveData.value
        // After a successful join the callback reruns this method, which now passes the channel
        // check; a failed join ends the attempt without a retry.
        if (channelId != ChannelCore.getInstance().channelInfo.channelId) {
            MediaAdapter.instance.joinChannel(ChannelCore.getInstance().channelInfo.channelId, null, {
                if (it is JoinMediaChannelResult.Success) {
                    startPublishAudio()
                }
            }, null)
            return
        }
        // The capture is created once and reused until destroy clears it.
        if (streamCapture == null) streamCapture = MediaAdapter.instance.mediaEngine.createStreamCapture()
        enableMic(true)
        MediaAdapter.instance.currentChannel?.publisher?.publishAudioStream()?.let {
            LogHelper.logVerbose(TAG, "publishAudioStream $it")
            if (it is StreamPublishResult.Success) {
                publishController = it.streamPublishController
            } else if (it is StreamPublishResult.Failure) {
                // On failure, any controller left from an earlier publish is stopped and dropped.
                publishController?.stopStreamPublishing()
                publishController = null
            }
        }
    }

    fun destroy() {
        LogHelper.logVerbose(TAG, "destroy")
        // The mic is closed before publishing stops; the notification fires only if closing
        // succeeds.
        enableMic(false)
        publishController?.stopStreamPublishing()
        streamCapture = null
        publishController = null
    }


}
