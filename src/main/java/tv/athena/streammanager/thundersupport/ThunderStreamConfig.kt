/*
 * Describes one stream by its main flag, layout and optional quality settings; mainStream and
 * extend can change after construction.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.annotation.ProguardKeepClass
import tv.athena.streammanager.api.layout.StreamLayout

@ProguardKeepClass
data class ThunderStreamConfig(
    var mainStream: Boolean,
    var extend: String = "",
    val streamLayout: StreamLayout,
    val qualityConfig: ThunderQualityConfig?
) {
}
