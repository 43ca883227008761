package tv.athena.streammanager.thundersupport.ext

import tv.athena.streammanager.api.layout.StreamConfig2
import tv.athena.streammanager.thundersupport.ThunderQualityConfig

/**
 * Carries over streamDefinition and streamPlayType only.
 */
internal fun StreamConfig2.toStreamQualityConfig():ThunderQualityConfig {
    return ThunderQualityConfig(streamDefinition, streamPlayType)
}
