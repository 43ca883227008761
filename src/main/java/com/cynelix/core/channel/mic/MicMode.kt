/*
 * Queue modes held in MicInfo.micMode; UNKNOWN is the default and the reset value.
 */
package com.cynelix.core.channel.mic

enum class MicMode {
    UNKNOWN, FREE, ADMIN, QUEUE
}
