package tv.athena.maixu.api.model

/**
 * SetTopFirstQueue 设置首位
 */
@CssSerializable
data class SetTopFirstQueue(
        private val admin:Long,
        val uid:Long,
        val time:Long
):MaixuRequest()
