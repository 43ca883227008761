/*
 * Immutable per-stream publish settings, listed in StreamPublishConfig.streamConfig; each field
 * defaults to zero or an empty string.
 */
package tv.athena.streammanager.api.layout

/**
 * The String? fields accept null even though their defaults are empty strings.
 */
data class StreamConfig constructor(
        val liveBzType : Int = 0,
        val interconnectBzType : Int = 0,
        val streamDefinition : Int = 0,
        val streamDefinitionDesc : String? = "",
        val streamPlayType : Int = 0,
        val videoCodec : Int = 0,
        val videoFps : Int = 0,
        val videoBitrate : Int = 0,
        val videoWidth : Int = 0,
        val videoHeight : Int = 0,
        val audioCodec : Int = 0,
        val groupName : String? = "",
        val audioStreamName : String? = "",
        val videoStreamName : String? = "",
        val encodedType : Int = 0
)
