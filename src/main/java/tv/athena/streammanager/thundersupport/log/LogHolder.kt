/*
 * Holds the module's logger, which must be assigned before any logging call.
 */
package tv.athena.streammanager.thundersupport.log

import tv.athena.live.base.log.IAthLog

internal object LogHolder {
    lateinit var log: IAthLog
}
