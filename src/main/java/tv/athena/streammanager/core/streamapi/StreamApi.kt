/*
 * Reports a return code for each kind of stream request to the injected statistics. Each uri is
 * the app id, then "/android/", then the request name. Each method passes its request id and code
 * to reportCode, which adds the biz type and a uid header.
 */
package tv.athena.streammanager.core.streamapi

/**
 *  各流接口的返回码上报
 */
object StreamApi : BaseStreamApi() {
    /**
     * Zero maps to "0". Any other code gets the module id in front, so 5 becomes "90000005".
     */
    fun buildCode(integer: Int?): String {
        integer?.let {
            return if (integer == 0) "0" else "${getModuleId()}$integer"
        }
        return "${getModuleId()}$integer"
    }

    /**
     * Always reports success with code "0", since this method takes no code parameter.
     */
    fun joinChanFetchStreams(id: Long) {
        reportCode("${getBaseUrl()}JoinChanFetchStreams", id, "0")
    }

    fun getStreamConfig(id: Long, code: String) {
        reportCode("${getBaseUrl()}GetStreamConfig", id, code)
    }

    fun startStream(id: Long, code: String) {
        reportCode("${getBaseUrl()}StartStream", id, code)
    }

    fun stopStream(id: Long, code: String) {
        reportCode("${getBaseUrl()}StopStream", id, code)
    }

    fun streamHeartBeat(id: Long, code: String) {
        reportCode("${getBaseUrl()}StreamHeartBeat", id, code)
    }

    fun channelStreamsQuery(id: Long, code: String) {
        reportCode("${getBaseUrl()}ChannelStreamsQuery", id, code)
    }

    fun channelStreamsUpdate(id: Long, code: String) {
        reportCode("${getBaseUrl()}ChannelStreamsUpdate", id, code)
    }

    fun getToken(id: Long, code: String) {
        reportCode("${getBaseUrl()}GetToken", id, code)
    }

    fun getCdnStreamConfig(id: Long, code: String) {
        reportCode("${getBaseUrl()}GetCdnStreamConfig", id, code)
    }

    fun getPublishDefinition(id: Long, code: String) {
        reportCode("${getBaseUrl()}GetPublishDefinition", id, code)
    }
}
