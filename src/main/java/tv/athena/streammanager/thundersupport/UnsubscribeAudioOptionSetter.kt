/*
 * Function object whose invocation sends its option string to setParameters, returning the
 * engine's integer status unchanged.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class UnsubscribeAudioOptionSetter(private val engine: ThunderEngine, private val customStreamOption:String):()->Int {
    override fun invoke(): Int{
        return engine.setParameters(customStreamOption)
    }
}
