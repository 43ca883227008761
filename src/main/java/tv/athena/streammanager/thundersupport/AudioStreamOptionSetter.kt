/*
 * Wraps one engine setParameters call with a fixed option string as a function returning the
 * engine's code.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class AudioStreamOptionSetter(private val engine: ThunderEngine, private val customStreamOption:String):()->Int {
    override fun invoke(): Int {
        return engine.setParameters(customStreamOption)
    }
}
