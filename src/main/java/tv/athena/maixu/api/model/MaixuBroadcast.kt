/*
 * Pushed broadcast: serial, topSid, subSid and a nullable MaixuRequest event payload.
 */
package tv.athena.maixu.api.model

data class MaixuBroadcast(
    val serial: Long, val topSid: Long, val subSid: Long, val event: MaixuRequest?
)
