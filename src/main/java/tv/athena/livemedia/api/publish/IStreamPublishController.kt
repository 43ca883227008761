/*
 * Declares the handle used to stop a stream publication that is running.
 */
package tv.athena.livemedia.api.publish

/**
 * 推流控制器.
 */
interface IStreamPublishController {
    fun stopStreamPublishing()
}
