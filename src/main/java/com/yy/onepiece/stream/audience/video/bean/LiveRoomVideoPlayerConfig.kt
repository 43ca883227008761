/*
 * Immutable stream settings for one player; being a data class, two configs are equal when all
 * seven fields match.
 */
package com.yy.onepiece.stream.audience.video.bean

data class LiveRoomVideoPlayerConfig(
        val sid: Long,
        val playVideo: Boolean,
        val playAudio: Boolean,
        val playCover: String,
        val needShowLoading: Boolean,
        val preJoinchannelExtra: String?,
        val playCdnSource: Boolean)
