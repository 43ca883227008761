package tv.athena.live.player.api.gslb

import android.app.Application

/**
 * What the GSLB DNS service is started with.
 */
class GslbParams(val application: Application?, val gslbAppId: String?, val logEnabled: Boolean)
