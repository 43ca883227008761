package tv.athena.maixu.api.model

/**
 * 麦序单播消息
 * @property event ChorusInviteRequest? 单播携带的事件
 */
@CssSerializable
data class MaixuUnicast(
        private var serial: Long,
        private var topSid: Long,
        private var subSid: Long,
        private var uid: Long,
        var event: ChorusInviteRequest?
)
