/*
 * Forwards each base-service log line to KLog at info level under the tag Service. A null line
 * becomes an empty string.
 */
package tv.athena.service.impl.log

import com.yy.platform.baseservice.profile.LogProfile
import tv.athena.klog.api.KLog

/**
 *
 * 日志输出到KLog
 *
 */
class ServiceLog : LogProfile.ILog {
    override fun outputLog(msg: String?) {
        KLog.i("Service", msg ?: "")
    }
}
