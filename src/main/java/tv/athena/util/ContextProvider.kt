package tv.athena.util

import android.app.Application
import android.content.Context

/**
 * Holds the application context for code that has none at hand; the app sets it at start.
 */
object ContextProvider {
    @JvmField
    val instance = this

    private var context: Context? = null
    private var debuggable = false
    private var mainProcess = false
    private var packageName: String? = null
    private var processName: String? = null

    /** Keeps the application; the setters below chain after it at start. */
    fun init(app: Application): ContextProvider {
        context = app
        return this
    }

    fun setDebuggable(debuggable: Boolean): ContextProvider = apply { this.debuggable = debuggable }

    fun setMainProcess(mainProcess: Boolean): ContextProvider = apply { this.mainProcess = mainProcess }

    fun setPackageName(name: String?): ContextProvider = apply { packageName = name }

    fun setProcessName(name: String?): ContextProvider = apply { processName = name }

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun getContext(): Context = context ?: throw IllegalStateException("ContextProvider is not initialized")

    @JvmStatic
    fun getAppContext(): Context = getContext().applicationContext ?: getContext()
}
