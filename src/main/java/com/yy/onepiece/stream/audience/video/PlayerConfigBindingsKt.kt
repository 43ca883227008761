/*
 * Data binding adapter that turns any subset of seven layout attributes into a new player config
 * and notifies the player. With requireAll false, each unbound attribute keeps the player's
 * current playerConfig value. When no config exists yet, it takes a fixed default instead: sid 0,
 * an empty cover, and true for every flag.
 */
package com.yy.onepiece.stream.audience.video

import androidx.databinding.BindingAdapter
import com.yy.onepiece.stream.audience.video.bean.LiveRoomVideoPlayerConfig

@BindingAdapter(
    value = [
        "sid",
        "playVideo",
        "playAudio",
        "playCover",
        "needShowLoading",
        "preJoinchannelExtra",
        "playCdnSource",
    ],
    requireAll = false
)
fun LiveRoomVideoPlayer.applyPlayerConfig(sid: Long = playerConfig?.sid ?: 0,
                      playVideo: Boolean = playerConfig?.playVideo ?: true,
                      playAudio: Boolean = playerConfig?.playAudio ?: true,
                      playCover: String = playerConfig?.playCover ?: "",
                      needShowLoading: Boolean = playerConfig?.needShowLoading ?: true,
                      preJoinchannelExtra: String? = playerConfig?.preJoinchannelExtra,
                      playCdnSource: Boolean = playerConfig?.playCdnSource ?: true) {
    playerConfig = LiveRoomVideoPlayerConfig(sid, playVideo, playAudio, playCover, needShowLoading, preJoinchannelExtra, playCdnSource)
    // The config is swapped in before the callback runs, so the change handler reads the merged
    // values.
    onPlayerConfigChange()
}
