/*
 * Keeps one instance of each config class, created on the first getConfig call, and indexes those
 * instances by bss code so server messages reach every config that shares a code. Creating a
 * config attaches the shared disk cache, enqueues a network request and schedules a cache load on
 * the processor. Responses with result 0 are applied to each matching config and then written to
 * cache, while broadcasts trigger a fresh request after a random delay within the given interval.
 * Connection-state events mark the processor ready or not ready, which decides when queued
 * requests are sent.
 */
package com.cynelix.core.config.impl;

import com.cynelix.core.config.Config;
import com.cynelix.core.config.IConfigCore;
import com.cynelix.core.config.cache.Cache;
import com.cynelix.core.config.cache.CacheStore;
import com.cynelix.core.config.mob.MobConfigProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.annotation.Observe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.random.Random;

/**
 * 配置核心
 */
public class ConfigCoreImpl implements IConfigCore {

    /**
     * Several config classes may share one bss code; each list is copy-on-write, so response
     * handling can iterate it while getConfig adds to it.
     */
    private Map<String, List<Config>> configsByBssCode = new ConcurrentHashMap<>();
    private Map<Class<? extends Config>, Config> configsByClass = new ConcurrentHashMap<>();
    private Cache cache;
    private ConfigProcessor processor;

    /**
     * Runs once, on the first getInstance call; registering as an observer here is what routes
     * client events to the handlers below.
     */
    private ConfigCoreImpl() {
        LogHelper.logVerbose("ConfigCore", "ConfigCore constructor");
        NotificationCenter.INSTANCE.addObserver(this);
        MobConfigProtocols.warmUp();
        init();
    }

    /**
     * The JVM initializes this holder class once, on first access, which yields a single instance
     * without explicit locking.
     */
    private static class InstanceHolder {
        public static ConfigCoreImpl INSTANCE = new ConfigCoreImpl();
    }

    public static IConfigCore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void init() {
        // Must exist before any getConfig call, because getConfig attaches this store to each new
        // config.
        cache = new CacheStore(BasicConfig.getInstance().getCacheDir());
        cache.initialize();
        processor = new ConfigProcessor("ConfigProcessor");
        processor.start();

        // 默认为非就绪状态。
        if (EntCoreManager.getMainEntCore().getSvcConnectState() != IEntClient.SvcConnectState.STATE_READY) {
            processor.markNotReady();
        }
    }

    //region Event Handler

    @Observe(cls = IEntClient.class)
    public void onReceive(IEntProtocol msg) {
        if (msg == null)
            return;
        if (msg instanceof MobConfigProtocols.ResponseMsg) {
            LogHelper.logVerbose("ConfigCore", "onReceive: " + msg);
            handleConfigResponse((MobConfigProtocols.ResponseMsg) msg);
        } else if (msg instanceof MobConfigProtocols.BroadcastMsg) {
            LogHelper.logVerbose("ConfigCore", "onReceive: " + msg);
            handleConfigPush((MobConfigProtocols.BroadcastMsg) msg);
        }
    }

    @Observe(cls = IEntClient.class)
    public void onError(IEntProtocol msg, EntError error) {
    }

    @Observe(cls = IEntClient.class)
    public void onSvcConnectChange(IEntClient.SvcConnectState svcConnectState) {
        LogHelper.logVerbose("ConfigCore", "onSvcConnectChange: " + svcConnectState);
        if (svcConnectState == IEntClient.SvcConnectState.STATE_READY) {
            processor.markReady();
        } else {
            processor.markNotReady();
        }
    }

    private void handleConfigResponse(MobConfigProtocols.ResponseMsg response) {
        // Any non-zero result drops the response, leaving configs on their current or cached
        // values.
        if (response.result.intValue() != 0)
            return;

        // Null maps are replaced with empty ones because parse and the cache entry expect non-null
        // maps.
        if (response.configs == null)
            response.configs = new HashMap<>();

        if (response.extendInfo == null)
            response.extendInfo = new HashMap<>();

        // Get Config List By Bss Code
        List<Config> configs = configsByBssCode.get(response.bssCode);
        // Responses for a bss code with no registered config are ignored.
        if (configs == null)
            return;
        for (Config config : configs) {
            if (config != null) {
                // Both tasks are posted to the same handler thread, so the response is parsed and
                // listeners are told before the entry is stored.
                processor.scheduleResponse(response, config);
                processor.scheduleCacheStore(response, config);
            }
        }
    }

    private void handleConfigPush(MobConfigProtocols.BroadcastMsg response) {
        List<Config> configs = configsByBssCode.get(response.bssCode);
        // Only the first config for the code is requested; since responses are dispatched by bss
        // code, the reply reaches every config in the list.
        if (configs != null && configs.size() > 0) {
            Config config = configs.get(0);
            int delay = response.interval.intValue();
            if (delay > 0) {
                // Spreads requests over the interval. With an interval of 30, the delay is a
                // random value from 0 up to, but not including, 30000 ms.
                long delayMs = Random.Default.nextLong(0L, delay * 1000);
                TaskRunner.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConfigCoreImpl.this.requestConfig(config);
                    }
                }, delayMs);
                LogHelper.logVerbose("ConfigCore", "onReceiveConfigBc bssCode:" + response.bssCode + ", request delay:" + delayMs);
            } else {
                // A zero or negative interval requests at once.
                ConfigCoreImpl.this.requestConfig(config);
            }
        }
    }

    //endregion

    @Override
    public <T extends Config> T getConfig(Class<T> configClass) {
        // check parameter
        if (configClass == null) {
            return null;
        }
        // load Config from cache
        Config config = configsByClass.get(configClass);
        // The unlocked get serves the common case, and the recheck under the class lock stops two
        // threads from creating the same config.
        if (config == null) {
            synchronized (ConfigCoreImpl.class) {
                config = configsByClass.get(configClass);
                if (config == null) {
                    try {
                        // Needs an accessible no-argument constructor; any exception in this block
                        // is logged, and if construction itself fails, null is returned.
                        config = configClass.newInstance();
                        // cache the config
                        configsByClass.put(configClass, config);

                        // map by bss code
                        List<Config> configs = configsByBssCode.get(config.getBssCode());
                        if (configs == null) {
                            configs = new CopyOnWriteArrayList<>();
                            configsByBssCode.put(config.getBssCode(), configs);
                        }
                        configs.add(config);

                        // Config cache
                        config.setCache(cache);

                        // send config request
                        requestConfig(config);
                        // The cache load runs on the processor's handler thread, where responses
                        // are also applied, so the two never run at the same time.
                        processor.scheduleCacheLoad(config);
                    } catch (Throwable th) {
                        LogHelper.logError("ConfigCore", th);
                    }
                }
            }
        }

        // The map only holds instances created from their own key class, so the cast to T matches.
        return (T) config;
    }

    @Override
    public void requestConfig(Config config) {
        if (config == null) {
            return;
        }
        // Null configs are ignored; otherwise each call adds a queue entry, so repeated calls send
        // repeated requests.
        processor.enqueue(config);
    }

}
