/*
 * Lists the host-supplied values this module needs: app context, app id, region, logging strategy
 * and statistics sink.
 */
package tv.athena.live.hmr.base.inject

import android.content.Context
import tv.athena.live.base.statistics.IStatistics
import tv.athena.live.hmr.base.strategy.LogStrategy

interface IInjects {
    val appContext: Context
    val appId: Long
    val region: String
    val logStrategy: LogStrategy

    val statistics: IStatistics
}
