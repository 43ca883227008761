/*
 * Creates and caches one implementation per request API interface, loaded by reflection from a
 * class named after the interface with an _Impl suffix.
 */
package tv.athena.live.request

import java.util.concurrent.ConcurrentHashMap
import tv.athena.live.base.service.IAthService

object RequestApiFactory {
    private val apiCache = ConcurrentHashMap<Class<out IRequestApi>, IRequestApi>()

    /**
     * Returns the cached api instance, creating the generated "<Api>_Impl" class by reflection if needed.
     */
    fun <T : IRequestApi> getOrCreate(
        clazz: Class<T>,
        iAthService: () -> IAthService,
        headers: () -> Map<String, String>
    ): T? {
        var requestApi = apiCache[clazz]
        if (requestApi == null) {
            // Locking on the interface class and reading the map again lets only one thread build
            // each implementation.
            synchronized(clazz) {
                try {
                    requestApi = apiCache[clazz]
                    if (requestApi == null) {
                        // The constructor is matched by the first interface each passed lambda
                        // object implements.
                        requestApi = Class.forName(clazz.canonicalName + "_Impl")
                            .getConstructor(
                                iAthService.javaClass.interfaces[0],
                                headers.javaClass.interfaces[0]
                            )
                            .newInstance(iAthService, headers) as IRequestApi
                        apiCache[clazz] = requestApi!!
                    }
                } catch (e: Exception) {
                    // Any failure is printed and returns null, and nothing is cached, so a later
                    // call tries again.
                    e.printStackTrace()
                    return null
                }

            }
        }

        @Suppress("UNCHECKED_CAST")
        return requestApi as? T
    }

}
