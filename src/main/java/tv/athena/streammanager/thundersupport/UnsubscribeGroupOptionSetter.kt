/*
 * Stores an engine and option string; each invoke sends that string through setParameters and
 * returns its code.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class UnsubscribeGroupOptionSetter(private val engine: ThunderEngine, private val subscribeGroupOption:String):()->Int {
    override fun invoke(): Int {
        return  engine.setParameters(subscribeGroupOption)
    }

}
