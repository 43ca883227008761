/*
 * Pushes one fixed ThunderQualityConfig into a ThunderEngine's video encoder. The config and the
 * thunderbolt flag are both set at construction, so each switchQuality call either reapplies the
 * same encoder settings or does nothing. The applyQualityConfig step turns the config into a
 * ThunderVideoEncoderConfiguration.
 */
package tv.athena.streammanager.thundersupport

import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderVideoEncoderConfiguration
import tv.athena.streammanager.thundersupport.log.LogHolder.log
import tv.athena.streammanager.thundersupport.ext.executeThunder

/**
 * Applies the current quality config to the engine's video encoder (Thunderbolt only).
 */
class ThunderQualitySwitcher(
    val thunderEngine: ThunderEngine,
    private val qualityConfig: ThunderQualityConfig?,
    private val thunderbolt: Boolean
) {

    fun switchQuality() {
        log.i(TAG, "currentConfig:$qualityConfig, isThunderbolt:$thunderbolt")
        // When the flag is false or the config is null, nothing reaches the engine and only the
        // log line marks the call.
        if (thunderbolt) {
            qualityConfig?.let { applyQualityConfig(it) }
        }
    }

    private fun applyQualityConfig(config: ThunderQualityConfig) {
        "setVideoEncoderConfig:$config".executeThunder {
            thunderEngine.setVideoEncoderConfig(
                ThunderVideoEncoderConfiguration(
                    config.streamPlayType,
                    config.streamDefinition
                )
            )
        }
    }

    companion object {
        private const val TAG = "SwitchQualityTask"
    }
}
