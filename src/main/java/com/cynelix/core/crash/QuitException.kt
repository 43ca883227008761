package com.cynelix.core.crash

/**
 * Thrown by QuitRunnable so that MainThreadCrashCatcher's guard loop returns.
 */
class QuitException(message: String?) : RuntimeException(message)
