/*
 * Runs Runnables on two priority thread pools, one for NORMAL work and one for IO, and on the
 * Android main thread, either after a delay or when its message queue goes idle. Every public
 * execute overload funnels into the five-argument execute. That method wraps the Runnable in a
 * recycled or new PooledTask, then either enqueues it at once or posts a main-thread wrapper that
 * enqueues it after the delay. Static maps keyed by the caller's Runnable track delayed, queued,
 * running and idle entries so that cancel can find and withdraw them. WarningMonitor receives the
 * executor and running map on each submission, and both running maps every 30 seconds.
 */
package com.yy.mobile.util.taskexecutor;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didiglobal.booster.instrument.ShadowThread;
import com.yy.mobile.config.FeatureSwitch;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务线程池
 */

public class YYTaskExecutor {

    private static final int CPU_COUNT = CpuUtil.getCpuCount();
    /**
     * Both pools get the same sizes: 8 CPUs give core 4 and maximum 12, 3 CPUs give 1 and 4, and
     * one CPU or fewer gives 1 and 1.
     */
    private static final int CORE_POOL_SIZE = (CPU_COUNT <= 1 ? 1 : CPU_COUNT / 2);
    private static final int MAX_POOL_SIZE = (CPU_COUNT <= 1 ? 1 : (CPU_COUNT + CPU_COUNT / 2));

    /**
     * Maps each caller Runnable to the main-thread wrapper that will enqueue it after its delay.
     * It is a plain HashMap touched from caller threads and the main thread, so every access
     * synchronizes on the map. It holds one entry per Runnable, so resubmitting the same delayed
     * Runnable replaces the earlier entry.
     */
    private static final HashMap<Runnable, Runnable> delayedTasks = new HashMap<>();
    /**
     * Queued maps hold tasks handed to an executor but not yet started; run() moves an entry into
     * the matching running map when it starts and removes it when it ends.
     */
    private static final Map<Runnable, PooledTask> cpuQueuedTasks = new ConcurrentHashMap<Runnable, PooledTask>();
    private static final Map<Runnable, PooledTask> ioQueuedTasks = new ConcurrentHashMap<Runnable, PooledTask>();
    private static final Map<Runnable, PooledTask> cpuRunningTasks = new ConcurrentHashMap<Runnable, PooledTask>();
    private static final Map<Runnable, PooledTask> ioRunningTasks = new ConcurrentHashMap<Runnable, PooledTask>();
    /**
     * Pending idle-time tasks keyed by caller Runnable, guarded by synchronizing on the map.
     */
    private static final Map<Runnable, IdleTask> idleTasks = new HashMap<Runnable, IdleTask>();
    public static boolean enabled = true;
    public static boolean debugMode = false;

    private static FifoPriorityThreadPoolExecutor cpuExecutor;
    private static FifoPriorityThreadPoolExecutor ioExecutor;



    /**
     * Shared main-looper handler that carries finish callbacks, delayed-enqueue wrappers,
     * main-thread posts and rethrown task errors.
     */
    private static volatile NamedHandler mainThreadHandler = new NamedHandler("MainThreadHandler", Looper.getMainLooper());
    private static Thread mainThread = null;

    public static ThreadPoolExecutor getIoExecutor() {
        return ioExecutor;
    }

    public static ThreadPoolExecutor getCpuExecutor() {
        return cpuExecutor;
    }

    static {
        // THROW or LOG is chosen once, at class load, from FeatureSwitch and passed to each
        // executor as its uncaught-throwable strategy.
        cpuExecutor = new FifoPriorityThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,

                FeatureSwitch.isEnabled() ? FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW : FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG
                , "YYTaskCPU-");
        ioExecutor = new FifoPriorityThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                FeatureSwitch.isEnabled() ? FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.THROW : FifoPriorityThreadPoolExecutor.UncaughtThrowableStrategy.LOG
                , "YYTaskIO-");

        // Only the IO pool lets idle core threads time out; the CPU pool keeps its core threads
        // alive.
        ioExecutor.allowCoreThreadTimeOut(true);



        // Single-thread scheduler that first runs 40 seconds after class load, then 30 seconds
        // after each run ends, handing both running-task maps to WarningMonitor.
        new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                return new ShadowThread(r, "YYPoolDebug",
                        "\u200bcom.yy.mobile.util.taskexecutor.YYTaskExecutor$1");
            }
        }).scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                WarningMonitor.INSTANCE.poolExecutingQueue(cpuRunningTasks);
                WarningMonitor.INSTANCE.poolExecutingQueueSecondary(ioRunningTasks);
            }
        }, 40, 30, TimeUnit.SECONDS);
    }

    /**
     * Task type, task will run on different thread pool up to {TaskType}.
     */
    public enum TaskType {
        NORMAL,
        IO
    }
    /**
     * 使用线程池执行(无延迟)
     */
    public static void execute(Runnable task) {
        executeDelayed(task, 0);
    }

    public static void execute(Runnable task, TaskType taskType) {
        // Priority 10 passed here becomes THREAD_PRIORITY_DEFAULT after clamping, as every
        // positive value does.
        execute(task, 0, 10, taskType);
    }

    /**
     * 使用线程池延时执行
     */
    public static void executeDelayed(Runnable task, long delay) {
        execute(task, null, delay, 10, TaskType.NORMAL);
    }

    public static void execute(Runnable task, long delay, int priority) {
        execute(task, null, delay, priority, TaskType.NORMAL);
    }

    public static void execute(Runnable task, long delay, int priority, TaskType taskType) {
        execute(task, null, delay, priority, taskType);
    }

    public static void execute(Runnable task, Runnable finishCallback, long delay) {
        execute(task, finishCallback, delay, 10, TaskType.NORMAL);
    }

    public static void execute(Runnable task, Runnable finishCallback, long delay, int priority) {
        execute(task, finishCallback, delay, priority, TaskType.NORMAL);
    }

    /**
     * 使用线程池执行
     */
    public static void execute(final Runnable task,
                                      Runnable finishCallback,
                                      long delay,
                                      int priority,
                                      TaskType taskType) {
        // A null task is ignored, and a negative delay is treated as no delay.
        if (task == null)
            return;
        if (delay < 0)
            delay = 0;

        // clamp to background (negative) or default priority
        if (priority < 0) {
            // Only two values survive clamping: -3 becomes THREAD_PRIORITY_BACKGROUND, 10 becomes
            // THREAD_PRIORITY_DEFAULT, and 0 stays 0, which equals THREAD_PRIORITY_DEFAULT.
            priority = Process.THREAD_PRIORITY_BACKGROUND;
        } else if (priority > 0) {
            priority = Process.THREAD_PRIORITY_DEFAULT;
        }

        // Reuses a recycled task when the free list has one, otherwise builds a new one. The body
        // reads only its own fields and static state, so a pooled instance can carry any later
        // task. Inside it, taskType and priority name the PooledTask fields, not this method's
        // parameters.
        PooledTask pooledTask = PooledTask.obtain();
        if (pooledTask == null) {
            pooledTask = new PooledTask() {
                @Override
                public void run() {
                    try {
                        // Applies the clamped priority to the pool thread for this task only; the
                        // finally block switches it back.
                        android.os.Process.setThreadPriority(priority);
                        startTime = System.currentTimeMillis();
                        // Moving the entry from queued to running means cancel, which looks only
                        // in the queued map, no longer withdraws a task that has started.
                        if (taskType == TaskType.NORMAL.ordinal()) {
                            cpuQueuedTasks.remove(runnable);
                            cpuRunningTasks.put(runnable, this);
                        } else {
                            ioQueuedTasks.remove(runnable);
                            ioRunningTasks.put(runnable, this);
                        }
                        runnable.run();
                        if (taskType == TaskType.NORMAL.ordinal()) {
                            cpuRunningTasks.remove(runnable);
                        } else {
                            ioRunningTasks.remove(runnable);
                        }

                        endTime = System.currentTimeMillis();

                        // Reached only when the task returns normally, so the callback is skipped
                        // after a throw; when it does run, it runs on the main thread.
                        if (finishCallback != null)
                            getMainHandler().post(finishCallback);
                    } catch (final Throwable ex) {
                        // Clears both maps because the throw may come before or after the
                        // queued-to-running move.
                        if (taskType == TaskType.NORMAL.ordinal()) {
                            cpuQueuedTasks.remove(runnable);
                            cpuRunningTasks.remove(runnable);
                        } else {
                            ioQueuedTasks.remove(runnable);
                            ioRunningTasks.remove(runnable);
                        }
                        TaskLogger.logError("YYTaskExecutor", "execute error one:", ex);

                        // With the switch on, the error is rethrown on the main thread as an
                        // uncaught exception whose message is the original stack text.
                        if (FeatureSwitch.isEnabled())
                            getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    throw new RuntimeException(getStackTraceString(ex), ex);
                                }
                            });
                    } finally {
                        try {
                            // Leaves the thread at THREAD_PRIORITY_BACKGROUND for whatever runs
                            // next; skipped when the task already ran at that level.
                            if ((priority != Process.THREAD_PRIORITY_BACKGROUND)) {
                                android.os.Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            }
                        } catch (Throwable throwable) {
                            TaskLogger.logError("YYTaskExecutor", " error ignore: ", throwable);
                        }
                        endTime = System.currentTimeMillis();
                        // monitorExecuted sees the filled timing fields before recycle clears the
                        // runnable and callback and returns the object to the free list.
                        WarningMonitor.INSTANCE.monitorExecuted(this);
                        recycle();
                        
                    }
                }
            };
        }

        // Stored as an ordinal; run() and enqueue compare it with TaskType.NORMAL.ordinal(), so
        // any other value goes to the IO pool.
        pooledTask.taskType = taskType.ordinal();
        pooledTask.runnable = task;
        pooledTask.finishCallback = finishCallback;
        pooledTask.priority = priority;
        // Captures the submitting thread's stack, which stays on the task that WarningMonitor
        // later receives.
        pooledTask.stackTrace = Thread.currentThread().getStackTrace();


         PooledTask _pooledTask;

        // With a delay, the task waits on the main looper and enters a pool only when the wrapper
        // fires. For example, delay 500 queues it about 500 ms later, after which it still waits
        // for a free thread.
        if (delay > 0) {
            _pooledTask = pooledTask;
            Runnable delayedR = new Runnable() {
                @Override
                public void run() {
                    synchronized (delayedTasks) {
                        // Dropping the entry before enqueueing means a later cancel no longer
                        // finds this wrapper once it has fired.
                        delayedTasks.remove(task);
                    }

                    enqueue(_pooledTask);
                }
            };
            synchronized (delayedTasks) {
                // Registered before posting, so cancel can find the wrapper for as long as it is
                // pending.
                delayedTasks.put(task, delayedR);
            }
            postToMainThreadDelayed(delayedR, delay);
        } else {
            enqueue(pooledTask);
        }
    }

    /**
     * Records the task as queued before calling execute, so run() finds the entry to move. If the
     * target executor is shut down, the task is not run, queued or recycled.
     */
    private static void enqueue(PooledTask task) {
        if (task == null || task.runnable == null){
            return;
        }
        try {
            if (task.taskType == TaskType.NORMAL.ordinal()) {
                if (!cpuExecutor.isShutdown()) {
                    cpuQueuedTasks.put(task.runnable, task);
                    // WarningMonitor receives the executor and its running map before each
                    // submission.
                    WarningMonitor.INSTANCE.monitorQueue(getCpuExecutor(), cpuRunningTasks);
                    cpuExecutor.execute(task);
                }
            } else {
                if (!ioExecutor.isShutdown()) {
                    ioQueuedTasks.put(task.runnable, task);
                    WarningMonitor.INSTANCE.monitorQueueSecondary(getIoExecutor(), ioRunningTasks);
                    ioExecutor.execute(task);
                }
            }
        } catch(final Throwable ex) {
            // A rejected or failed submission is logged, and with the switch on it is also
            // rethrown on the main thread.
            if (FeatureSwitch.isEnabled()) {
                getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        throw new RuntimeException(getStackTraceString(ex), ex);
                    }
                });
            }
            TaskLogger.logError("YYTaskExecutor", " execute error two:", ex);
        }

    }

    /**
     * 从线程池队列移除
     */
    public static void cancel(final Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // Withdraws each pending form of the Runnable: its delay wrapper, any idle or plain
        // main-thread post, and a queued pool entry. A task that has already started is not
        // stopped, because it is then only in a running map.
        Runnable delayedH = null;
        synchronized (delayedTasks) {
            delayedH = delayedTasks.remove(runnable);
        }
        if (delayedH != null){
            getMainHandler().removeCallbacks(delayedH);
        }
        // Only a task still found in a queued map is removed from its executor's queue.
        PooledTask result = cpuQueuedTasks.remove(runnable);
        removeIdle(runnable);
        if (result != null) {
            cpuRunningTasks.remove(runnable);
            try {
                if (cpuExecutor != null) {
                    cpuExecutor.remove(result);
                }
            } catch (Throwable e) {
                TaskLogger.logError("YYTaskExecutor", " error ignore: ", e);
            }
        }
        result = ioQueuedTasks.remove(runnable);
        if (result != null) {
            ioRunningTasks.remove(runnable);
            try {
                if (ioExecutor != null) {
                    ioExecutor.remove(result);
                }
            } catch (Throwable e) {
                TaskLogger.logError("YYTaskExecutor", " error ignore: ", e);
            }
        }
    }

    /**
     * 使用主线程执行延时执行任务
     */
    public static void postToMainThreadDelayed(Runnable task, long delay) {
        if (task == null) {
            return;
        }
        // Runs the task on the main thread after delay milliseconds; removeIdle or cancel with the
        // same Runnable removes it while it is still pending.
        getMainHandler().postDelayed(task, delay);
    }




    /**
     * Runs one Runnable on the main thread the first time the main message queue goes idle or
     * after 10 seconds, whichever comes first. Each path removes the other and drops the idleTasks
     * entry.
     */
    private static class IdleTask implements MessageQueue.IdleHandler {
        private final Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (idleQueue != null) {
                    idleQueue.removeIdleHandler(IdleTask.this);
                }
                task.run();
                synchronized (idleTasks) {
                    idleTasks.remove(task);
                }
            }
        };
        /**
         * Reads the main looper's mQueue field by reflection. The value stays null if that fails,
         * in which case schedule throws an Error and cancel does nothing.
         */
        private static final MessageQueue idleQueue = (MessageQueue) ReflectUtil.getFieldValue(Looper.getMainLooper(), "mQueue");
        private static final Handler idleHandler = new NamedHandler("IdleHandler",Looper.getMainLooper());
        private Runnable task;

        IdleTask(Runnable task) {
            this.task = task;
        }

        @Override
        public boolean queueIdle() {
            idleHandler.removeCallbacks(timeoutRunnable);
            task.run();
            synchronized (idleTasks) {
                idleTasks.remove(task);
            }
            // Returning false unregisters this idle handler after its single call.
            return false;
        }

        public void schedule() {
            if (idleQueue == null) {
                throw new Error("CustomIdleHandler main thread queue is null!");
            }
            idleHandler.postDelayed(timeoutRunnable, 10000);
            idleQueue.addIdleHandler(this);
        }

        public void cancel() {
            if (idleQueue != null) {
                idleQueue.removeIdleHandler(this);
                idleHandler.removeCallbacks(timeoutRunnable);
            }
        }
    }

    /**
     * A second postIdle with the same Runnable replaces the map entry, so removeIdle then cancels
     * only the newer IdleTask.
     */
    public static void postIdle(Runnable task) {
        IdleTask idleTask = new IdleTask(task);
        synchronized (idleTasks) {
            idleTasks.put(task, idleTask);
        }
        idleTask.schedule();
    }

    public static void removeIdle(Runnable task) {
        if (task == null) {
            return;
        }
        // Also drops a plain main-thread post of the same Runnable, which is how cancel reaches
        // tasks given to postToMainThreadDelayed.
        getMainHandler().removeCallbacks(task);
        IdleTask idleTask = null;
        synchronized (idleTasks) {
            idleTask = idleTasks.remove(task);
        }
        if (idleTask != null) {
            idleTask.cancel();
        }
    }


    /**
     * 是否主线程
     */
    public static boolean isMainThread() {
        Thread currentThread = Thread.currentThread();
        // Looks up the main looper's thread on the first call and caches it for later calls.
        if (mainThread == null) {
            Looper looper = Looper.getMainLooper();
            if (looper != null) {
                mainThread = looper.getThread();
            }
        }
        return mainThread == currentThread;
    }

    private static NamedHandler getMainHandler() {
        return mainThreadHandler;
    }

    /**
     * Reusable wrapper run by a pool; it carries the caller's Runnable, callback, clamped
     * priority, type ordinal, submitting stack and timings. Free instances sit in a static singly
     * linked list of at most 100, guarded by sPoolLock.
     */
    public static abstract class PooledTask implements Prioritized, Comparable, Runnable {
        private static PooledTask sPool = null;
        private static final Object sPoolLock = new Object();

        private PooledTask nextInPool = null;
        public static int sPoolSize = 0;
        public Runnable runnable;
        public Runnable finishCallback;
        public int priority;
        public int taskType;
        public StackTraceElement[] stackTrace;
        public long startTime;
        public long endTime;

        @Override
        public int compareTo(Object another) {
            return comparePriority((Prioritized) another);
        }

        /**
         * Pops the list head, or returns null when the list is empty, in which case the caller
         * creates a new instance.
         */
        public static PooledTask obtain() {
            synchronized (sPoolLock) {
                if (null != sPool) {
                    PooledTask result = sPool;
                    sPool = sPool.nextInPool;
                    result.nextInPool = null;
                    sPoolSize--;
                    return result;
                }
                return null;
            }
        }

        @Override
        public int getPriority() {
            return priority;
        }

        @Override
        public int hashCode() {
            // Hash follows priority, while equality stays identity-based.
            return priority;
        }

        public int comparePriority(Prioritized another) {
            // Subtracts this priority from the other's: with this at 10 and the other at 0 the
            // result is -10, so this compares as smaller.
            return another.getPriority() - priority;
        }

        private void reset() {
            runnable = null;
            finishCallback = null;
            priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
        }

        /**
         * Always resets fields, but pushes the instance back onto the list only while fewer than
         * 100 are held; extra instances are left to garbage collection.
         */
        void recycle() {
            reset();
            synchronized (sPoolLock) {
                if (sPoolSize < 100) {
                    nextInPool = sPool;
                    sPool = this;
                    sPoolSize++;
                }
            }
        }


        @Override
        public String toString() {
            return super.toString();
        }
    }

    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
}
