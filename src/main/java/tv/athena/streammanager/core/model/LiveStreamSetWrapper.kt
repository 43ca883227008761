/*
 * Bundles a LiveStreamSet with the timestamp recorded alongside it.
 */
package tv.athena.streammanager.core.model

import tv.athena.streammanager.api.streamconfig.LiveStreamSet

data class LiveStreamSetWrapper(
    val liveStreamSet: LiveStreamSet,
    val timestamp: Long,
)
