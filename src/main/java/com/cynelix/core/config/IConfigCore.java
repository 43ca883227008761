/*
 * Looks up configs by class and forces a config request.
 */
package com.cynelix.core.config;

public interface IConfigCore {
    <T extends Config> T getConfig(Class<T> configClass);

    /**
     * 请求配置信息[强制请求]
     */
    void requestConfig(Config config);
}
