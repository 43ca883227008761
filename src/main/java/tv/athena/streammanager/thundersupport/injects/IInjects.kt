/*
 * Declares what the host must supply: stream manager, app and user ids, business type, engine and
 * statistics.
 */
package tv.athena.streammanager.thundersupport.injects

import com.thunder.livesdk.ThunderEngine
import tv.athena.live.base.statistics.IStatistics
import tv.athena.streammanager.api.IStreamManager

interface IInjects {


    val streamManager: IStreamManager

    val appId: String
    val uid: String


    val liveBzType: Int


    val thunderEngine: ThunderEngine

    val statistics: IStatistics
}
