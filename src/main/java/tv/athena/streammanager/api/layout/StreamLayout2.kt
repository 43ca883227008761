package tv.athena.streammanager.api.layout

/**
 * Both fields default to 0, so StreamLayout2() is valid.
 */
data class StreamLayout2 constructor(
        val layoutTemplate : Int = 0,
        val streamPosition : Int = 0
)
