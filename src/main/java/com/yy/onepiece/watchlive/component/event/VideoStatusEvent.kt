package com.yy.onepiece.watchlive.component.event

/**
 * Whether the watched stream currently has video.
 */
class VideoStatusEvent(@get:JvmName("hasVideo") val hasVideo: Boolean)
