package tv.athena.util.toast

import android.widget.Toast
import tv.athena.util.ContextProvider

/**
 * Shows a short toast with the application context.
 */
object ToastUtil {
    @JvmStatic
    fun showToast(text: CharSequence?) {
        Toast.makeText(ContextProvider.getContext(), text ?: "", Toast.LENGTH_SHORT).show()
    }
}
