package tv.athena.live.player.api

import java.util.ArrayList
import tv.athena.live.player.api.bean.MixAudioInfo
import tv.athena.live.player.api.bean.MixVideoPosition
import tv.athena.live.player.api.bean.MixVideoRenderInfo
import tv.athena.live.player.api.model.PlayerInfo

/**
 * The player's events. The player calls the onPlayer.../onSEI.../onATH... names; where the app's
 * listeners know an event under a shorter name, the player's name hands on to it.
 */
open class PlayerCallback {
    open fun onPlayerStateUpdate(player: IAthliveCdnPlayer?, newState: Int, reason: Int) = onPlayStatus(player, newState, reason)

    open fun onPlayStatus(player: IAthliveCdnPlayer?, status: Int, reason: Int) {}

    open fun onPlayerVideoSizeUpdate(player: IAthliveCdnPlayer?, width: Int, height: Int) = onVideoSizeChanged(player, width, height)

    open fun onVideoSizeChanged(player: IAthliveCdnPlayer?, width: Int, height: Int) {}

    open fun onPlayerError(player: IAthliveCdnPlayer?, what: Int, extra: Int, error: String?) {}

    open fun onPlayerInfoList(player: IAthliveCdnPlayer?, infoList: ArrayList<out PlayerInfo>?, ret: Int) {}

    open fun onPlayerFirstVideoFrameShow(player: IAthliveCdnPlayer?, width: Int, height: Int, timeMS: Int) = onVideoPlay(player, width, height, timeMS)

    open fun onVideoPlay(player: IAthliveCdnPlayer?, width: Int, height: Int, elapsed: Int) {}

    open fun onPlayerNetRequestStatus(player: IAthliveCdnPlayer?, status: Int) {}

    open fun onPlayerRenderFramerate(player: IAthliveCdnPlayer?, fps: Int) = onPlayFrameRate(player, fps)

    open fun onPlayFrameRate(player: IAthliveCdnPlayer?, frameRate: Int) {}

    open fun onPlayerDecodeBitrate(player: IAthliveCdnPlayer?, bitrate: Int, frameType: Int) = onPlayBitRate(player, bitrate, frameType)

    open fun onPlayBitRate(player: IAthliveCdnPlayer?, bitrateBps: Int, p2: Int) {}

    open fun onPlayerDecodeType(player: IAthliveCdnPlayer?, decodeType: Int) = onPlayDecodeType(player, decodeType)

    open fun onPlayDecodeType(player: IAthliveCdnPlayer?, decodeType: Int) {}

    open fun onPlayerReceiveToRenderDelay(player: IAthliveCdnPlayer?, delay: Int) = onPlayDelay(player, delay)

    open fun onPlayDelay(player: IAthliveCdnPlayer?, delay: Int) {}

    open fun onPlayerDecodeFps(player: IAthliveCdnPlayer?, fps: Float) {}

    open fun onPlayerVideoPlayPaused(player: IAthliveCdnPlayer?, resume: Boolean) = onPlayerResumePauseStatus(player, resume)

    open fun onPlayerResumePauseStatus(player: IAthliveCdnPlayer?, resume: Boolean) {}

    open fun onSEIVideoExtraInfo(player: IAthliveCdnPlayer?, extraInfos: ArrayList<ByteArray>?) = onRecvMediaExtraInfo(player, extraInfos)

    open fun onRecvMediaExtraInfo(player: IAthliveCdnPlayer?, extraInfos: MutableList<ByteArray>?) {}

    open fun onSEIAudioExtraInfo(player: IAthliveCdnPlayer?, infos: ArrayList<MixAudioInfo>, type: Int) {}

    open fun onATHRecMixVideoInfo(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, infos: ArrayList<MixVideoPosition>) =
        onMixVideoInfo(player, width, height, scaleType, infos)

    open fun onMixVideoInfo(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, list: ArrayList<MixVideoPosition>) {}

    open fun onATHMixVideoRenderInfo(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, infos: ArrayList<MixVideoRenderInfo>) =
        onMixFrameContentType(player, width, height, scaleType, infos)

    open fun onMixFrameContentType(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, list: ArrayList<MixVideoRenderInfo>) {}
}
