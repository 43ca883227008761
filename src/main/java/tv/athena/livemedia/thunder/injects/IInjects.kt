/*
 * Declares what the Thunder module needs from outside: the Android context, the app id, the
 * Thunder engine, stream manager support, the current user and statistics. ThunderInjects forwards
 * each of these to an implementation of this interface.
 */
package tv.athena.livemedia.thunder.injects

import android.content.Context
import com.thunder.livesdk.ThunderEngine
import tv.athena.live.base.statistics.IStatistics
import tv.athena.livemedia.thunder.injects.user.IUser
import tv.athena.streammanager.thundersupport.ThunderStreamManagerSupport

interface IInjects {

    val context: Context

    val appId: String

    val thunderEngine: ThunderEngine

    val thunderStreamManagerSupport: ThunderStreamManagerSupport

    val user: IUser

    val statistics: IStatistics

}
