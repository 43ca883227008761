package tv.athena.livemedia.thunder.log

import tv.athena.live.base.log.IAthLog

/**
 * @Description 日志类
 */
lateinit var SLog: IAthLog
