package tv.athena.live.interconnect.biz.single

/**
 * 连麦状态
 *
 */
sealed class LinkMicState
