package com.cynelix.core.config;

/**
 * Called on the processor's handler thread, after the config data has parsed the update.
 */
public interface ConfigListener {
    /**
     * @param fromCache true: 来自缓存，false: 来自网络请求
     */
    void onUpdate(Config config, boolean fromCache);
}
