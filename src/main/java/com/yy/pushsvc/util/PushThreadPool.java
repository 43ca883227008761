/*
 * Routes background work to one of two backends, chosen once when the singleton is built: the
 * host's task executor from HummerCore if present, otherwise private executors. Callers use
 * execute for unordered work, executeQueue for work that must run in order, execute with a delay
 * for timed work, and executeOnMain for the main looper. When a host executor throws, the task
 * goes to a lazily built single-thread spare scheduler. shutdown and shutdownNow stop the private
 * executors and discard the spare, so a later fallback builds a new one.
 */
package com.yy.pushsvc.util;

import android.os.Handler;
import android.os.Looper;

import com.didiglobal.booster.instrument.ShadowExecutors;
import com.didiglobal.booster.instrument.ShadowThread;
import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;
import com.yy.hiidostatis.api.HummerCore;
import com.yy.mobile.perf.taskexecutor.IQueueTaskExecutor;
import com.yy.mobile.perf.taskexecutor.IYYTaskExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PushThreadPool {

    private ExecutorService executorService;
    private ExecutorService singleExecutorService;
    private ScheduledExecutorService scheduledExecutorService;
    private ScheduledExecutorService spareExecutor;

    /**
     * Non-null only in host mode; execute and the delayed execute test this field to choose a
     * backend.
     */
    private IYYTaskExecutor taskExecutor;
    private IQueueTaskExecutor singleTaskExecutor;
    private Handler mainThread;

    /**
     * volatile so the double-checked read in getPool sees a fully built instance.
     */
    private static volatile PushThreadPool sPushThreadPool;

    private PushThreadPool() {
        if (mainThread == null) {
            mainThread = new Handler(Looper.getMainLooper());
        }
        // Checked only once, so a host executor that appears after the singleton exists is not
        // picked up.
        if (HummerCore.getTaskExecutor() == null) {
            // Five fixed threads and a ten-slot queue; a task the pool refuses when all are taken
            // makes execute hand it to the single-thread executor instead.
            executorService = new ShadowThreadPoolExecutor(
                    5,
                    5,
                    0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(10),
                    new PushDefaultThreadFactory(),
                    "\u200bcom.yy.pushsvc.util.PushThreadPool", true);
            singleExecutorService = ShadowExecutors.newSingleThreadExecutor(new PushDefaultThreadFactory(), "\u200bcom.yy.pushsvc.util.PushThreadPool");
            scheduledExecutorService = ShadowExecutors.newScheduledThreadPool(1, new PushDefaultThreadFactory(), "\u200bcom.yy.pushsvc.util.PushThreadPool");
        } else {
            taskExecutor = HummerCore.getTaskExecutor();
            // Ordered work uses a host queue executor when one is given; otherwise a private
            // single-thread executor keeps the same one-at-a-time order.
            singleTaskExecutor = taskExecutor.createAQueueExcuter();
            if (singleTaskExecutor == null) {
                singleExecutorService = ShadowExecutors.newSingleThreadExecutor(new PushDefaultThreadFactory(), "\u200bcom.yy.pushsvc.util.PushThreadPool");
            }
        }
    }

    public static PushThreadPool getPool() {
        if (sPushThreadPool == null) {
            synchronized (PushThreadPool.class) {
                if (sPushThreadPool == null) {
                    sPushThreadPool = new PushThreadPool();
                }
            }
        }
        return sPushThreadPool;
    }

    /**
     * Builds the fallback scheduler on first use under the instance lock, checking again inside so
     * two racing callers create only one.
     */
    private ScheduledExecutorService getSpareExecutor() {
        if (spareExecutor != null) {
            return spareExecutor;
        }
        synchronized (this) {
            if (spareExecutor != null) {
                return spareExecutor;
            }
            spareExecutor = ShadowExecutors.newScheduledThreadPool(1, new PushDefaultThreadFactory(), "\u200bcom.yy.pushsvc.util.PushThreadPool");
            return spareExecutor;
        }
    }

    //延时在主线程中运行,delay单位:秒
    public void executeOnMain(Runnable runnable, int delay) {
        if (mainThread != null) {
            // delay is in seconds; multiplying by 1000L does the math in long, so a delay of 5
            // becomes 5000 ms.
            mainThread.postDelayed(runnable, delay * 1000L);
        }
    }

    //在工作线程中运行
    public void execute(Runnable runnable) {
        // Host mode falls back to the spare scheduler on any failure; private mode falls back to
        // the single-thread executor, where the task waits behind queued ordered work.
        if (taskExecutor != null) {
            try {
                taskExecutor.execute(runnable, 0);
            } catch (Throwable e) {
                getSpareExecutor().execute(runnable);
            }
        } else {
            try {
                executorService.execute(runnable);
            } catch (Throwable e) {
                if (singleExecutorService != null) {
                    singleExecutorService.execute(runnable);
                }
            }
        }

    }

    //在worker队列中执行,按照顺序
    public void executeQueue(Runnable runnable) {
        if (singleTaskExecutor != null) {
            try {
                singleTaskExecutor.execute(runnable, 0);
            } catch (Throwable e) {
                getSpareExecutor().execute(runnable);
            }
        } else {
            // Reached only when singleTaskExecutor is null, and the constructor creates
            // singleExecutorService in every such case.
            singleExecutorService.execute(runnable);
        }
    }

    /**
     * Wraps the Callable in a FutureTask run through execute, so get() on the result returns the
     * value or rethrows the task's exception inside an ExecutionException.
     */
    public <T> Future<T> submit(Callable<T> task) {
        FutureTask<T> futureTask = new FutureTask<T>(task);
        this.execute(futureTask);
        return futureTask;
    }

    /**
     * Same as submit, but the task goes through the ordered queue.
     */
    public <T> Future<T> submitQueue(Callable<T> task) {
        FutureTask<T> futureTask = new FutureTask<T>(task);
        this.executeQueue(futureTask);
        return futureTask;
    }

    /**
     * Interrupts running tasks and drops queued ones; only the spare reference is cleared, so
     * later fallbacks can rebuild it.
     */
    public void shutdownNow() {
        if (executorService != null) {
            executorService.shutdownNow();
        }

        if (singleExecutorService != null) {
            singleExecutorService.shutdownNow();
        }

        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }

        if (spareExecutor != null) {
            spareExecutor.shutdownNow();
            spareExecutor = null;
        }
    }

    /**
     * Lets queued tasks on the private executors finish, but still stops the spare scheduler at
     * once.
     */
    public void shutdown() {
        if (executorService != null) {
            executorService.shutdown();
        }

        if (singleExecutorService != null) {
            singleExecutorService.shutdown();
        }

        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
        }

        if (spareExecutor != null) {
            spareExecutor.shutdownNow();
            spareExecutor = null;
        }
    }

    /**
     * Delay is in milliseconds here, unlike executeOnMain; any failure, even from the spare
     * scheduler, is swallowed and the task is dropped.
     */
    public void execute(Runnable runnable, long delayMillis) {
        try {
            if (taskExecutor != null) {
                try {
                    taskExecutor.execute(runnable, delayMillis);
                } catch (Throwable e) {
                    getSpareExecutor().schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
                }
            } else {
                scheduledExecutorService.schedule(runnable, delayMillis, TimeUnit.MILLISECONDS);
            }
        } catch (Throwable e) {
        }
    }

    private static class PushDefaultThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each executor's threads get their own prefix: the first
         * factory names threads yypush-1-thread-1, yypush-1-thread-2, and the next
         * yypush-2-thread-1.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        PushDefaultThreadFactory() {
            SecurityManager securityManager = System.getSecurityManager();
            // Uses the security manager's group when one is installed, else the group of the
            // thread creating the factory.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = "yypush-" + poolNumber.getAndIncrement() + "-thread-";
        }

        public Thread newThread(Runnable runnable) {
            Thread thread = new ShadowThread(this.group, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L, "\u200bcom.yy.pushsvc.util.PushThreadPool$PushDefaultThreadFactory");
            // New threads are made non-daemon with priority 5, whatever they would inherit from
            // the creating thread.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }

            if (thread.getPriority() != 5) {
                thread.setPriority(5);
            }

            return thread;
        }
    }
}
