/*
 * Shows a live-video preview, inside a chat screen, for the chat peer whose uid arrives as
 * "extra_to_uid". initViews asks ShopCore for the peer's living info, and the reply comes back
 * through onLiveStatusChanged, which stores liveUid and isWatchEnabled and calls startWatch.
 * startWatch configures the LiveRoomVideoPlayer and observes StreamPlayerController.playerInfo to
 * toggle the cover view. Every player access goes through getVideoPlayer, which re-checks
 * canStartWatch, so lifecycle calls do nothing whenever those conditions stop holding.
 */
package com.yy.onepiece.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.common.mLog.LogHelper
import com.yy.common.view.setVisible
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer
import com.yy.onepiece.stream.audience.video.applyPlayerConfig
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerInfo
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController

class ChatWatchLiveFragment : BaseFragment() {

    /**
     * Zero means no peer was passed, and initViews then skips the living-info query.
     */
    private var toUid: Long = 0
    /**
     * Taken from channelId in a successful notification, and reported only when greater than zero.
     */
    private var liveUid: Long = 0
    /**
     * Written only by onLiveStatusChanged, and read by isWatching to decide whether onResume
     * re-enables video.
     */
    private var isWatchEnabled = false
    private val TAG = "ChatWatchLiveFragment"

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_chat_watch_live, container, false)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getLong yields 0 for a missing key, which leaves toUid at "no peer".
            toUid = it.getLong("extra_to_uid")
        }
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        if (canStartWatch() && toUid != 0L) {
            //查询头像的直播状态
            ShopCore.getInstance().getAnchorLivingInfo(toUid)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isWatching()) {
            getVideoPlayer()?.applyPlayerConfig(playVideo = true, playAudio = true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Video is turned off but audio stays on, so sound keeps playing while the fragment is
        // stopped; onResume turns video back on only if isWatching.
        getVideoPlayer()?.applyPlayerConfig(playVideo = false, playAudio = true)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        getVideoPlayer()?.destroy()
    }

    /**
     * All four must hold: both config switches on, the logged-in user not broadcasting mobile
     * live, and channelState equal to No_Channel. For example, while the user is in any channel
     * this returns false, and getVideoPlayer yields null.
     */
    fun canStartWatch(): Boolean {
        if (MobBaseConfig.getInstance().imSendOrderOpen.not()) return false
        if (MobBaseConfig.getInstance().showMobileLive.not()) return false
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()) return false
        val isDoubleVideoChat = ChannelCore.getInstance().channelState != ChannelState.No_Channel
        if (isDoubleVideoChat) return false
        return true
    }

    fun startWatch(uid: Long, sid: Long) {
        getVideoPlayer()?.apply {
            LogHelper.logVerbose(TAG, "startWatchLive")
            applyPlayerConfig(sid = uid, playVideo = true, playAudio = true)
            // Each successful live notification calls startWatch again, so old observers are
            // removed first to keep one cover toggle and one report per emission.
            StreamPlayerController.playerInfo.removeObservers(this@ChatWatchLiveFragment)
            StreamPlayerController.playerInfo.observe(this@ChatWatchLiveFragment, Observer {
                // Only PLAYING hides the cover and reports; every other play state shows the cover
                // again.
                if (it.playState == LiveRoomVideoPlayerInfo.PlayState.PLAYING) {
                    requireView().findViewById<View>(R.id.videoCover)
                        .setVisible(View.GONE)
                    if (liveUid > 0) {
                        EventStatisticReporter.reportChannel(liveUid.toString())
                    }
                } else {
                    requireView().findViewById<View>(R.id.videoCover)
                        .setVisible(View.VISIBLE)
                }
            })
        }
    }

    fun isWatching(): Boolean {
        // Both checks are needed: a stale isWatchEnabled is ignored once canStartWatch fails.
        if (!canStartWatch()) return false
        return isWatchEnabled
    }

    @Observe(cls = IShopNotify::class)
    fun onLiveStatusChanged(
        code: Int,
        onLiving: Boolean?,
        anchorId: Long,
        anchorAvatar: String,
        nickname: String,
        channelId: Long,
        topSid: Long,
        channelName: String,
        livingCover: String,
        mobileType: Int,
    ) {
        if (!canStartWatch()) return
        // A non-zero code disables watching but leaves liveUid at its previous value.
        if (code != 0) {
            isWatchEnabled = false
        } else {
            liveUid = channelId
            // A null onLiving changes nothing except liveUid, which is already updated above.
            onLiving?.let {
                isWatchEnabled = it
                if (it) {
                    startWatch(channelId, topSid)
                }
            }
        }
    }

    /**
     * Returns null when the fragment has no view or canStartWatch fails, so callers chain with ?.
     * and skip the player call.
     */
    internal fun getVideoPlayer(): LiveRoomVideoPlayer? {
        return if (canStartWatch()) {
            view?.findViewById<LiveRoomVideoPlayer>(R.id.videoViewChat)
        } else {
            null
        }
    }


}
