/*
 * Pairs a stream definition with a play type, both as integer codes.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.annotation.ProguardKeepClass

@ProguardKeepClass
data class ThunderQualityConfig(val streamDefinition: Int, val streamPlayType: Int)
