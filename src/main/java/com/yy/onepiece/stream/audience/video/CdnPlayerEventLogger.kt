package com.yy.onepiece.stream.audience.video

import com.yy.common.mLog.LogHelper
import java.util.ArrayList
import tv.athena.live.player.api.IAthliveCdnPlayer
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.model.MixFrameContentInfo
import tv.athena.live.player.api.model.MixVideoInfo
import tv.athena.live.player.api.model.PlayerInfo

/**
 * Logs the CDN player callbacks while keeping the default handling of the base callback.
 */
open class CdnPlayerEventLogger : PlayerCallback() {
    /**
     * All log lines written by this class use this tag, so filtering the log by its text shows
     * only these player callbacks.
     */
    private val logTag = "CdnPlayerEventListener"

    /**
     * Each override calls the base first and logs afterwards, so the default handling always runs
     * and an exception thrown by the base skips the log line; the list of frame contents is passed
     * on, but only its dimensions and scale type are logged.
     */
    override fun onMixFrameContentType(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, list: ArrayList<MixFrameContentInfo>) {
        super.onMixFrameContentType(player, width, height, scaleType, list)
        // The message label differs from the method name, so search the log for this text rather
        // than for the method name.
        LogHelper.logVerbose(logTag, "onATHRecMixFrameContentType width:$width height:$height scaleType:$scaleType")
    }

    override fun onMixVideoInfo(player: IAthliveCdnPlayer?, width: Int, height: Int, scaleType: Int, list: ArrayList<MixVideoInfo>) {
        super.onMixVideoInfo(player, width, height, scaleType, list)
        LogHelper.logVerbose(logTag, "onATHRecMixVideoInfo width:$width height:$height scaleType:$scaleType")
    }

    override fun onPlayBitRate(player: IAthliveCdnPlayer?, bitrateBps: Int, p2: Int) {
        super.onPlayBitRate(player, bitrateBps, p2)
        // The second value is logged raw under its parameter name, and nothing here interprets it.
        LogHelper.logVerbose(logTag, "onPlayBitRateBps bitrateBps:$bitrateBps p2:$p2")
    }

    override fun onPlayDecodeType(player: IAthliveCdnPlayer?, decodeType: Int) {
        super.onPlayDecodeType(player, decodeType)
        LogHelper.logVerbose(logTag, "onPlayDecodeType decodeType:$decodeType")
    }

    override fun onPlayDelay(player: IAthliveCdnPlayer?, delay: Int) {
        super.onPlayDelay(player, delay)
        LogHelper.logVerbose(logTag, "onPlayDelay delay:$delay")
    }

    override fun onPlayFrameRate(player: IAthliveCdnPlayer?, frameRate: Int) {
        super.onPlayFrameRate(player, frameRate)
        LogHelper.logVerbose(logTag, "onPlayFrameRate frameRate:$frameRate")
    }

    override fun onPlayStatus(player: IAthliveCdnPlayer?, status: Int, reason: Int) {
        super.onPlayStatus(player, status, reason)
        LogHelper.logVerbose(logTag, "onPlayStatus status:$status reason:$reason")
    }

    /**
     * This is the one callback that only forwards to the base and writes no log line.
     */
    override fun onPlayerInfoList(player: IAthliveCdnPlayer?, infoList: ArrayList<out PlayerInfo>?, ret: Int) {
        super.onPlayerInfoList(player, infoList, ret)
    }

    override fun onPlayerError(player: IAthliveCdnPlayer?, what: Int, extra: Int, error: String?) {
        super.onPlayerError(player, what, extra, error)
        // The error text is printed after the label url:, so look for that label when reading
        // player errors.
        LogHelper.logVerbose(logTag, "onPlayerError what:$what extra:$extra url:$error")
    }

    override fun onPlayerNetRequestStatus(player: IAthliveCdnPlayer?, status: Int) {
        super.onPlayerNetRequestStatus(player, status)
        LogHelper.logVerbose(logTag, "onPlayerNetRequestStatus status:$status")
    }

    override fun onPlayerResumePauseStatus(player: IAthliveCdnPlayer?, resume: Boolean) {
        super.onPlayerResumePauseStatus(player, resume)
        LogHelper.logVerbose(logTag, "onPlayerResumePauseStatus isResume:$resume")
    }

    override fun onRecvMediaExtraInfo(player: IAthliveCdnPlayer?, extraInfos: MutableList<ByteArray>?) {
        super.onRecvMediaExtraInfo(player, extraInfos)
        // Only the event is noted; the extra-info byte arrays are neither counted nor printed, and
        // a null list logs the same line.
        LogHelper.logVerbose(logTag, "onRecvMediaExtraInfo")
    }

    override fun onVideoPlay(player: IAthliveCdnPlayer?, width: Int, height: Int, elapsed: Int) {
        super.onVideoPlay(player, width, height, elapsed)
        // The elapsed value is printed as received, with no unit conversion.
        LogHelper.logVerbose(logTag, "onVideoPlay width:$width height:$height elapsed:$elapsed")
    }

    override fun onVideoSizeChanged(player: IAthliveCdnPlayer?, width: Int, height: Int) {
        super.onVideoSizeChanged(player, width, height)
        // Each size change is logged, even if the width and height repeat earlier values.
        LogHelper.logVerbose(logTag, "onVideoSizeChanged width:$width height:$height")
    }
}
