/*
 * Defines the contract every config follows: a max and min bss code that identify it, a
 * subclass-defined Data object that parses the server's key-value maps, listener registration, and
 * the request message and retry policy the core sends. It extends CacheControllable so the
 * processor can load and store cached entries for it.
 */
package com.cynelix.core.config;

import androidx.annotation.NonNull;

import com.cynelix.core.config.cache.Cache;
import com.cynelix.core.config.cache.CacheControllable;
import com.cynelix.core.yyp.base.EntRetryPolicy;
import com.cynelix.core.yyp.base.IEntProtocol;

import java.util.List;
import java.util.Map;

/**
 * 配置接口
 */
public interface Config extends CacheControllable {
    /**
     * 获取配置代码, MaxBssCode + "-" + MinBssCode
     */
    String getBssCode();

    String getMinBssCode();

    BssCode.MaxEnum getMaxBssCode();

    /**
     * Extra key-value pairs copied into the outgoing request; AbstractConfig accepts null here.
     */
    Map<String, String> getExtendInfo();

    /**
     * 获取配置数据对象
     */
    Data getData();

    /**
     * 解析配置
     */
    void parseConfig(@NonNull Map<String, String> configs, @NonNull Map<String, String> extend, boolean fromCache);

    /**
     * 更新配置，强制请求
     */
    void update();

    /**
     * 添加一个配置变更监听器
     */
    void addConfigListener(ConfigListener listener);

    /**
     * 移除一个配置变更监听器
     */
    void removeConfigListener(ConfigListener listener);

    /**
     * 获取配置变更监听器列表
     */
    List<ConfigListener> getConfigListeners();

    //region 协议请求
    IEntProtocol getRequest();

    EntRetryPolicy getRequestRetryPolicy();

    //endregion

    //region 缓存处理

    /**
     * 获取缓存，可能为 null
     */
    @Override
    Cache getCache();
    //endregion

    /**
     * 配置数据对象，由继承者自行定义
     */
    interface Data {
        /**
         * 解析服务器返回的配置
         */
        void parse(@NonNull Map<String, String> configs, @NonNull Map<String, String> extend, boolean fromCache);
    }
}
