package tv.athena.maixu.api.model

/**
 * TimeOutQueue 队列超时
 */
@CssSerializable
data class TimeOutQueue(
        val uid:Long
):MaixuRequest()
