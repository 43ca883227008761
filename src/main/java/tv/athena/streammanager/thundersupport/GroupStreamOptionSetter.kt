/*
 * Function object that passes its stored option string to the engine's setParameters and returns
 * the integer result.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class GroupStreamOptionSetter(private val engine: ThunderEngine, private val customStreamOption:String):()->Int {
    override fun invoke(): Int {
        return engine.setParameters(customStreamOption)
    }

}
