/*
 * Layout template and stream position, both defaulting to zero, nested in StreamTransferInfo.
 */
package tv.athena.streammanager.api.layout

data class StreamLayout constructor(
        val layoutTemplate : Int = 0,
        val streamPosition : Int = 0
)
