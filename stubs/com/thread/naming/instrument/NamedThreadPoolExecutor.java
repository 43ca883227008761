// Stand-in for com.thread.naming.instrument.NamedThreadPoolExecutor: booster's ShadowThreadPoolExecutor, naming its threads.
package com.thread.naming.instrument;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class NamedThreadPoolExecutor extends com.didiglobal.booster.instrument.ShadowThreadPoolExecutor {
    public NamedThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                   BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, String prefix,
                                   boolean optimize) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, prefix, optimize);
    }
}
