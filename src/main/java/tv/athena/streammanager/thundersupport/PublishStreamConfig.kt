/*
 * Holds the publish setup that a successful room join returns: the default stream's definition, a
 * default player key and the list of stream configurations.
 */
package tv.athena.streammanager.thundersupport

import tv.athena.annotation.ProguardKeepClass
import tv.athena.streammanager.api.layout.StreamConfig

@ProguardKeepClass
data class PublishStreamConfig(
    /**
     * The StreamDefinition value of the default stream
     */
    val defaultStreamDefinition: Int,
    val defaultPlayerDefinitionKey: String,
    val publishStreamConfigList: List<StreamConfig>
)
