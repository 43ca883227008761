/*
 * Stops audio publishing by passing true to stopLocalAudioStream, which undoes the false passed by
 * publishAudioStream. The ExecuteResult is discarded, so callers receive no result.
 */
package tv.athena.livemedia.thunder.publish

import tv.athena.livemedia.api.publish.IStreamPublishController
import tv.athena.livemedia.thunder.execute.execute
import tv.athena.livemedia.thunder.injects.ThunderInjects

class ThunderStreamPublishController : IStreamPublishController {

    private val engine
        get() = ThunderInjects.thunderEngine

    override fun stopStreamPublishing() {
        "stop audio stream publishing".execute {
            engine.stopLocalAudioStream(true)
        }
    }
}
