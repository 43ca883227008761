/*
 * Runs config work on two background threads. A request thread takes configs from a blocking queue
 * and sends their request messages while the ready flag is set. A handler thread applies
 * responses, loads cached entries and stores new ones, so all parsing and listener callbacks run
 * there one task at a time, in post order. start must run before any schedule method because it
 * creates the handler, and markReady and markNotReady gate only the sending of queued requests.
 */
package com.cynelix.core.config.impl;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.cynelix.core.config.Config;
import com.cynelix.core.config.ConfigListener;
import com.cynelix.core.config.cache.Cache;
import com.cynelix.core.config.cache.CacheController;
import com.cynelix.core.config.mob.MobConfigProtocols;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.didiglobal.booster.instrument.ShadowThread;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.SafeDispatchHandler;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigProcessor {
    /** 队列中会缓存请求的 Config */
    protected final BlockingQueue<Config> requestQueue = new LinkedBlockingQueue<>();
    /**
     * Starts false and is set true by start; it is also the monitor the request thread waits on,
     * so markReady notifies under it to wake a waiting sender.
     */
    private final AtomicBoolean readyFlag = new AtomicBoolean(false);
    private Handler handler;
    private RequestThread requestThread;
    private HandlerThread handlerThread;

    public ConfigProcessor(String name) {
        requestThread = new RequestThread(name, this, requestQueue);
        handlerThread = new ShadowHandlerThread(name + "Cache", "\u200bcom.onepiece.core.config.impl.ConfigProcessor");
    }

    public void start() {
        // Set before the threads start, so requests go out at once unless the caller then marks
        // the processor not ready.
        readyFlag.set(true);
        ShadowThread.setThreadName(requestThread, "\u200bcom.onepiece.core.config.impl.ConfigProcessor").start();
        handlerThread.start();
        // getLooper blocks until the started HandlerThread has prepared its looper, and the
        // schedule methods depend on this handler.
        handler = new SafeDispatchHandler(handlerThread.getLooper());
    }

    public void markReady() {
        synchronized (readyFlag) {
            readyFlag.set(true);
            readyFlag.notifyAll();
        }
    }

    /**
     * Clearing needs no notify, because the request thread checks the flag before each send.
     */
    public void markNotReady() {
        readyFlag.set(false);
    }

    public AtomicBoolean getReadyFlag() {
        return readyFlag;
    }

    public void enqueue(Config config) {
        requestQueue.add(config);
    }

    public void scheduleCacheLoad(final Config config) {
        // Skipped when no cache is attached to the config, such as before getConfig has set the
        // shared store.
        if (config.getCacheController() == null || config.getCache() == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheController controller = config.getCacheController();
                if (controller == null)
                    return;
                Cache.Entry entry = config.getCache().get(config.getCacheKey());
                // Missing or expired entries are ignored, leaving the config on its defaults until
                // the network response arrives.
                if (entry == null || entry.isExpired())
                    return;

                // Apply Config
                controller.onInit(config, entry);
                applyConfig(config, entry.configs, entry.extend, true);
                config.setCacheEntry(entry);
            }
        });
    }

    public void scheduleCacheStore(final MobConfigProtocols.ResponseMsg response, final Config config) {
        if (config.getCacheController() == null || config.getCache() == null)
            return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                CacheController controller = config.getCacheController();
                if (controller == null)
                    return;
                // The entry holds the response's own maps, and its TTL comes from the controller
                // when the entry is stored.
                Cache.Entry entry = new Cache.Entry();
                entry.bssCode = response.bssCode;
                entry.bssVersion = response.bssVersion.longValue();
                entry.configs = response.configs;
                entry.extend = response.extendInfo;
                entry.setTtl(controller.getCacheTtl());
                // The controller is notified before the entry is written to the cache under the
                // config's cache key.
                controller.onReceive(config, entry);
                config.setCacheEntry(entry);
                config.getCache().put(config.getCacheKey(), entry);
            }
        });
    }

    public void scheduleResponse(final MobConfigProtocols.ResponseMsg response, final Config config) {
        // There are no cache checks here, so responses are applied even to configs without a
        // cache.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyConfig(config, response.configs, response.extendInfo, false);
            }
        });
    }

    /**
     * Parsing comes before the listeners, so each onUpdate sees the new data; an exception from
     * parse or from a listener stops the remaining listeners.
     */
    private void applyConfig(Config config, @NonNull Map<String, String> configs, @NonNull Map<String, String> extend, boolean fromCache) {
        // 应用配置
        config.parseConfig(configs, extend, fromCache);
        // 通知配置使用者
        if (config.getConfigListeners() != null) {
            for (ConfigListener listener : config.getConfigListeners()) {
                listener.onUpdate(config, fromCache);
            }
        }
    }

    /**
     * Loops forever: it blocks on take until a config arrives, waits on the ready flag while the
     * flag is false, then sends that config's request with its retry policy.
     */
    private class RequestThread extends Thread {

        private ConfigProcessor processor;
        private BlockingQueue<Config> requestQueue;

        RequestThread(String name, ConfigProcessor processor, BlockingQueue<Config> requestQueue) {
            super(ShadowThread.makeThreadName(name + "Request", "\u200bcom.onepiece.core.config.impl.ConfigProcessor$RequestThread"));
            this.processor = processor;
            this.requestQueue = requestQueue;
        }

        @Override
        public void run() {
            Config next = null;
            do {
                try {
                    next = requestQueue.take();
                } catch (InterruptedException e) {
                    LogHelper.logWarn(this, "take from queue error! " + e);
                }
                if (next != null) {
                    // 如果尚未准备好，等待资源就绪。
                    synchronized (processor.getReadyFlag()) {
                        // Waits until the flag is set. After any wakeup the flag is checked
                        // again.
                        while (!processor.getReadyFlag().get()) {
                            try {
                                processor.getReadyFlag().wait();
                            } catch (InterruptedException e) {
                                LogHelper.logWarn(this, "processor wait error! " + e);
                            }
                        }
                    }
                    // The send happens outside the lock, so markReady never waits on it.
                    EntCoreManager.getMainEntCore().send(next.getRequest(), next.getRequestRetryPolicy());
                }
            } while(true);
        }
    }
}
