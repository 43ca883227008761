/*
 * Stops video publishing by passing true to stopLocalVideoStream, which undoes the false passed by
 * publishVideoStream. The ExecuteResult is discarded rather than returned.
 */
package tv.athena.livemedia.thunder.publish

import tv.athena.livemedia.api.publish.IStreamPublishController
import tv.athena.livemedia.thunder.execute.execute
import tv.athena.livemedia.thunder.injects.ThunderInjects

class ThunderVideoPublishController : IStreamPublishController {

    private val engine
        get() = ThunderInjects.thunderEngine

    override fun stopStreamPublishing() {
        "stop video stream publishing".execute {
            engine.stopLocalVideoStream(true)
        }
    }
}
