package tv.athena.core.axis

/**
 * Builds the implementation of one service interface. The provider of interface `a.b.IFoo` is the
 * class `a.b.IFoo$$AxisBinder`, which [AxisServiceLocator] finds by that name.
 */
interface AxisProvider<T> {
    fun buildAxisPoint(clazz: Class<T>?): T
}
