// Stand-in for com.thread.pool.executor.NamedThreadPoolExecutor: booster's ShadowThreadPoolExecutor, naming its threads.
package com.thread.pool.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class NamedThreadPoolExecutor extends com.didiglobal.booster.instrument.ShadowThreadPoolExecutor {
    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, String prefix, boolean optimize) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, prefix, optimize);
    }
}
