/*
 * Forwards every IInjects value to one implementation that the host registers through
 * setInjectProvider. Each getter reads that implementation on every call, so a later registration
 * changes what later reads return.
 */
package tv.athena.live.hmr.base.inject

import android.content.Context
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.hmr.base.strategy.LogStrategy

object InjectProvider: IInjects  {

    /**
     * Any property read before setInjectProvider runs throws, because this lateinit is still
     * unset.
     */
    private lateinit var mInjectProvider: IInjects

    fun setInjectProvider(injectProvider: IInjects) {
        mInjectProvider = injectProvider
    }

    override val appContext: Context
        get() = mInjectProvider.appContext

    override val appId: Long
        get() = mInjectProvider.appId

    override val region: String
        get() = mInjectProvider.region

    override val logStrategy: LogStrategy
        get() = mInjectProvider.logStrategy

    override val statistics: IStatistics
        get() = mInjectProvider.statistics

}
