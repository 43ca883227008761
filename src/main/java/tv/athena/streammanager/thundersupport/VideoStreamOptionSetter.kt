/*
 * Applies its stored option string via the engine's setParameters whenever invoked, returning the
 * engine's integer status code.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class VideoStreamOptionSetter(private val engine: ThunderEngine, private val customStreamOption:String):()->Int {
    override fun invoke(): Int {
        return engine.setParameters(customStreamOption)
    }
}
