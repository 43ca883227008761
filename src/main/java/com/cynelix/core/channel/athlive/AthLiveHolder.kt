/*
 * Builds the statistics handler and the service once, then hands them to ChannelModule along with
 * a uid provider. Kotlin runs the init block on first access to the object, so the first call to
 * any member, warmUp included, does the setup.
 */
package com.cynelix.core.channel.athlive

import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelLog
import com.yy.common.util.Utils
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.impl.service.AthServiceNServiceImpl
import tv.athena.live.impl.statistics.createMetricsHandler
import tv.athena.live.impl.statistics.HiidoStatistics
import tv.athena.live.service.ChannelModule

object AthLiveHolder {

    private val statistics: IStatistics
    private val athService: IAthService

    init {
        // serialId is taken once at init, so a later login does not change it. uidProvider and the
        // ChannelModule lambda read the uid again on every call.
        val serialId = InternationalAuthCore.getInstance().uid.toString()
        val sdkVersion = "5.8.0"
        val uidProvider = { InternationalAuthCore.getInstance().uid }
        val handler = createMetricsHandler(serialId, sdkVersion)
        statistics = HiidoStatistics(uidProvider, handler)
        athService = AthServiceNServiceImpl(Utils.getContext(), serialId, sdkVersion, null)
        ChannelModule.initialize(
            serialId,
            {
                // Fall back to the anonymous uid when not logged in
                if (InternationalAuthCore.getInstance().uid > 0) {
                    InternationalAuthCore.getInstance().uid
                } else {
                    InternationalAuthCore.getInstance().getAnonymousUid()
                }
            },
            athService,
            Utils.getContext(),
            ChannelLog(),
            statistics
        )
    }

    fun getAthService() = athService
    fun getStatistics() = statistics

    /**
     * The body is empty, but calling it makes the init block run early.
     */
    fun warmUp() {
    }
}
