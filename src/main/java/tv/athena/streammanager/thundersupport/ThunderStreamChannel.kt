/*
 * Bundles a sid with LiveData of LiveStreamSet, and data-class equality compares both.
 */
package tv.athena.streammanager.thundersupport

import androidx.lifecycle.LiveData
import tv.athena.streammanager.api.streamconfig.LiveStreamSet

data class ThunderStreamChannel(
    val sid: String,
    val liveStreamSet: LiveData<LiveStreamSet>
)
