/*
 * Helpers for the voice co-mic feature: formatDuration turns milliseconds into a zero-padded
 * "MM:SS" string, and isMicSlotFull checks the mic list against the configured slot limit.
 */
package com.cynelix.core.multimic.voice

import com.cynelix.core.channel.mic.athena.ChannelMicCore
import com.cynelix.core.config.model.MobBaseConfig

object MultiMicUtils {
    /**
     * Sub-second parts are truncated, and minutes are never wrapped into hours: 125000 ms gives
     * "02:05", and 3725000 ms gives "62:05".
     */
    fun formatDuration(millis: Long): String {
        val i: Int = (millis / 1000).toInt()
        val minute = i / 60
        val second = i % 60
        var str: String
        str = if (minute < 10) {
            "0${minute}"
        } else {
            "$minute"
        }
        str += ":"
        str += if (second < 10) {
            "0${second}"
        } else {
            "${second}"
        }
        return str
    }

    /**
     * 该用户不在麦上且麦位已满
     */
    fun isMicSlotFull(exceptionUid: Long): Boolean {
        // A uid already on the mic list always yields false. For an off-list uid, a list of size 8
        // with a limit of 8 yields true.
        return !ChannelMicCore.core.getMicInfo().uidList.contains(exceptionUid)
                && (ChannelMicCore.core.getMicInfo().uidList.size >= MobBaseConfig.getInstance().maxMicListSize)
    }
}
