/*
 * A cache controller with a fixed lifetime, three days unless another value is given, whose init
 * and receive hooks do nothing.
 */
package com.cynelix.core.config.cache;

import com.cynelix.core.config.Config;

import java.util.concurrent.TimeUnit;

public class TtlCacheController implements CacheController {
    /**
     * Three days in milliseconds: 3 × 86,400,000 = 259,200,000.
     */
    private static final long DEFAULT_TTL = TimeUnit.DAYS.toMillis(3);

    private long ttl;

    public TtlCacheController() {
        this(DEFAULT_TTL);
    }

    public TtlCacheController(long ttl) {
        this.ttl = ttl;
    }

    @Override
    public long getCacheTtl() {
        return ttl;
    }

    @Override
    public void onInit(Config config, Cache.Entry cacheEntry) {

    }

    @Override
    public void onReceive(Config config, Cache.Entry cacheEntry) {

    }
}
