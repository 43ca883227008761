/*
 * Runs a 300-second watch countdown once live video is playing in the current channel, reporting
 * the seconds left on each tick. Player states arrive either through onChanged, as a
 * LiveData-style observer, or through onChannelChanged, which records the channel's top sid and
 * re-reads the player's current state. Both routes lead to onPlayStateChanged, which acts only on
 * PLAYING. startCountDown needs membership in the recorded channel and starts a timer only while
 * no disposable is held.
 */
package com.yy.onepiece.games.redpacket.task

import androidx.lifecycle.Observer

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo.PlayState
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController

import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class WatchLiveTaskControl : Observer<LiveRoomVideoPlayerInfo> {

    private val tag = "redpacket"
    private var channelId = 0L
    private var disposable: Disposable? = null

    /**
     * Receives the seconds remaining, counting from 300 down to 1.
     */
    var tickListener: ((Long) -> Unit)? = null

    private var finishListener: (() -> Unit)? = null

    override fun onChanged(v: LiveRoomVideoPlayerInfo?) {
        // A null player info is treated as INIT, so it never starts the countdown.
        onPlayStateChanged(v?.playState ?: PlayState.INIT)
    }

    fun onPlayStateChanged(playState: PlayState) {
        LogHelper.logVerbose(tag, "video changed $playState")
        if (playState == PlayState.PLAYING) {
            startCountDown()
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        // This must be set before startCountDown runs, because the membership check uses it; until
        // a channel event arrives it stays 0.
        channelId = channelInfo.topSid
        // Re-reads the current player state because the video may already be playing before the
        // channel details arrive.
        val playInfo = StreamPlayerController.playerInfo.value
        onPlayStateChanged(playInfo?.playState ?: PlayState.INIT)
    }

    private fun startCountDown() {
        LogHelper.logVerbose(tag, "startCountDown")
        if (!ChannelCore.getInstance().isInChannel(channelId)) {
            LogHelper.logVerbose(tag, "not in channel $channelId")
            return
        }
        // Keeps repeated PLAYING events from starting a second timer.
        if (disposable == null) {
            // interval emits 0 at once and then one value per second; take(300) limits this to
            // 0..299, so listeners see 300 down to 1, and completion calls finishTask.
            disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(300)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(Consumer {
                    tickListener?.invoke(300 - it)
                }, ErrorConsumer, Action {
                    finishTask()
                })
        }

    }

    private fun finishTask() {
        LogHelper.logVerbose(tag, "taskFinish")
        finishListener?.invoke()
    }

    companion object
}
