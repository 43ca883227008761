package tv.athena.live.interconnect.biz.single

import com.yy.lpfm2.clientproto.LiveInterconnectUpdateUnicast

/**
 * 连麦状态互动信息变化状态
 *
 */
data class LinkMicStateInterconnectUpdate(private val interconnectUpdate: LiveInterconnectUpdateUnicast?) :
    LinkMicState()
