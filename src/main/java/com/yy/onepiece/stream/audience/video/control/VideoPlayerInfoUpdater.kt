/*
 * Keeps a LiveData-held LiveRoomVideoPlayerInfo up to date from player callbacks. Each method
 * reads the current value, or a fresh default, changes fields on that same object and posts it
 * back with postValue, so observers receive it on the main thread. The stream statistics methods
 * (size, frame rate, bitrate, delay and the remote-stats bundle) return at once unless BasicConfig
 * reports a debuggable build, so other builds leave those fields at their defaults. The three
 * play-state methods run in every build and turn integer codes or a flag into PlayState values.
 */
package com.yy.onepiece.stream.audience.video.control

import androidx.lifecycle.MutableLiveData
import com.thunder.livesdk.ThunderEventHandler
import com.yy.common.util.BasicConfig
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo

/**
 * 更新视频播放相关信息
 */
object VideoPlayerInfoUpdater {

    /**
     * A null stats zeroes all five fields; receivedBitrate and delay are widened to Long, so a
     * bitrate of 1200 becomes 1200L.
     */
    fun updateFromRemoteStats( info: MutableLiveData<LiveRoomVideoPlayerInfo>,  currentStreamKey: String?, stats: ThunderEventHandler.RemoteVideoStats?) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }

        // When no value has been delivered yet, a new default object is filled; otherwise the
        // existing instance is changed in place and posted again.
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.streamWidth = stats?.width ?: 0
        old.streamHeight = stats?.height ?: 0
        old.fps = stats?.rendererOutputFrameRate ?: 0
        old.bitrate = stats?.receivedBitrate?.toLong() ?: 0L
        old.delay = stats?.delay?.toLong() ?: 0L
        info.postValue(old)
    }

    fun updatePlayStateFromEvent(info: MutableLiveData<LiveRoomVideoPlayerInfo>, uid: Long, state: Int) {
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        // Codes 1 and 2 both give LOADING and 0 and 5 both give STOP; any other code, such as 4,
        // leaves playState unchanged, but the object is still posted.
        when (state) {
            0 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            1 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.LOADING
            2 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.LOADING
            3 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.PLAYING
            5 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
        }
        info.postValue(old)
    }

    fun updatePlayingFlag(info: MutableLiveData<LiveRoomVideoPlayerInfo>, uid: Long, playing: Boolean) {
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        if (playing) {
            old.playState = LiveRoomVideoPlayerInfo.PlayState.PLAYING
        } else {
            old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
        }
        info.postValue(old)
    }

    fun updatePlayStateByCode(info: MutableLiveData<LiveRoomVideoPlayerInfo>, code: Int) {
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        // Codes not listed leave playState unchanged, and the object is posted either way.
        when (code) {
            6 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            5 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            1 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            0 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
            2 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.LOADING
            4 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.PLAYING
            // For code 3 the state only changes when StreamPlayerController.updatePlayState()
            // returns true; on false the method returns before posting, so observers see no
            // update.
            3 -> {
                if (!StreamPlayerController.updatePlayState()) return
                old.playState = LiveRoomVideoPlayerInfo.PlayState.PLAYING_LOADING
            }
            7 -> old.playState = LiveRoomVideoPlayerInfo.PlayState.STOP
        }
        info.postValue(old)
    }

    fun updateResolution(info: MutableLiveData<LiveRoomVideoPlayerInfo>, width: Int, height: Int) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }

        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.streamWidth = width
        old.streamHeight = height
        info.postValue(old)
    }

    fun updateFrameRate(info: MutableLiveData<LiveRoomVideoPlayerInfo>,  fps: Int) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.fps = fps
        info.postValue(old)
    }

    fun updateBitrate(info: MutableLiveData<LiveRoomVideoPlayerInfo>, bitrate: Long) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }

        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.bitrate = bitrate
        info.postValue(old)
    }

    fun updateDelay(info: MutableLiveData<LiveRoomVideoPlayerInfo>, delay: Long) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }

        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.delay = delay
        info.postValue(old)
    }

    fun updateRenderedFrames(info: MutableLiveData<LiveRoomVideoPlayerInfo>, frames: Int) {
        if (!BasicConfig.getInstance().isDebuggable()) {
            return
        }
        val old = info.value ?: LiveRoomVideoPlayerInfo()
        old.decodeType = frames
        info.postValue(old)
    }
}
