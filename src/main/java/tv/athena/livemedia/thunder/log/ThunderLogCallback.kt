/*
 * Routes Thunder SDK log lines into SLog by level: 1 goes to debug, 3 to warn, 4 to error and any
 * other level to info; SLog must be initialized first.
 */
package tv.athena.livemedia.thunder.log

import com.thunder.livesdk.IThunderLogCallback

/**
 * @Description 日志回调
 */
class ThunderLogCallback : IThunderLogCallback {
    override fun onThunderLogWithLevel(level: Int, tag: String, msg: String) {
        when (level) {
            1 -> SLog.d(tag, msg)
            3 -> SLog.w(tag, msg)
            4 -> SLog.e(tag, msg)
            else -> SLog.i(tag, msg)
        }
    }
}
