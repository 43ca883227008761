/*
 * Holds the local view of the mic queue: the queued uids, speakers, mode, mute and disable flags,
 * and a countdown for the current holder. applyInfo copies a MaixuInfoV2Res in and restarts the
 * local clock. remainingTime and currentMicTime are then derived on every read from a base second
 * count plus the whole seconds elapsed since that restart. The lists default to
 * CopyOnWriteArrayList, so readers iterate a snapshot while applyInfo clears and refills them.
 */
package com.cynelix.core.channel.mic

import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import tv.athena.maixu.api.model.MaixuInfoV2Res

// 麦上信息
class MicInfo constructor(
        val uidList: MutableList<Long> = CopyOnWriteArrayList(),
        val speakerList: MutableList<Long> = CopyOnWriteArrayList(),
        var micMode: MicMode = MicMode.UNKNOWN,
        var isMute: Boolean = false,
        var isDisable: Boolean = false,
        ring: Long = 0,
        validring: Long = 0,

        ) {
    //麦序号
    var micSeq = 0
    // 倒计时基础时间
    private var baseMicTime = 0
    // 起始减计时时间
    private var syncTime = 0L

    //用于计算麦上剩余时间
    private var ringTime = ring
    private var validRingTime = validring
    /**
     * A muted queue freezes the countdown at validRingTime minus the base. Otherwise the elapsed
     * whole seconds are also subtracted: validRingTime 60, base 10 and 5,000 ms since sync gives
     * 45. The result never drops below 0.
     */
    val remainingTime: Int get() {
        if (isMute) {
            return (validRingTime - baseMicTime).coerceAtLeast(0).toInt()
        }
        return (validRingTime - (baseMicTime + (elapsedRealtime() - syncTime) / 1000).toInt()).coerceAtLeast(0).toInt()
    }
    /**
     * Seconds the current holder has used, counting up whether or not the queue is muted.
     * MicCopyUtils reads this as the default count when it copies queue state.
     */
    val currentMicTime:Int get() = baseMicTime + ((elapsedRealtime() - syncTime) / 1000).toInt()

    fun applyInfo(info: MaixuInfoV2Res) {
        uidList.clear()
        uidList.addAll(info.queueinfo.userlist)
        isDisable = info.queueinfo.disable
        isMute = info.queueinfo.mute
        ringTime = info.queueinfo.ring
        // A positive validring wins, then a positive ring. If both are 0, the previous
        // validRingTime is kept. For example, validring 0 and ring 30 sets 30.
        if (info.queueinfo.validring > 0){
            validRingTime = info.queueinfo.validring
        }else{
            if (ringTime > 0L){
                validRingTime = ringTime
            }
        }

        // The server count becomes the new base and the clock restarts now, so the countdown
        // resumes from the server's value.
        setBaseMicTime(info.queueinfo.count.toInt())
    }

    fun setBaseMicTime(time: Int) {
        baseMicTime = time
        syncTime = elapsedRealtime()
    }

    /**
     * Ring times are left as they were. Speakers, mode and sequence are cleared here even though
     * applyInfo never sets them. The method returns this so a call can be chained.
     */
    fun reset(): MicInfo {
        uidList.clear()
        speakerList.clear()
        micMode = MicMode.UNKNOWN
        micSeq = 0
        isMute = false
        isDisable = false
        baseMicTime = 0
        syncTime = 0
        return this
    }

    private fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun toString(): String {
        return "MicInfo(micTime=$remainingTime, micMode=$micMode, isMute=$isMute, isDisable=$isDisable), uidList=$uidList"
    }

    /**
     * Compares list contents, mode, flags and ring limits only. micSeq, the base and the sync time
     * are ignored, so two infos that differ only in elapsed time are equal, which matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicInfo) return false
        if (uidList != other.uidList) return false
        if (speakerList != other.speakerList) return false
        if (micMode != other.micMode) return false
        if (isMute != other.isMute) return false
        if (isDisable != other.isDisable) return false
        if (ringTime != other.ringTime) return false
        if (validRingTime != other.validRingTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uidList.hashCode()
        result = 31 * result + speakerList.hashCode()
        result = 31 * result + micMode.hashCode()
        result = 31 * result + (if (isMute) 1 else 0)
        result = 31 * result + (if (isDisable) 1 else 0)
        result = 31 * result + ringTime.hashCode()
        result = 31 * result + validRingTime.hashCode()
        return result
    }

}
