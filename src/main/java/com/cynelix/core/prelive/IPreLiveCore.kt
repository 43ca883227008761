/*
 * Declares the pre-live operations as RxJava Observables: sharing, reading, submitting and
 * refilling invite codes, reading and writing live notices, and querying a liver's info.
 */
package com.cynelix.core.prelive

import io.reactivex.Observable

interface IPreLiveCore {

    fun queryShareInviteCode(uid: Long): Observable<String>

    fun getInvitorInfo(): Observable<InvitorInfo>

    fun submitInviteCode(inviteCode: String): Observable<Boolean>

    fun getRefillInviteCodeInfo(): Observable<RefillInviteCodeInfo>

    fun getLiveNotice(liveId: Long): Observable<LiveNoticeBean>

    fun createAndUpdateLiveLiveNotice(notice: LiveNoticeBean): Observable<Pair<Int, String>>

    fun queryLiverInfo(liverUid: Long): Observable<LiveInfoBean>
}
