/*
 * Adapts YYTaskExecutor to the executor interfaces of two statistics libraries, so that their
 * background, delayed and main-thread work runs on the app's shared YYTaskExecutor. Each install
 * method builds an adapter and registers it through that library's own Executors.init. Every
 * adapter method is a one-line delegation to a static YYTaskExecutor call, and no adapter keeps
 * any state. The queue executors returned by createAQueueExcuter call the same static methods as
 * their parent, so a task sent through a queue is scheduled exactly like one sent directly.
 */
package com.cynelix.core.log.task

import com.yy.hiidostatis.api.Executors
import com.yy.mobile.perf.taskexecutor.IQueueTaskExecutor
import com.yy.mobile.perf.taskexecutor.IYYTaskExecutor
import com.yy.mobile.util.taskexecutor.YYTaskExecutor

/**
 * Stateless singleton; each install call constructs a new adapter instance before registering it.
 */
object TaskExecutors {

    /**
     * Registers a HiidoTaskExecutor with the hiido statistics Executors imported above.
     */
    fun installHiidoExecutor() {
        Executors.init(HiidoTaskExecutor())
    }

    /**
     * Fully qualified names keep the player statistics Executors and interfaces apart from the
     * hiido ones imported at the top.
     */
    fun installAthenaExecutor() {
        tv.athena.live.player.statistics.threadpool.Executors.init(AthenaTaskExecutor())
    }

    /**
     * The internal constructor limits creation to this module, so outside code gets an adapter
     * only by way of installHiidoExecutor.
     */
    class HiidoTaskExecutor internal constructor() : IYYTaskExecutor {
        /**
         * Holds no queue of its own, so ordering and threading are whatever YYTaskExecutor gives
         * any other task.
         */
        class HiidoQueueExecutor internal constructor() : IQueueTaskExecutor {
            override fun execute(task: Runnable, callbackInMainThread: Runnable, delayMillis: Long) {
                YYTaskExecutor.execute(task, callbackInMainThread, delayMillis)
            }

            override fun execute(task: Runnable, callbackInMainThread: Runnable, delayMillis: Long, priority: Int) {
                YYTaskExecutor.execute(task, callbackInMainThread, delayMillis, priority)
            }

            /**
             * The form without a priority maps to executeDelayed, while the form with a priority
             * maps to YYTaskExecutor.execute; any new overload added here should follow the same
             * split.
             */
            override fun execute(task: Runnable, delayMillis: Long) {
                YYTaskExecutor.executeDelayed(task, delayMillis)
            }

            override fun execute(task: Runnable, delayMillis: Long, priority: Int) {
                YYTaskExecutor.execute(task, delayMillis, priority)
            }

            /**
             * Cancellation is keyed on the Runnable instance, so callers must pass the same object
             * they gave to execute.
             */
            override fun removeTask(task: Runnable) {
                YYTaskExecutor.cancel(task)
            }
        }

        /**
         * Returns a new queue executor on each call; since the instances hold no state, any two of
         * them behave identically.
         */
        override fun createAQueueExcuter(): IQueueTaskExecutor {
            return HiidoQueueExecutor()
        }

        override fun execute(task: Runnable, delayMillis: Long) {
            YYTaskExecutor.executeDelayed(task, delayMillis)
        }

        override fun execute(task: Runnable, delayMillis: Long, priority: Int) {
            YYTaskExecutor.execute(task, delayMillis, priority)
        }

        override fun execute(task: Runnable, callbackInMainThread: Runnable, delayMillis: Long) {
            YYTaskExecutor.execute(task, callbackInMainThread, delayMillis)
        }

        override fun execute(task: Runnable, callbackInMainThread: Runnable, delayMillis: Long, priority: Int) {
            YYTaskExecutor.execute(task, callbackInMainThread, delayMillis, priority)
        }

        override fun removeTask(task: Runnable) {
            YYTaskExecutor.cancel(task)
        }

        /**
         * The delay is passed through unchanged, so a delay of 0 still goes through
         * postToMainThreadDelayed.
         */
        override fun postToMainThread(task: Runnable, delayMillis: Long) {
            YYTaskExecutor.postToMainThreadDelayed(task, delayMillis)
        }

        override fun postIdleRunnableToMainThread(task: Runnable) {
            YYTaskExecutor.postIdle(task)
        }

        /**
         * Removal goes through removeIdle, the counterpart of the postIdle call that
         * postIdleRunnableToMainThread makes.
         */
        override fun removeRunnableFromMainThread(task: Runnable) {
            YYTaskExecutor.removeIdle(task)
        }

        /**
         * The answer comes straight from YYTaskExecutor, so this adapter and AthenaTaskExecutor
         * always agree on which thread counts as the main thread.
         */
        override fun isMainThread(): Boolean {
            return YYTaskExecutor.isMainThread();
        }
    }

    /**
     * Mirrors HiidoTaskExecutor for the player statistics interfaces, whose Runnable parameters
     * are nullable; a null is handed to YYTaskExecutor as is, so YYTaskExecutor alone decides what
     * happens to it.
     */
    class AthenaTaskExecutor internal constructor() : tv.athena.live.player.statistics.threadpool.IYYTaskExecutor {
        class AthenaQueueExecutor internal constructor() : tv.athena.live.player.statistics.threadpool.IQueueTaskExecutor {
            override fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long) {
                YYTaskExecutor.execute(task, callbackInMainThread, delayMillis)
            }

            override fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long, priority: Int) {
                YYTaskExecutor.execute(task, callbackInMainThread, delayMillis, priority)
            }

            override fun execute(task: Runnable?, delayMillis: Long) {
                YYTaskExecutor.executeDelayed(task, delayMillis)
            }

            override fun execute(task: Runnable?, delayMillis: Long, priority: Int) {
                YYTaskExecutor.execute(task, delayMillis, priority)
            }

            override fun removeTask(task: Runnable?) {
                YYTaskExecutor.cancel(task)
            }
        }

        /**
         * Declared nullable to match the interface, but the method always returns a new
         * AthenaQueueExecutor.
         */
        override fun createAQueueExcuter(): tv.athena.live.player.statistics.threadpool.IQueueTaskExecutor? {
            return AthenaQueueExecutor()
        }

        override fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long) {
            YYTaskExecutor.execute(task, callbackInMainThread, delayMillis)
        }

        override fun execute(task: Runnable?, callbackInMainThread: Runnable?, delayMillis: Long, priority: Int) {
            YYTaskExecutor.execute(task, callbackInMainThread, delayMillis, priority)
        }

        /**
         * As in the hiido adapter, this overload without a priority goes to executeDelayed.
         */
        override fun execute(task: Runnable?, delayMillis: Long) {
            YYTaskExecutor.executeDelayed(task, delayMillis)
        }

        override fun execute(task: Runnable?, delayMillis: Long, priority: Int) {
            YYTaskExecutor.execute(task, delayMillis, priority)
        }

        override fun isMainThread(): Boolean {
            return YYTaskExecutor.isMainThread()
        }

        override fun postIdleRunnableToMainThread(task: Runnable?) {
            YYTaskExecutor.postIdle(task)
        }

        override fun postToMainThread(task: Runnable?, delayMillis: Long) {
            YYTaskExecutor.postToMainThreadDelayed(task, delayMillis)
        }

        /**
         * This pairs with postIdleRunnableToMainThread, just as it does in HiidoTaskExecutor.
         */
        override fun removeRunnableFromMainThread(task: Runnable?) {
            YYTaskExecutor.removeIdle(task)
        }

        override fun removeTask(task: Runnable?) {
            YYTaskExecutor.cancel(task)
        }

    }
}
