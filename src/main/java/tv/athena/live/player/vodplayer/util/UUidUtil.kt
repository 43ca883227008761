package tv.athena.live.player.vodplayer.util

import java.util.UUID

object UUidUtil {
    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    fun getUUID32(): String = UUID.randomUUID().toString().replace("-", "")
}
