/*
 * Builds a ThunderQualityConfig from a StreamConfig's definition and play type, passed in that
 * order.
 */
package tv.athena.streammanager.thundersupport.ext

import tv.athena.streammanager.api.layout.StreamConfig
import tv.athena.streammanager.thundersupport.ThunderQualityConfig

internal fun StreamConfig.toStreamQualityConfig():ThunderQualityConfig {
    return ThunderQualityConfig(streamDefinition, streamPlayType)
}
