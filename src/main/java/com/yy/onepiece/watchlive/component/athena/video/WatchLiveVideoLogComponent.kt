/*
 * Shows a playback info panel for the watch-live video. It gets the stream controller from the
 * template's IWatchLiveVideoBehavior and observes its playerInfo LiveData. Each update is written
 * out as multi-line text. The Hummer and service checkboxes are filled once from current values
 * when the view is created. After that, @Observe callbacks update them. A CDN checkbox turns
 * playCdnSource on the live player on or off.
 */
package com.yy.onepiece.watchlive.component.athena.video

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cynelix.core.im.athena.AthenaEventHandler
import com.cynelix.core.im.athena.notify.IHummerStateNotify
import com.cynelix.core.yyp.SvcWatcher
import com.cynelix.core.yyp.base.ISvcDataClient
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.audience.video.applyPlayerConfig
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.stream.getOPStreamLevelList
import com.yy.onepiece.watchlive.behavior.IWatchLiveVideoBehavior

class WatchLiveVideoLogComponent: MvvmComponent<ViewModel>(){

    override fun getLayoutId(): Int  = R.layout.fragment_video_info
    override fun getBindingVariable(): Pair<Int, ViewModel>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //更新播放信息
        (template?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getStreamPlayer())?.let {
            // The observer is tied to this component's lifecycle. If no IWatchLiveVideoBehavior or
            // stream player is found, the text is never filled.
            it.playerInfo.observe(this, LogInfoObserver(it, this))
        }

        //更新hummer状态
        updateHummerState(null)
        // The current values are read once, so the checkboxes are correct before the first
        // notification arrives.
        onSvcStateChanged(SvcWatcher.channelState)
        onHummerIdChanged(AthenaEventHandler.getHummerId())

        //cdn设置
        requireView().findViewById<CheckBox>(R.id.playCdn).setOnCheckedChangeListener{
            _, isChecked ->
            template?.getBehavior(IWatchLiveVideoBehavior::class.java)?.getLiveRoomVideoPlayer()?.let { player ->
                if (player.playerConfig?.playCdnSource != isChecked) {
                    player.applyPlayerConfig(playCdnSource = isChecked)
                }
            }
        }
    }

    /**
     * 展示视频信息的Observer
     */
    class LogInfoObserver(val streamPlayer: StreamPlayerController, val component:WatchLiveVideoLogComponent): Observer<Any> {

        override fun onChanged(data: Any?) {
            // Each emitted value is cast to LiveRoomVideoPlayerInfo before formatting.
            updateLogText(data as LiveRoomVideoPlayerInfo)
        }

        private fun updateLogText(data: LiveRoomVideoPlayerInfo) {
            component.requireView().findViewById<TextView>(R.id.text).apply {
                val text =
                    "uid:" + data.getCurrentTime() + "\n" +
                    "streamWith:" + data.streamWidth + "\n" +
                    "streamHeight:" + data.streamHeight + "\n" +
                    "fps:" + data.fps + "\n" +
                    "bitrate:" + data.bitrate + "\n" +
                    "delay:" + data.delay + "\n" +
                    "playState:" + data.playState + "\n" +
                    "decodeType:" + data.getDecodeTypeName() + "\n" +
                    "cdnLevel:" + streamPlayer.getDefinition() + " " +
                            MediaAdapter.instance.mediaEngine.streamStateLiveData.value?.cdnStream?.let { it.getOPStreamLevelList() } + "\n" +
                    "cdnUrl:" + streamPlayer.getDataSourceUrl()

                setText(text)
            }
        }
    }

    @Observe(cls = IHummerStateNotify::class)
    fun updateHummerState(state: Boolean?) {
        // The state argument is not used. The checkbox always shows
        // AthenaEventHandler.isHummerOn() at the time of the call.
        view?.findViewById<CheckBox>(R.id.hummerState)?.isChecked =
            AthenaEventHandler.isHummerOn()
    }

    @Observe(cls = IHummerStateNotify::class)
    fun onHummerIdChanged(hummerId:Long) {
        view?.findViewById<CheckBox>(R.id.hummerState)?.setText("Hummer ${hummerId}")
    }

    @Observe(cls = ISvcDataClient::class)
    fun onSvcStateChanged(state:Int) {
        // The box is checked only when state equals 2. Any other value unchecks it.
        view?.findViewById<CheckBox>(R.id.svcState)?.isChecked =
            state == 2
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
