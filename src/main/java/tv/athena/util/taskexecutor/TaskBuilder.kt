/*
 * Builds and runs a background coroutine task. Fluent setters record the dispatcher for the work,
 * the dispatcher for the result and a result callback, and execute then launches the work in
 * GlobalScope after a delay. A successful result goes to the response callback in a child
 * coroutine on the result context. An Exception goes to the error callback on the error context,
 * or is rethrown on the main dispatcher when there is no error callback. A failure while launching
 * takes the same error path.
 */
package tv.athena.util.taskexecutor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TaskBuilder<T>(private val heavyFunction: CoroutineScope.() -> T) {
    private var onError: ((Throwable) -> Unit)? = null
    private var onResponse: ((T) -> Unit)? = null
    private var errorContext: CoroutineContext = defaultContext
    /**
     * Starts as errorContext, so results also go to the main dispatcher by default.
     */
    private var resultContext: CoroutineContext = errorContext
    private var taskContext: CoroutineContext = fallbackContext

    companion object {
        /** 结果和错误回调的默认 context, 没有错误回调时也在这里重新抛出异常. */
        @JvmField
        val defaultContext: CoroutineContext = Dispatchers.Main
        /** 执行 heavyFunction 的默认 context. */
        @JvmField
        val fallbackContext: CoroutineContext = Dispatchers.Default
    }

    fun withResultContext(contextType: CoroutineContext): TaskBuilder<T> {
        resultContext = contextType
        return this
    }

    fun withTaskContext(contextType: CoroutineContext): TaskBuilder<T> {
        taskContext = contextType
        return this
    }

    fun withOnResponse(block: (T) -> Unit): TaskBuilder<T> {
        onResponse = block
        return this
    }

    /**
     * time is the delay in milliseconds before heavyFunction runs; if launching itself throws, the
     * returned handle wraps null.
     */
    fun execute(time: Long): JobHandle? {
        val job = try {
            GlobalScope.launch(taskContext) {
                val self = this
                if (self.isActive) {
                    delay(time)
                    try {
                        val result = self.heavyFunction()
                        onResponse?.run {
                            // Launched as a child of the task coroutine, so the callback runs on
                            // resultContext instead of taskContext.
                            self.launch(resultContext) { this@run(result) }
                        }
                    } catch (e: Exception) {
                        onError?.run {
                            self.launch(errorContext) {
                                this@run(e)
                            }
                        } ?: run {
                            // 没有错误回调时把异常重新抛出
                            self.launch(defaultContext) { throw e }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            onError?.run {
                GlobalScope.launch(errorContext) {
                    this@run(e)
                }
            } ?: run {
                GlobalScope.launch(defaultContext) { throw e }
            }
            null
        }
        return JobHandle(job)
    }
}
