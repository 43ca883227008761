/*
 * Component behavior that hands out the watch-live video objects: a stream player controller and a
 * live-room video player, either of which may be null.
 */
package com.yy.onepiece.watchlive.behavior

import com.yy.onepiece.basicchanneltemplate.component.IComponentBehavior
import com.yy.onepiece.stream.audience.video.LiveRoomVideoPlayer
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController

interface IWatchLiveVideoBehavior : IComponentBehavior {

    fun getStreamPlayer(): StreamPlayerController?

    fun getLiveRoomVideoPlayer(): LiveRoomVideoPlayer?
}
