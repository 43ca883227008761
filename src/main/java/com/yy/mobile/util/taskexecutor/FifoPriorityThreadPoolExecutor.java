package com.yy.mobile.util.taskexecutor;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A pool whose queue runs waiting tasks by priority (their compareTo), and tasks of equal priority in
 * the order they came. A throwable that escapes a task is logged or rethrown, as the strategy says.
 */
public class FifoPriorityThreadPoolExecutor extends ThreadPoolExecutor {

    public enum UncaughtThrowableStrategy {
        THROW,
        LOG
    }

    private final Map<Runnable, Long> arrivals;
    private final AtomicLong arrivalCounter = new AtomicLong();
    private final UncaughtThrowableStrategy uncaughtThrowableStrategy;

    public FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                          UncaughtThrowableStrategy strategy, String namePrefix) {
        this(corePoolSize, maximumPoolSize, strategy, namePrefix, new ConcurrentHashMap<Runnable, Long>());
    }

    private FifoPriorityThreadPoolExecutor(int corePoolSize, int maximumPoolSize, UncaughtThrowableStrategy strategy,
                                           String namePrefix, final Map<Runnable, Long> arrivals) {
        super(corePoolSize, maximumPoolSize, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(11, (a, b) -> {
                    int byPriority = (a instanceof Comparable) ? ((Comparable) a).compareTo(b) : 0;
                    if (byPriority != 0) {
                        return byPriority;
                    }
                    Long first = arrivals.get(a);
                    Long second = arrivals.get(b);
                    return Long.compare(first == null ? 0 : first, second == null ? 0 : second);
                }),
                new ThreadFactory() {
                    private final AtomicInteger count = new AtomicInteger();

                    @Override
                    public Thread newThread(@NonNull Runnable r) {
                        return new Thread(r, namePrefix + count.incrementAndGet());
                    }
                });
        this.arrivals = arrivals;
        this.uncaughtThrowableStrategy = strategy;
    }

    @Override
    public void execute(Runnable command) {
        arrivals.put(command, arrivalCounter.incrementAndGet());
        super.execute(command);
    }

    @Override
    public boolean remove(Runnable task) {
        boolean removed = super.remove(task);
        arrivals.remove(task);
        return removed;
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        arrivals.remove(r);
        super.beforeExecute(t, r);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        if (t == null) {
            return;
        }
        if (uncaughtThrowableStrategy == UncaughtThrowableStrategy.THROW) {
            throw new RuntimeException(t);
        }
        TaskLogger.logError("FifoPriorityThreadPoolExecutor", "uncaught throwable:", t);
    }
}
