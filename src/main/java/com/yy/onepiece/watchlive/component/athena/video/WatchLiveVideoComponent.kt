/*
 * Keeps the watch-live video player view (R.id.yvideo_watch) in step with the fragment lifecycle
 * and the channel state by passing settings to it through applyPlayerConfig. When the view is
 * created, it applies a one-time channel extra from the launching intent. It starts the current
 * channel if the app is already in one, and it sets the anchor cover. Channel-info notifications
 * change the player only when the top sid differs. onResume selects a sid from the channel state,
 * onStop switches video off, and onDestroyView destroys the player. Other components reach the
 * player and its stream controller through IWatchLiveVideoBehavior.
 */
package com.yy.onepiece.watchlive.component.athena.video

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.client.IChannelClient
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer
import com.yy.onepiece.stream.audience.video.applyPlayerConfig
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.watchlive.WatchLiveViewPagerContainer
import com.yy.onepiece.watchlive.behavior.IWatchLiveVideoBehavior
import com.yy.onepiece.watchlive.component.athena.video.viewmodel.WatchLiveVideoViewModel
import com.yy.onepiece.watchlive.component.logic.LiveCoverLoader

class WatchLiveVideoComponent : MvvmComponent<WatchLiveVideoViewModel>(), IWatchLiveVideoBehavior {

    //数据绑定变量id为15
    override fun getBindingVariable(): Pair<Int, WatchLiveVideoViewModel>? = Pair(15, WatchLiveVideoViewModel())

    override fun getLayoutId(): Int = R.layout.athena_watch_live_video

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //使用Intent中传入的频道信息开始播放
        activity?.intent?.getStringExtra("WATCH_LIVE_CHANNEL_INFO")?.let {
            // The extra is removed as soon as it is read, so a later onViewCreated on the same
            // activity does not apply the same pre-join settings a second time.
            activity?.intent?.removeExtra("WATCH_LIVE_CHANNEL_INFO")
            requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.applyPlayerConfig(preJoinchannelExtra = it)
        }

        //开始播放本频道
        if (ChannelCore.getInstance().getChannelState() == ChannelState.In_Channel) {
            // onChannelInfoChanged otherwise runs only when IChannelClient notifies, so a channel
            // that was already entered is applied here directly.
            onChannelInfoChanged(ChannelCore.getInstance().channelInfo)
        }

        //主播封面
        if (template != null && template!!.getBundle() != null) {
            val bundle = template!!.getBundle()!!
            // An empty string is used when the template bundle has no cover entry.
            val cover = bundle.getString("watch_live_anchor_cover", "")
            //这里优先取缓存的封面图资源，如果有就设置，否则再去图片请求过来
            if(null != WatchLiveViewPagerContainer.getCover()){
                requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch).findViewById<ImageView>(R.id.cover)?.setImageBitmap(WatchLiveViewPagerContainer.getCover())
            }else{
                LiveCoverLoader.loadCover(requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch).findViewById<ImageView>(R.id.cover), cover)
            }
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelInfoChanged(channelInfo: ChannelDetail?) {
        // Null channel info is ignored and leaves the player as it is.
        channelInfo ?: return

        val topSid = channelInfo.topSid

        // If the player is already set to this sid, for example topSid 123 with playerConfig.sid
        // 123, no new config is applied.
        if (topSid == requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch).playerConfig?.sid) {
            return
        }

        requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.applyPlayerConfig(channelInfo.topSid)
    }

    override fun onResume() {
        super.onResume()

        // Entering_Channel uses the sid being joined and In_Channel uses the current top sid. Any
        // other state gives 0.
        val sid: Long = when (ChannelCore.getInstance().getChannelState()) {
            ChannelState.Entering_Channel -> ChannelCore.getInstance().joiningChannel
            ChannelState.In_Channel -> ChannelCore.getInstance().currentChannelInfo.topSid
            else -> 0
        }

        requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.applyPlayerConfig(sid, true, true)
    }

    override fun onStop() {
        super.onStop()

        // Only video is turned off on stop (onResume turns it on again); the sid and other
        // settings stay as configured.
        requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.applyPlayerConfig(playVideo = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireView().findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.destroy()
    }

    /**
     * Both getters read the nullable view, so they return null once the view is gone instead of
     * throwing as requireView would.
     */
    override fun getStreamPlayer(): StreamPlayerController? = view?.findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)?.mStreamPlayer
    override fun getLiveRoomVideoPlayer(): LiveRoomVideoPlayer? = view?.findViewById<LiveRoomVideoPlayer>(R.id.yvideo_watch)
}
