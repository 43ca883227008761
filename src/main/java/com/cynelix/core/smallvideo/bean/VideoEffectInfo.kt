/*
 * Immutable value pairing a video effect's file path with its display title.
 */
package com.cynelix.core.smallvideo.bean

data class VideoEffectInfo(
    val effectPath:String,
    val title:String
)
