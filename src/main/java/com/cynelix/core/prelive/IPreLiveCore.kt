package com.cynelix.core.prelive

import io.reactivex.e

interface IPreLiveCore {

    fun queryShareInviteCode(uid: Long): e<String>

    fun getInvitorInfo(): e<InvitorInfo>

    fun submitInviteCode(inviteCode: String): e<Boolean>

    fun getRefillInviteCodeInfo(): e<RefillInviteCodeInfo>

    fun getLiveNotice(liveId: Long): e<LiveNoticeBean>

    fun createAndUpdateLiveLiveNotice(notice: LiveNoticeBean): e<Pair<Int, String>>

    fun queryLiverInfo(liverUid: Long): e<LiveInfoBean>
}
