package tv.athena.maixu.api.model

/**
 * TopQueue 置顶用户
 */
@CssSerializable
data class TopQueue(
        val uid: Long
):MaixuRequest()
