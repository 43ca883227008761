package com.yy.common.mLog

/** Logs a warning tagged with the receiver's class name. */
fun Any.logWarn(msg: String) = LogHelper.logWarn(javaClass.simpleName, msg)
