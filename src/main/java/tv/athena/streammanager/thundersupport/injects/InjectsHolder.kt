/*
 * Process-wide IInjects that forwards every property read to a provider installed through
 * setProvider.
 */
package tv.athena.streammanager.thundersupport.injects

import com.thunder.livesdk.ThunderEngine
import tv.athena.live.base.statistics.IStatistics
import tv.athena.streammanager.api.IStreamManager

internal object InjectsHolder:IInjects {
    /**
     * Reading any property before setProvider has run throws UninitializedPropertyAccessException,
     * since this is lateinit.
     */
    private lateinit var mInjectsProvider: IInjects
    /**
     * A later call replaces the provider, and because each getter delegates on every access, all
     * later reads see the new one.
     */
    fun setProvider(injectsProvider: IInjects) {
        mInjectsProvider = injectsProvider
    }

    override val streamManager: IStreamManager
        get() = mInjectsProvider.streamManager
    override val appId: String
        get() = mInjectsProvider.appId
    override val uid: String
        get() = mInjectsProvider.uid
    override val liveBzType: Int
        get() = mInjectsProvider.liveBzType
    override val thunderEngine: ThunderEngine
        get() = mInjectsProvider.thunderEngine
    override val statistics: IStatistics
        get() = mInjectsProvider.statistics
}
