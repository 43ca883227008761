/*
 * Invoking it applies the stored group subscribe option through setParameters and yields the
 * engine's raw return code.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine

internal class GroupSubscribeOptionSetter(private val engine: ThunderEngine, private val subscribeGroupOption:String):()->Int {
    override fun invoke(): Int {
        return  engine.setParameters(subscribeGroupOption)
    }

}
