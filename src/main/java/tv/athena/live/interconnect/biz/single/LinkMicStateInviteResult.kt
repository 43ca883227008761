package tv.athena.live.interconnect.biz.single

import com.yy.lpfm2.clientproto.InviteLiveInterconnectResultUnicast

/**
 * 邀请结果
 *
 */
data class LinkMicStateInviteResult(private val inviteResult: InviteLiveInterconnectResultUnicast?) :
    LinkMicState()
