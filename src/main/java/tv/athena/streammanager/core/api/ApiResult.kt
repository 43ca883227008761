package tv.athena.streammanager.core.api

/**
 * Success has no code fields because it is only built when both code and bzCode are zero.
 */
sealed class ApiResult {
    /**
     * 成功返回结果
     * @param message 文本内容
     * @param bzMessage bz业务的内容
     */
    data class Success(val message: String, val bzMessage: String) : ApiResult()

    /**
     * 错误返回结果
     * @param code 错误码
     * @param message 文本内容
     * @param bzCode bz 错误码
     * @param bzMessage bz业务的内容
     */
    data class Failure(val code: Int, val message: String, val bzCode: Int, val bzMessage: String) : ApiResult() {
    }
}
