package com.yy.onepiece.im.bean.assistant

/**
 * Row offering to move the chat to another customer servant, when the current one is offline or
 * has not replied (isNoReply).
 */
class AssistantServantChangeItem(val uid: Long, val servantUid: Long, val isNoReply: Boolean) {
    var productId: String? = null
    var sellerId: String? = null
}
