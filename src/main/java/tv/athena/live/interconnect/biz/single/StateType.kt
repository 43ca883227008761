package tv.athena.live.interconnect.biz.single

/**
 * Link-mic state of one channel: invite sent, invite rejected, linked, closed.
 */
enum class StateType {
    STATE_INVITE_SENT,
    STATE_INVITE_REJECT,
    STATE_LINK_MIC,
    STATE_CLOSE
}
