package tv.athena.klog.api

/** Told when a flush of the log files has finished. */
interface IKLogFlush {
    fun callback(finished: Boolean)
}
