/*
 * Mutable per-player snapshot of stream statistics, the attached view and the play state. reset
 * restores every field to its constructor default and drops the view reference.
 */
package com.yy.onepiece.stream.audience.video.bean

import android.view.View
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.stream.getStreamUid

data class LiveRoomVideoPlayerInfo(
        var streamWidth: Int = 0,
        var streamHeight: Int = 0,
        var fps: Int = 0,
        var bitrate: Long = 0,
        var delay: Long = 0,
        var decodeType: Int = 0,
        var playState: PlayState = PlayState.INIT,
        var streamView: View? = null
) {
    /**
     * Codes 1 to 4 map to H264 or H265 with hardware or software decoding; any other code,
     * including the reset value 0, is shown with its number.
     */
    fun getDecodeTypeName(): String {
        return when (decodeType) {
            1 -> "H264硬解"
            2 -> "H264软解"
            3 -> "H265硬解"
            4 -> "H265软解"
            else -> "未知($decodeType)"
        }
    }

    fun reset() {
        streamWidth = 0
        streamHeight = 0
        fps = 0
        bitrate = 0
        delay = 0
        decodeType = 0
        playState = PlayState.INIT
        streamView = null
    }

    /**
     * Returns whatever the media engine's getStreamUid extension yields, despite the method name.
     */
    fun getCurrentTime() = MediaAdapter.instance.mediaEngine.getStreamUid()
    fun getCdnInfo() = StreamPlayerController.getStreamKey()

    enum class PlayState {
        INIT,
        LOADING,
        PLAYING,
        PLAYING_LOADING,
        STOP,
        DESTROY;

        // Only PLAYING and PLAYING_LOADING show video; checkIsPlayVideo also accepts LOADING, so a
        // stream still loading counts as playing before its view is shown.
        fun checkNeedShowVideo() = this === PLAYING || this === PLAYING_LOADING
        fun checkIsPlayVideo() = this === PLAYING || this === PLAYING_LOADING || this === LOADING
    }
}
