/*
 * Acts as the single access point for injected dependencies by forwarding every property to a
 * provider given through setProvider. Each getter reads the provider again on every access, so
 * nothing is cached. A later setProvider call therefore changes what every following read returns.
 */
package tv.athena.livemedia.thunder.injects

import android.content.Context
import com.thunder.livesdk.ThunderEngine
import tv.athena.live.base.statistics.IStatistics
import tv.athena.livemedia.thunder.injects.user.IUser
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

object ThunderInjects : IInjects {

    /**
     * Must be set before any property is read, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mInjectsProvider: IInjects

    fun setProvider(injectsProvider: IInjects) {
        mInjectsProvider = injectsProvider
    }

    override val context: Context
        get() = mInjectsProvider.context

    override val appId: String
        get() = mInjectsProvider.appId

    override val thunderEngine: ThunderEngine
        get() = mInjectsProvider.thunderEngine

    override val user: IUser
        get() = mInjectsProvider.user

    override val thunderStreamManagerSupport: ThunderStreamManagerSupport
        get() = mInjectsProvider.thunderStreamManagerSupport

    override val statistics: IStatistics
        get() = mInjectsProvider.statistics
}
