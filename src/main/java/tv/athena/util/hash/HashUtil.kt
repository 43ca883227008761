package tv.athena.util.hash

import android.util.Base64

/**
 * Decodes the Base64 text that carries binary payloads in strings.
 */
object HashUtil {
    @JvmStatic
    fun decode(data: String, flags: Int): ByteArray = Base64.decode(data, flags)
}
