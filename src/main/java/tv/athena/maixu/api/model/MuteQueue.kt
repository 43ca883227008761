package tv.athena.maixu.api.model

/**
 * MuteQueue 禁麦
 * uid  要处理的用户id
 * time 禁麦的时间
 */
@CssSerializable
data class MuteQueue(
        private val uid: Long,
        private val time: Long,
        val mute:Boolean
):MaixuRequest()
