// Stand-in for com.thread.naming.instrument.NamedExecutors: executors with named threads, from booster's ShadowExecutors.
package com.thread.naming.instrument;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class NamedExecutors {
    public static ExecutorService newSingleThreadExecutor(ThreadFactory factory, String prefix) {
        return com.didiglobal.booster.instrument.ShadowExecutors.newSingleThreadExecutor(factory, prefix);
    }

    public static ScheduledExecutorService newScheduledThreadPool(int corePoolSize, ThreadFactory factory, String prefix) {
        return com.didiglobal.booster.instrument.ShadowExecutors.newScheduledThreadPool(corePoolSize, factory, prefix);
    }
}
