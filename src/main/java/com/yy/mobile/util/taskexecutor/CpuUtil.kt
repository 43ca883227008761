package com.yy.mobile.util.taskexecutor

object CpuUtil {
    /**
     * The processors available to the VM, at least 1.
     */
    @JvmStatic
    @JvmName("getCpuCount")
    fun cpuCount(): Int = Runtime.getRuntime().availableProcessors().coerceAtLeast(1)
}
