package tv.athena.maixu.api.model

/**
 * RemoveChorus 踢出演唱中的合唱者。
 */
@CssSerializable
data class RemoveChorus(
        private val tid: Long,
        private val sid: Long,
        private val oper: Long,
        private val micFirst: Long,
        val invitee: Long
):MaixuRequest()
