/*
 * Supplies the base service's log settings: a new ServiceLog for each getLog call, an empty log
 * path, and Logcat output turned off.
 */
package tv.athena.service.impl.log

import com.yy.platform.baseservice.profile.LogProfile

/**
 *
 * 日志类型配置
 *
 */
class ServiceLogProfile: LogProfile {
    override fun getLog(): LogProfile.ILog {
        return ServiceLog()
    }

    override fun logPath(): String {
        return ""
    }

    override fun isLogCat(): Boolean {
        return false
    }
}
