// Stand-in for the service registry: finds the provider `<Interface>$$AxisBinder` beside an interface, builds the service once and hands it out.
package tv.athena.core.axis

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

object AxisServiceLocator {
    private const val TAG = "AxisServiceLocator"
    private const val BINDER_SUFFIX = "$\$AxisBinder"

    @JvmField
    val instance = this

    private val services = ConcurrentHashMap<Class<*>, Any>()

    /** The service for [clazz], or null when no provider stands beside the interface. */
    @JvmStatic
    fun <T> getService(clazz: Class<T>): T? {
        services[clazz]?.let { return clazz.cast(it) }
        synchronized(services) {
            services[clazz]?.let { return clazz.cast(it) }
            val service = build(clazz) ?: return null
            services[clazz] = service
            (service as? AxisLifecycle)?.init()
            return service
        }
    }

    @JvmStatic
    fun <T> get(clazz: Class<T>): T? = getService(clazz)

    @Suppress("UNCHECKED_CAST")
    private fun <T> build(clazz: Class<T>): T? {
        val binderClass = try {
            Class.forName(clazz.name + BINDER_SUFFIX, true, clazz.classLoader)
        } catch (e: ClassNotFoundException) {
            Log.w(TAG, "no provider for ${clazz.name}")
            return null
        }
        val provider = binderClass.getDeclaredConstructor().newInstance() as AxisProvider<T>
        return provider.buildAxisPoint(clazz)
    }
}
