/*
 * Supplies the cache lifetime and is told, with a config and its entry, when that entry is
 * initialised or received.
 */
package com.cynelix.core.config.cache;

import com.cynelix.core.config.Config;

public interface CacheController {
    /**
     * 返回缓存时长
     */
    long getCacheTtl();

    void onInit(Config config, Cache.Entry cacheEntry);
    void onReceive(Config config, Cache.Entry cacheEntry);
}
