/*
 * Provides a ConcurrentHashMap-backed implementation of Cache with lookup, insert and bulk removal
 * by predicate.
 */
package tv.athena.live.user.biz.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * 线程安全的缓存
 *
 */
class ConcurrentCache<K, V> : Cache<K, V> {
    private val caches = ConcurrentHashMap<K, V>()
    override fun get(key: K) = caches[key]

    /**
     * Returns the value just stored, not the previous mapping.
     */
    override fun put(key: K, value: V): V? {
        caches[key] = value
        return value
    }

    /**
     * ConcurrentHashMap iteration tolerates removal during the loop. The return value counts the
     * entries matched and removed.
     */
    override fun removeAll(predicate: (K, V) -> Boolean): Int {
        var listIndex = 0
        caches.entries.forEach {
            if (predicate.invoke(it.key, it.value)) {
                caches.remove(it.key)
                ++listIndex
            }
        }
        return listIndex
    }
}
