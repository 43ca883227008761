/*
 * Pairs a channel's tid and sid with its CDN stream strategy, which may be null.
 */
package tv.athena.streammanager.core.model

import tv.athena.streammanager.api.streamconfig.CdnStreamStrategy

data class CdnStrategy(
    val tid: String,
    val sid: String,
    val cdnStreamStrategy: CdnStreamStrategy?,
)
