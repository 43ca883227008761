package tv.athena.live.interconnect.biz.single

import com.yy.lpfm2.clientproto.InviteLiveInterconnectUnicast

/**
 * 连麦状态监听
 *
 */
interface LinkMicStateListener {

    /**
     * 状态通知
     *
     * @param sid 业务通道ID
     * @param token 关联业务通道的Token
     * @param stateType 状态类型
     * @param state 状态对象
     */
    fun onStateUpdate(
        sid: String,
        token: String,
        stateType: StateType,
        state: LinkMicState
    )

    /**
     * 被邀请上麦回调
     *
     * @param unicast 邀请
     */
    fun onRecInviteLiveInterconnectUnicast(unicast: InviteLiveInterconnectUnicast)
}
