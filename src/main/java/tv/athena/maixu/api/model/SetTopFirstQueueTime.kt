package tv.athena.maixu.api.model

/**
 * SetTopFirstQueueTime 设置首位时间
 */
@CssSerializable
data class SetTopFirstQueueTime(
        private val admin: Long,
        private val uid: Long,
        val time: Long
):MaixuRequest()
