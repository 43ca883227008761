/*
 * Declares the playback events a video player reports to its listener: play and buffered progress,
 * total length, play and stop state, pause, resume, end, stop and release, the first frame,
 * buffering and video resolution.
 */
package com.yy.onepiece.vod

interface PlayerCallback {

    /**
     * 播放时间变化
     */
    fun onPlayTimeChanged(played: Long, buffered: Long)

    /**
     * 总时长
     */
    fun onTotalTime(total: Long)

    /**
     * 播放状态变化
     */
    fun onPlayStateChanged(isPlaying: Boolean, isStopped: Boolean)

    /**
     * 播放完成
     */
    fun onPlayEnd()

    /**
     * 播放停止
     */
    fun onPlayStopped()

    /**
     * 播放暂停
     */
    fun onPlayPaused()

    /**
     * 播放恢复
     */
    fun onPlayResume()

    /**
     * 播放释放
     */
    fun onPlayerRelease()

    /**
     * 首帧
     */
    fun onFirstFramePresented()

    /**
     * 缓冲
     */
    fun onPlayBuffering()

    /**
     * 播放分辨率
     */
    fun onVideoResolution(width: Int, height: Int)
}
