/*
 * A publish outcome is either a controller for the running stream or an error code with a message.
 */
package tv.athena.livemedia.api.publish

/**
 * 流推送结果.
 */
sealed class StreamPublishResult {
    data class Success(val streamPublishController: IStreamPublishController) : StreamPublishResult()
    data class Failure(val errorCode: Int, val errorMessage: String) : StreamPublishResult()
}
