/*
 * Reports Thunder operation outcomes to statistics, each as an action path made by appending an
 * operation name to getBaseUrl, with a request id and the return code as a string.
 */
package tv.athena.streammanager.thundersupport.report2

import tv.athena.streammanager.core.streamapi.BaseStreamApi
import tv.athena.streammanager.thundersupport.old.ExecutePublishGroupResult

internal object ThunderReporter : BaseStreamApi() {
    fun reportJoinMediaRoom(requestId: Int, code: Int) {
        reportCode("${getBaseUrl()}JoinMediaRoom", requestId.toLong(), code.toString())
    }

    fun reportTokenAuth(code: Int) {
        // No request id is passed, so 0 is reported.
        reportCode("${getBaseUrl()}TokenAuth", 0, code.toString())
    }

    fun reportPublishAudio(requestId: Int, code: Int) {
        reportCode("${getBaseUrl()}PublishAudio", requestId.toLong(), code.toString())
    }

    fun reportPublishVideo(requestId: Int, code: Int) {
        reportCode("${getBaseUrl()}PublishVideo", requestId.toLong(), code.toString())
    }

    fun reportGroupPublish(requestId: Long, isPublishToAudioGroup: Boolean, result: ExecutePublishGroupResult) {
        val actionApi = "${getBaseUrl()}SetGroupStream"
        // The group-publish report adds its own keys to the map from getHeaders before sending it
        // as extra request data.
        val extraRequestMap = getHeaders()
        extraRequestMap["isPublishToAudioGroup"] = isPublishToAudioGroup.toString()
        // The code sent is the Failure's errorCode, or "0" on Success.
        getStatistics().reportReturnCode(getBizType(), actionApi, requestId,
            when (result) {
                is ExecutePublishGroupResult.Failure -> {
                    result.errorCode.toString()
                }
                is ExecutePublishGroupResult.Success -> {
                    "0".apply {
                        extraRequestMap["GroupName"] = result.groupName
                    }
                }
                else -> {
                    "0"
                }
            }, extraRequestMap)
    }
}
