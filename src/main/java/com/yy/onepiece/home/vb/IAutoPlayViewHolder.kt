/*
 * Lets a view holder take part in auto-play by exposing its cover, video view, visibility state
 * and room ids.
 */
package com.yy.onepiece.home.vb

import android.widget.ImageView
import com.cynelix.core.media.view.YYVideoView

interface IAutoPlayViewHolder {

    var autoPlayVideo: Boolean

    val ivCover: ImageView

    val videoView: YYVideoView

    val isCompletelyVisible: Boolean

    fun playVideo(start: Boolean)

    var topSid: Long

    var subSid: Long
}
