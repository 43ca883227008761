/*
 * Carries the UpdateInfo list for a channel update request.
 */
package tv.athena.live.channel.biz

import com.yy.lpfm2.clientproto.UpdateInfo

/**
 * 更新频道参数
 */
class UpdateChannelParams {
    /**
     * Reading this before the backing field is set throws NullPointerException, while toString
     * prints null instead.
     */
    var updateInfoList: List<UpdateInfo> get() = __updateInfoList!!
        private set(value) { this.__updateInfoList = value }

    private var __updateInfoList: List<UpdateInfo>? = null

    override fun toString(): String {
        return "UpdateChannelParams{" +
            "$__updateInfoList}"
    }
}
