/*
 * No-argument callback passed to requestSlideChannel to signal slide-channel updates.
 */
package com.cynelix.core.channel.control

interface ISlideChannelUpdate {
    fun updateSlideChannelInfo()
}
