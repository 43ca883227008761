package tv.athena.core.axis

/** A service that [AxisServiceLocator] starts when it first builds it. */
interface AxisLifecycle {
    fun init()

    fun unInit()
}
