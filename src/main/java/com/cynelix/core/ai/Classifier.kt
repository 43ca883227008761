/*
 * Base for classifiers that do their work on a background thread. start stores the result
 * listener, starts a HandlerThread and binds a Handler to its looper; stop drops pending messages
 * and quits that thread. Subclasses post work through handler, report through listener and check
 * isStopped.
 */
package com.cynelix.core.ai

import android.content.Context
import android.os.Handler
import android.os.HandlerThread

/**
 * 模型基类
 *
 * @param <T> Input image type.
 */
abstract class Classifier<T>(
    open val context: Context?,
    private val numThreads: Int,
    open val modelPath: String?,
    open val labelPath: String?
) {

    val inputWidth: Int = 0
    val inputHeight: Int = 0

    protected var listener: OnClassifyListener? = null
        private set

    protected var handler: Handler? = null
        private set

    protected var labels: List<String>? = null

    /**
     * Volatile so that a value written by start or stop on one thread is seen by work running on
     * the handler thread; it is true until start is first called.
     */
    @Volatile
    private var stopped = true
        private set

    private var handlerThread: HandlerThread? = null

    open fun stop() {
        handler?.removeCallbacksAndMessages(null)
        handlerThread?.quit()
        stopped = true
    }

    /**
     * Run image classification
     */
    abstract fun recognize(image: T): List<Recognition?>

    open fun start(listener: OnClassifyListener?) {
        this.listener = listener
        handlerThread = HandlerThread("ClassificationTaskThread").also { it.start() }
        handler = Handler(handlerThread!!.looper)
        stopped = false
    }

    interface OnClassifyListener {
        fun onResult(recognitions: List<Recognition?>)
    }

    protected fun isStopped(): Boolean {
        return stopped
    }

    protected val closed: Boolean
        get() = stopped

    companion object Factory {

    }
}
