// Stand-in for the platform's activity result interceptor: nothing is registered with it, so it consumes no result.
package tv.athena.core.interceptor

import android.content.Intent

class ActivityResultInterceptor private constructor() {
    /** True when the result was consumed here; with no interceptions registered, never. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false

    fun onDestroy() {
    }

    companion object {
        fun create(): ActivityResultInterceptor = ActivityResultInterceptor()
    }
}
