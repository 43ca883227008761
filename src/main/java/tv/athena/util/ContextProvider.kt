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

    fun init(app: Application) {
        context = app
    }

    @JvmStatic
    fun setContext(context: Context) {
        this.context = context
    }

    @JvmStatic
    fun getContext(): Context = context ?: throw IllegalStateException("ContextProvider is not initialized")

    @JvmStatic
    fun getAppContext(): Context = getContext().applicationContext ?: getContext()
}
