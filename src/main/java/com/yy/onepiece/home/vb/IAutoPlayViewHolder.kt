package com.yy.onepiece.home.vb

import android.widget.ImageView
import com.cynelix.core.media.view.YYVideoView

/**
 * Implemented by holders that can auto-play video over a cover image. The sid values and the
 * auto-play flag are set on each bind and read back by the player.
 */
interface IAutoPlayViewHolder {

    fun getAutoPlayVideo(): Boolean

    fun getIvCover(): ImageView


    fun getVideoView(): YYVideoView

    fun isCompletelyVisible(): Boolean

    fun playVideo(start: Boolean)

    fun getTopSid(): Long

    fun getSubSid(): Long

    fun setTopSid(topSid: Long)

    fun setSubSid(subSid: Long)

    fun setAutoPlayVideo(autoPlayVideo: Boolean)


}
