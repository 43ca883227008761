package tv.athena.live.interconnect.biz.single

import com.yy.lpfm2.clientproto.LiveInterconnectHeartbeatResp

/**
 * 心跳变化状态
 * @param resp 返回的心跳返回信息
 */
data class LinkMicStateHeartbeat(private val resp: LiveInterconnectHeartbeatResp?) : LinkMicState()
