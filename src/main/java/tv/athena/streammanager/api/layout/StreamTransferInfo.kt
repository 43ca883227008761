/*
 * Transfer target toTid/toSid, main-stream flag and layout; StartStreamInfo keeps a list.
 */
package tv.athena.streammanager.api.layout

data class StreamTransferInfo constructor(
        val toTid : String,
        val toSid : String,
        val mainStream : Boolean,
        val streamLayout : StreamLayout
)
