package tv.athena.core.axis

import java.util.concurrent.ConcurrentHashMap

/**
 * Gives the one implementation of a service interface: built on the first request by the
 * interface's [AxisProvider] (the class named after the interface with `$$AxisBinder`), started
 * if it is an [AxisLifecycle], and kept for later requests. Null when the interface has no provider.
 */
object AxisServiceLocator {
    @JvmField
    val instance: AxisServiceLocator = this

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(clazz: Class<T>): T? {
        services[clazz]?.let { return it as T }
        synchronized(services) {
            services[clazz]?.let { return it as T }
            val provider = try {
                Class.forName(clazz.name + "\$\$AxisBinder").getDeclaredConstructor().newInstance() as AxisProvider<T>
            } catch (e: ClassNotFoundException) {
                return null
            }
            val service = provider.buildAxisPoint(clazz) ?: return null
            (service as? AxisLifecycle)?.init()
            services[clazz] = service
            return service
        }
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>): T? = getService(clazz)
}
