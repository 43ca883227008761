package tv.athena.maixu.api.model

/**
 * 结果通知
 * uri      请求的uri
 * resCode  结果码
 */
@CssSerializable
data class ResultNotify(
        private val uri:Int,
        private val resCode:Int
):ChorusInviteRequest()
