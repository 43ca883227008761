/*
 * Copy helpers that build new MaixuInfoV2Res and ChannelQueueMar values with fresh lists.
 * MicEventDispatcher uses them to change one field without touching the object held in LiveData.
 */
package com.cynelix.core.channel.mic.athena

import tv.athena.maixu.api.model.BaseResp
import tv.athena.maixu.api.model.ChannelQueueMar
import tv.athena.maixu.api.model.MaixuInfoV2Res

internal fun MaixuInfoV2Res.copyMaixuInfo(
        base: BaseResp = this@copyMaixuInfo.base,
        queueinfo: ChannelQueueMar = this@copyMaixuInfo.queueinfo.copyChannelQueueMar(),
        context: String = this@copyMaixuInfo.context,
        tid: Long = this@copyMaixuInfo.tid,
        sid: Long = this@copyMaixuInfo.sid,
        choruslist: MutableList<Long> = this@copyMaixuInfo.choruslist.copyList()
): MaixuInfoV2Res {
    return MaixuInfoV2Res(base, queueinfo, context, tid, sid, choruslist)
}

/**
 * Unless a count is passed in, it is not copied from this object. It is read from the core's
 * MicInfo.currentMicTime instead, so every default copy carries the locally elapsed mic time.
 */
internal fun ChannelQueueMar.copyChannelQueueMar(
        mute: Boolean = this.mute,
        disable: Boolean = this.disable,
        ring: Long = this.ring,
        count: Long = ChannelMicCore.core.getMicInfo().currentMicTime.toLong(),
        validring: Long = this.validring,
        userlist: MutableList<Long> = this.userlist.copyList()
): ChannelQueueMar {
    return ChannelQueueMar(mute, disable, ring, count, validring, userlist)
}

/**
 * Returns a new ArrayList with the same elements, so changes to the result never reach the source
 * list.
 */
internal fun List<Long>.copyList(): ArrayList<Long> {
    val list = ArrayList<Long>()
    list.addAll(this)
    return list
}
