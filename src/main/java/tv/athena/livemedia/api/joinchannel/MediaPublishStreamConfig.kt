package tv.athena.livemedia.api.joinchannel

import tv.athena.annotation.ProguardKeepClass
import tv.athena.streammanager.api.layout.StreamConfig

/**
 * Stream publish config
 *
 * @param defaultStreamDefinition default definition of stream publish
 * @param publishStreamConfigList all stream definitions can publish
 */
@ProguardKeepClass
data class MediaPublishStreamConfig(
    val defaultStreamDefinition: Int,
    val defaultPlayerDefinitionKey: String,
    val publishStreamConfigList: List<StreamConfig>
)
