package tv.athena.live.user.biz.cache

/**
 * A key-value cache: get, put, and removal of the entries a predicate picks.
 */
interface Cache<K, V> {
    fun get(key: K): V?

    fun put(key: K, value: V): V?

    /**
     * Removes every entry the predicate accepts and returns how many were removed.
     */
    fun removeAll(predicate: (K, V) -> Boolean): Int
}
