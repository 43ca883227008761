package tv.athena.maixu.api.model

/**
 * MoveQueue 移动用户在队列中的位置
 * uid  要处理的用户id
 */
@CssSerializable
data class MoveQueue(
        val uid: Long,
        val down: Boolean
):MaixuRequest()
