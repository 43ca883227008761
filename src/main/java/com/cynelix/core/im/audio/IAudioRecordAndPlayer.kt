/*
 * Contract for recording voice to a file path and playing it back, with outcomes reported through
 * optional callbacks.
 */
package com.cynelix.core.im.audio

/**
 * 语音录制和播放接口
 */
interface IAudioRecordAndPlayer {
    interface RecordCallback {
        fun onStop(recordTimeMillis: Long)
        fun onError(t: Throwable)
    }

    interface PlayCallback {
        fun onComplete()
        fun onStop()
        fun onError(t: Throwable)
    }

    /**
     * The callback may be null, so implementations must not rely on it.
     */
    fun startRecording(filePath: String, callback: RecordCallback?)
    /**
     * 录制时长毫秒
     */
    fun stopRecording():Long

    fun startPlaying(filePath: String, callback: PlayCallback?)
    fun stopPlaying()
}
