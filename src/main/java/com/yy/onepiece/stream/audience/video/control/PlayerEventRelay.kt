package com.yy.onepiece.stream.audience.video.control

import com.cynelix.core.media.live.IMediaLiveCoreNotify
import com.cynelix.core.media.watch.IMediaWatchVideoNotify
import com.thunder.livesdk.ThunderEventHandler
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.NumberParser
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.audience.video.CdnPlayerEventLogger
import com.yy.onepiece.stream.audience.video.LiveRoomVideoInfoListener
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateBitrate
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateDelay
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateFrameRate
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateFromRemoteStats
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updatePlayStateByCode
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updatePlayStateFromEvent
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updatePlayingFlag
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateRenderedFrames
import com.yy.onepiece.stream.audience.video.control.VideoPlayerInfoUpdater.updateResolution
import tv.athena.live.player.api.IAthliveCdnPlayer

/**
 * Forwards events from both player types into StreamPlayerController.playerInfo.
 */
object PlayerEventRelay {

    /**
     * Registered with MediaAdapter when the source player is created, and removed when it is
     * released.
     */
    val cdnEventListener = object : LiveRoomVideoInfoListener() {
        override fun onRemoteVideoArrived(roomId: String?, uid: String?, arrived: Boolean) {
            super.onRemoteVideoArrived(roomId, uid, arrived)

            val channelId = MediaAdapter.instance.channelIdLiveData.value
            // Events from rooms other than the joined channel are ignored.
            if (channelId == NumberParser.parseLong(roomId)) {
                StreamPlayerController.playerInfo.updatePlayingFlag(NumberParser.parseLong(uid), arrived)
            }
        }

        override fun onRemoteVideoStateChangedOfUid(
            uid: String?, state: Int,
            reason: Int, elapsed: Int
        ) {
            super.onRemoteVideoStateChangedOfUid(uid, state, reason, elapsed)
            StreamPlayerController.playerInfo.updatePlayStateByCode(NumberParser.parseLong(uid), state)
        }

        override fun onRemoteVideoStatsOfUid(uid: String?, stats: ThunderEventHandler.RemoteVideoStats?) {
            super.onRemoteVideoStatsOfUid(uid, stats)
            StreamPlayerController.playerInfo.updateFromRemoteStats(uid, stats)
        }

        override fun onLocalVideoStats(stats: ThunderEventHandler.LocalVideoStats?) {
            super.onLocalVideoStats(stats)
            // Stats are forwarded to the live-status observers only when they are non-null.
            stats?.let {
                NotificationCenter.getObserver(IMediaLiveCoreNotify::class.java).onLiveStatusNotify(stats)
            }
        }

        override fun onRemoteAudioStateChangedOfUid(uid: String?, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChangedOfUid(uid, state, reason, elapsed)
            // States 0 and 4 report the speaker as off, and 1 to 3 report it as on. Any other
            // state sends nothing, and an unparseable uid becomes 0.
            when (state) {
                0, 4 -> {
                    NotificationCenter.getObserver(IMediaWatchVideoNotify::class.java)
                        .onAudioSpeakerNotify(NumberParser.parseLongOrDefault(uid, 0L), false)
                }
                1, 2, 3 -> {
                    NotificationCenter.getObserver(IMediaWatchVideoNotify::class.java)
                        .onAudioSpeakerNotify(NumberParser.parseLongOrDefault(uid, 0L), true)
                }
            }
        }
    }

    /**
     * Passed to CdnPlayerFactory as the CDN player's listener.
     */
    val sourceEventListener = object : CdnPlayerEventLogger() {

        // Only playStatus reaches the updater; playSubStatus is logged by the base class alone.
        override fun b(player: IAthliveCdnPlayer?, playStatus: Int, playSubStatus: Int) {
            super.b(player, playStatus, playSubStatus)
            StreamPlayerController.playerInfo.updatePlayStateFromEvent(playStatus)
        }

        override fun a(player: IAthliveCdnPlayer?, videoPlayWidth: Int, videoPlayHeight: Int, extra: Int) {
            super.a(player, videoPlayWidth, videoPlayHeight, extra)
            StreamPlayerController.playerInfo.updateResolution(videoPlayWidth, videoPlayHeight)
        }

        // The reported value is widened to Long for the bitrate.
        override fun a(player: IAthliveCdnPlayer?, value: Int, extra: Int) {
            super.a(player, value, extra)
            StreamPlayerController.playerInfo.updateBitrate(value.toLong())
        }

        override fun c(player: IAthliveCdnPlayer?, value: Int) {
            super.c(player, value)
            StreamPlayerController.playerInfo.updateFrameRate(value)
        }

        // The reported value is widened to Long for the delay.
        override fun b(player: IAthliveCdnPlayer?, value: Int) {
            super.b(player, value)
            StreamPlayerController.playerInfo.updateDelay(value.toLong())
        }

        override fun a(player: IAthliveCdnPlayer?, value: Int) {
            super.a(player, value)
            StreamPlayerController.playerInfo.updateRenderedFrames(value)
        }

        // Restarts playback: stop() then play() with no definition, so the CDN player keeps its
        // current definition.
        override fun a(player: IAthliveCdnPlayer?, what: Int, extra: Int, message: String?) {
            super.a(player, what, extra, message)
            StreamPlayerController.stop()
            StreamPlayerController.play()
        }

        override fun c(player: IAthliveCdnPlayer?, width: Int, height: Int) {
            super.c(player, width, height)
            StreamPlayerController.playerInfo.updateResolution(width, height)
        }
    }

}
