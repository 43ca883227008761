/*
 * Gives access to an object's cache, its current entry, its key within the cache, and its lifetime
 * controller.
 */
package com.cynelix.core.config.cache;

public interface CacheControllable {

    Cache.Entry getCacheEntry();

    void setCacheEntry(Cache.Entry cacheEntry);

    Cache getCache();

    void setCache(Cache cache);

    String getCacheKey();

    CacheController getCacheController();

    void setCacheController(CacheController cacheController);
}
