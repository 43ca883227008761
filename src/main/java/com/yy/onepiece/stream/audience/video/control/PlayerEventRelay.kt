/*
 * Relays media callbacks into the shared StreamPlayerController.playerInfo LiveData through the
 * VideoPlayerInfoUpdater helpers, and forwards some events to NotificationCenter observers. It
 * holds two listener objects. StreamPlayerController registers cdnEventListener with MediaAdapter
 * when it creates the source player. It hands sourceEventListener to CdnPlayerFactory when it
 * creates the CDN player. Each override calls super before its own work, so the base listener
 * behaviour still runs, and both listeners write into the same playerInfo.
 */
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

object PlayerEventRelay {

    val cdnEventListener = object : LiveRoomVideoInfoListener() {
        override fun onRemoteVideoArrived(roomId: String?, uid: String?, arrived: Boolean) {
            super.onRemoteVideoArrived(roomId, uid, arrived)

            // Arrival events for rooms other than the channel held in MediaAdapter are ignored;
            // only a matching room updates the playing flag for that uid.
            val channelId = MediaAdapter.instance.channelIdLiveData.value
            if (channelId == NumberParser.parseLong(roomId)) {
                updatePlayingFlag(StreamPlayerController.playerInfo, NumberParser.parseLong(uid), arrived)
            }
        }

        override fun onRemoteVideoStateChangedOfUid(
            uid: String?, state: Int,
            reason: Int, elapsed: Int
        ) {
            super.onRemoteVideoStateChangedOfUid(uid, state, reason, elapsed)
            // Unlike the arrival event, a state change is applied without checking which room it
            // came from.
            updatePlayStateFromEvent(StreamPlayerController.playerInfo, NumberParser.parseLong(uid), state)
        }

        override fun onRemoteVideoStatsOfUid(uid: String?, stats: ThunderEventHandler.RemoteVideoStats?) {
            super.onRemoteVideoStatsOfUid(uid, stats)
            updateFromRemoteStats(StreamPlayerController.playerInfo, uid, stats)
        }

        override fun onLocalVideoStats(stats: ThunderEventHandler.LocalVideoStats?) {
            super.onLocalVideoStats(stats)
            // A null stats object is dropped rather than forwarded.
            stats?.let {
                NotificationCenter.getObserver(IMediaLiveCoreNotify::class.java).onLiveStatusNotify(stats)
            }
        }

        override fun onRemoteAudioStateChangedOfUid(uid: String?, state: Int, reason: Int, elapsed: Int) {
            super.onRemoteAudioStateChangedOfUid(uid, state, reason, elapsed)
            // States 0 and 4 report the uid as not speaking and 1 to 3 as speaking; any other
            // state sends nothing, and a uid that cannot be parsed is reported as 0.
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

    val sourceEventListener = object : CdnPlayerEventLogger() {

        override fun onPlayStatus(player: IAthliveCdnPlayer?, playStatus: Int, playSubStatus: Int) {
            super.onPlayStatus(player, playStatus, playSubStatus)
            updatePlayStateByCode(StreamPlayerController.playerInfo, playStatus)
        }

        override fun onVideoPlay(player: IAthliveCdnPlayer?, videoPlayWidth: Int, videoPlayHeight: Int, extra: Int) {
            super.onVideoPlay(player, videoPlayWidth, videoPlayHeight, extra)
            // Resolution is written both on first video play and on every size change below, so
            // playerInfo follows the latest frame size.
            updateResolution(StreamPlayerController.playerInfo, videoPlayWidth, videoPlayHeight)
        }

        override fun onPlayBitRate(player: IAthliveCdnPlayer?, value: Int, extra: Int) {
            super.onPlayBitRate(player, value, extra)
            // Bitrate and delay arrive as Int and are widened to Long before being stored.
            updateBitrate(StreamPlayerController.playerInfo, value.toLong())
        }

        override fun onPlayFrameRate(player: IAthliveCdnPlayer?, value: Int) {
            super.onPlayFrameRate(player, value)
            updateFrameRate(StreamPlayerController.playerInfo, value)
        }

        override fun onPlayDelay(player: IAthliveCdnPlayer?, value: Int) {
            super.onPlayDelay(player, value)
            updateDelay(StreamPlayerController.playerInfo, value.toLong())
        }

        override fun onPlayDecodeType(player: IAthliveCdnPlayer?, value: Int) {
            super.onPlayDecodeType(player, value)
            updateRenderedFrames(StreamPlayerController.playerInfo, value)
        }

        override fun onPlayerError(player: IAthliveCdnPlayer?, what: Int, extra: Int, message: String?) {
            super.onPlayerError(player, what, extra, message)
            // Any player error restarts playback. The stop must come first because
            // StreamPlayerController.play only starts a player that is not already playing, so a
            // player still flagged as playing would otherwise not be restarted.
            StreamPlayerController.stop()
            StreamPlayerController.play()
        }

        override fun onVideoSizeChanged(player: IAthliveCdnPlayer?, width: Int, height: Int) {
            super.onVideoSizeChanged(player, width, height)
            updateResolution(StreamPlayerController.playerInfo, width, height)
        }
    }

}
