package tv.athena.live.interconnect.biz.single

import java.io.Serializable

/**
 * 连麦参数
 */
internal data class LinkMicParam(
    // 开播的直播场ID
    var sid: String = "",
    // 开播的直播场Token
    var token: String = "",
    // 互动Connect ID
    var connectId: String = ""
) : Serializable
