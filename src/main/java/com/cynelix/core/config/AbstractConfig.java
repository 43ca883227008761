/*
 * Provides the shared behaviour for a config. The bss code and the cache key both join the max
 * code's name and the min code with a hyphen. Parsing is handed to the subclass's Data object, and
 * update passes the config to the ConfigCoreImpl singleton to be requested. The request message,
 * retry policy and cache controller are each created on first access and then reused, so the
 * request's device and network fields reflect the state at that first call. Listeners live in a
 * copy-on-write list that the processor walks when applying configs, while the cache and cache
 * entry are plain fields set by the core and the processor.
 */
package com.cynelix.core.config;

import android.os.Build;

import androidx.annotation.NonNull;

import com.cynelix.core.config.cache.Cache;
import com.cynelix.core.config.cache.CacheController;
import com.cynelix.core.config.cache.TtlCacheController;
import com.cynelix.core.config.impl.ConfigCoreImpl;
import com.cynelix.core.config.mob.MobConfigProtocols;
import com.cynelix.core.yyp.base.EntRetryPolicy;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.retry.BackoffRetryPolicy;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.VersionInfoUtil;
import com.yy.common.yyp.Int64;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 配置抽象类
 */
public abstract class AbstractConfig implements Config {

    /**
     * Built once by createRequest on the first getRequest call; later calls return the same
     * message, so values such as the network type are never refreshed.
     */
    private MobConfigProtocols.RequestMsg request;
    private EntRetryPolicy requestRetryPolicy;
    /**
     * Copy-on-write, so listeners can be added or removed while applyConfig iterates the list on
     * the processor's handler thread without a concurrent modification error.
     */
    private List<ConfigListener> configListeners = new CopyOnWriteArrayList<>();
    /**
     * The shared store attached by ConfigCoreImpl.getConfig; while it is null, the processor skips
     * cache load and store for this config.
     */
    private Cache cache;
    private CacheController cacheController;
    /**
     * The last entry applied from cache or built from a network response, set by the processor
     * after each of those tasks.
     */
    private Cache.Entry cacheEntry;


    @Override
    public abstract BssCode.MaxEnum getMaxBssCode();

    @Override
    public abstract String getMinBssCode();

    /**
     * 获取配置代码, MaxBssCode + "-" + MinBssCode
     */
    @Override
    public final String getBssCode() {
        // For example, a max code of mob and a min code of home give "mob-home"; ConfigCoreImpl
        // groups configs by this string and matches response bss codes against it.
        return getMaxBssCode().name() + "-" + getMinBssCode();
    }

    @Override
    public Map<String, String> getExtendInfo() {
        // Subclasses override this to add extra request fields; null or an empty map leaves the
        // request's extendInfo untouched.
        return null;
    }

    @Override
    public abstract Data getData();

    @Override
    public void parseConfig(@NonNull Map<String, String> configs, @NonNull Map<String, String> extend, boolean fromCache) {
        // Fails with a clear message instead of a NullPointerException; getData is called twice,
        // and parsing goes to the object returned by the second call.
        if (this.getData() == null) {
            throw new IllegalStateException("Config.getData must not return null!");
        }
        this.getData().parse(configs, extend, fromCache);
    }

    @Override
    public void update() {
        // Only enqueues the config; the processor's request thread sends it once the connection is
        // marked ready.
        ConfigCoreImpl.getInstance().requestConfig(this);
    }

    @Override
    public void addConfigListener(ConfigListener listener) {
        configListeners.add(listener);
    }

    @Override
    public void removeConfigListener(ConfigListener listener) {
        configListeners.remove(listener);
    }

    @Override
    public List<ConfigListener> getConfigListeners() {
        // Returns the live list rather than a copy, so callers see and can change the registered
        // listeners.
        return configListeners;
    }

    //region 协议请求
    @Override
    public IEntProtocol getRequest() {
        // Because the message is cached, a change in getExtendInfo after the first call is not
        // sent.
        if (request == null) {
            request = createRequest();
        }
        return request;
    }

    @Override
    public EntRetryPolicy getRequestRetryPolicy() {
        if (requestRetryPolicy == null) {
            // Defaults to a BackoffRetryPolicy; the request thread passes this policy with every
            // send of this config.
            requestRetryPolicy = new BackoffRetryPolicy();
        }
        return requestRetryPolicy;
    }
    //endregion

    //region 缓存处理

    @Override
    public void setCache(Cache cache) {
        this.cache = cache;
    }

    @Override
    public Cache getCache() {
        return cache;
    }

    @Override
    public void setCacheEntry(Cache.Entry entry) {
        this.cacheEntry = entry;
    }

    @Override
    public Cache.Entry getCacheEntry() {
        return cacheEntry;
    }

    @Override
    public void setCacheController(CacheController controller) {
        this.cacheController = controller;
    }

    @Override
    public CacheController getCacheController() {
        if (cacheController == null) {
            // Falls back to a TtlCacheController, so the processor's null-controller checks only
            // stop work if a subclass overrides this method to return null.
            cacheController = new TtlCacheController();
        }
        return cacheController;
    }

    @Override
    public String getCacheKey() {
        // Same string as getBssCode, so each bss code has its own cache entry.
        return getMaxBssCode().name() + "-" + getMinBssCode();
    }
    //endregion

    private MobConfigProtocols.RequestMsg createRequest() {
        MobConfigProtocols.RequestMsg request = new MobConfigProtocols.RequestMsg();
        request.bssCode = getBssCode();
        // Always sent as version 0; the cached entry's bssVersion is not fed back into this
        // message.
        request.bssVersion = new Int64(0);
        request.bssMode = "all"; // 全配置参数
        request.version = VersionInfoUtil.getLocalVersion(BasicConfig.getInstance().getAppContext()).getVersionName(); // 包的版本号
        request.client = "android"; // 平台
        request.osVersion = Build.VERSION.RELEASE; // 平台版本
        request.market = ChannelUtil.getChannel(BasicConfig.getInstance().getAppContext()); // 渠道号
        request.isp = NetworkUtils.getOperatorName(BasicConfig.getInstance().getAppContext()); //运营商
        // Sent as the string "true" or "false", produced by String.valueOf on the boolean.
        request.net = String.valueOf(NetworkUtils.isWifiActive(BasicConfig.getInstance().getAppContext())); //wifi yes or no
        request.model = Build.MODEL; // 手机型号
        // getExtendInfo is called up to three times here, so an override should return the same
        // contents on each call.
        if (getExtendInfo() != null && getExtendInfo().size() > 0) {
            request.extendInfo.putAll(getExtendInfo());
        }
        return request;
    }

}
