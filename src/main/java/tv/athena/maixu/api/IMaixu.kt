/*
 * Defines the maixu queue service: suspend calls fetch queue info or request queue actions such as
 * joining, leaving, moving, kicking, muting, disabling and chorus handling, while two subscription
 * methods register a Callback for unicast or broadcast pushes. Each suspend call returns a Result
 * that may itself be null, so callers check both the null and the Result contents. The
 * subscription methods return a nullable ISubscription, the handle the caller keeps for that
 * registration.
 */
package tv.athena.maixu.api

import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.maixu.api.model.CommonMaixuRes
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoRes
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast

/**
 * Every suspend call other than the two info lookups returns CommonMaixuRes, whose baseResp
 * carries the response codes and messages.
 */
interface IMaixu {

    /**
     * Takes the same arguments as the deprecated getMaixuInfo but yields the V2 response model.
     */
    suspend fun getMaixuInfoV2(context: String, tid: Long, sid: Long, uid: Long): Result<MaixuInfoV2Res>?

    @Deprecated(message = "")
    suspend fun getMaixuInfo(context: String, tid: Long, sid: Long, uid: Long): Result<MaixuInfoRes>?

    suspend fun joinQueue(uid: Long): Result<CommonMaixuRes>?

    suspend fun leaveQueue(uid: Long): Result<CommonMaixuRes>?

    suspend fun topQueue(uid: Long): Result<CommonMaixuRes>?

    suspend fun tuoRenQueue(uid: Long, admin: Long): Result<CommonMaixuRes>?

    suspend fun moveQueue(uid: Long, down: Boolean): Result<CommonMaixuRes>?

    suspend fun disableQueue(disable: Boolean): Result<CommonMaixuRes>?

    suspend fun muteQueue(mute: Boolean): Result<CommonMaixuRes>?

    suspend fun kickOffQueue(admin: Long, uid: Long): Result<CommonMaixuRes>?

    suspend fun kickAllQueue(admin: Long): Result<CommonMaixuRes>?

    suspend fun doubleTimeQueue(admin: Long): Result<CommonMaixuRes>?

    suspend fun addChorus(
        tid: Long,
        sid: Long,
        admin: Long,
        micFirst: Long,
        invitee: Long
    ): Result<CommonMaixuRes>?

    /**
     * 邀请合唱
     * @param tid
     * @param sid
     * @param micFirst 主位人员
     * @param invitee 合唱嘉宾
     */
    suspend fun inviteChorus(tid: Long, sid: Long, micFirst: Long, invitee: Long): Result<CommonMaixuRes>?

    suspend fun removeChorus(
        tid: Long,
        sid: Long,
        oper: Long,
        micFirst: Long,
        invitee: Long
    ): Result<CommonMaixuRes>?

    /**
     * 回应合唱邀请
     */
    suspend fun inviteChorusRes(
        tid: Long, sid: Long, res: Int, micFirst: Long, invitee: Long
    ): Result<CommonMaixuRes>?

    suspend fun setTopFirstQueue(
        admin: Long, uid: Long, mode: Int, uinfos: IntArray
    ): Result<CommonMaixuRes>?

    suspend fun setTopFirstQueueTime(
        admin: Long, uid: Long, time: Int, mode: Int, uinfos: IntArray
    ): Result<CommonMaixuRes>?

    /**
     * 获取单播信息
     */
    fun maixuUnicast(callback: Callback<MaixuUnicast>): ISubscription?

    /**
     * 获取广播信息
     */
    fun maixuBroadcast(callback: Callback<MaixuBroadcast>): ISubscription?
}
