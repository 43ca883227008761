/*
 * Maps the IMaixu calls onto protocol messages. Each suspend method narrows its Long ids to Int,
 * packs them into the matching P-prefixed message and returns RequestHelper's Result unchanged.
 * The subscription methods pass their callbacks straight to RequestHelper. The init block assigns
 * the shared MLog logger and registers an IInjects provider with InjectProvider; that provider
 * hands out the protocol service and a "tid" header for requests.
 */
package tv.athena.maixu.core

import com.yy.lpfm2.clientproto.maixu.PAddChorus
import com.yy.lpfm2.clientproto.maixu.PDisableQueue
import com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfo
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2
import com.yy.lpfm2.clientproto.maixu.PInviteChorus
import com.yy.lpfm2.clientproto.maixu.PInviteChorusRes
import com.yy.lpfm2.clientproto.maixu.PJoinQueue
import com.yy.lpfm2.clientproto.maixu.PKickAllQueue
import com.yy.lpfm2.clientproto.maixu.PKickOffQueue
import com.yy.lpfm2.clientproto.maixu.PLeaveQueue
import com.yy.lpfm2.clientproto.maixu.PMoveQueue
import com.yy.lpfm2.clientproto.maixu.PMuteQueue
import com.yy.lpfm2.clientproto.maixu.PRemoveChorus
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime
import com.yy.lpfm2.clientproto.maixu.PTopQueue
import com.yy.lpfm2.clientproto.maixu.PTuoRenQueue
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.IAthService
import tv.athena.live.base.service.ISubscription
import tv.athena.maixu.api.Callback
import tv.athena.maixu.api.IMaixu
import tv.athena.maixu.api.model.CommonMaixuRes
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoRes
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast
import tv.athena.maixu.core.api.RequestHelper
import tv.athena.maixu.core.injects.IInjects
import tv.athena.maixu.core.injects.InjectProvider
import tv.athena.maixu.core.log.MLog

class MaixuCoreImpl(protocolService: IAthService, logger: IAthLog, tid: () -> Long) : IMaixu {

    init {
        // MLog is assigned, not scoped to this instance, so every newly constructed MaixuCoreImpl
        // overwrites the logger it holds.
        MLog = logger
        // Supplies the protocol service and the "tid" header for every request
        InjectProvider.setProvider(
                object : IInjects {
                    // The lambda always returns the service captured at construction.
                    override val serviceSupplier: () -> IAthService = { protocolService }
                    // tid is a function, and it is called each time the header map is built, so
                    // the header follows its current value: if tid() returns 12345, the map is
                    // "tid" to "12345".
                    override val headerSupplier: () -> Map<String, String> = { mapOf("tid" to tid().toString()) }
                }
        )
    }

    override suspend fun addChorus(tid: Long, sid: Long, admin: Long, micFirst: Long, invitee: Long): Result<CommonMaixuRes> {
        // toInt() keeps only the low 32 bits of each Long, so 4294967297L becomes 1. The tid
        // argument here shadows the constructor's tid lambda, so the message carries the caller's
        // value.
        val chorus = PAddChorus(tid.toInt(), sid.toInt(), admin.toInt(), micFirst.toInt(), invitee.toInt())
        return RequestHelper.addChorus(chorus)
    }

    override suspend fun inviteChorus(tid: Long, sid: Long, micFirst: Long, invitee: Long): Result<CommonMaixuRes> {
        val chorus = PInviteChorus(tid.toInt(), sid.toInt(), micFirst.toInt(), invitee.toInt())
        return RequestHelper.inviteChorus(chorus)
    }

    override suspend fun inviteChorusRes(tid: Long, sid: Long, res: Int, micFirst: Long, invitee: Long): Result<CommonMaixuRes> {
        // On the right side, res still refers to the Int parameter, because the local val that
        // shadows it is not yet declared.
        val res = PInviteChorusRes(tid.toInt(), sid.toInt(), res, micFirst.toInt(), invitee.toInt())
        return RequestHelper.inviteChorusRes(res)
    }

    override suspend fun moveQueue(uid: Long, down: Boolean): Result<CommonMaixuRes> {
        // The down flag goes into the message unchanged.
        val queue = PMoveQueue(uid.toInt(), down)
        return RequestHelper.moveQueue(queue)
    }

    override suspend fun tuoRenQueue(uid: Long, admin: Long): Result<CommonMaixuRes> {
        val queue = PTuoRenQueue(uid.toInt(), admin.toInt())
        return RequestHelper.tuoRenQueue(queue)
    }

    override suspend fun kickAllQueue(admin: Long): Result<CommonMaixuRes> {
        val queue = PKickAllQueue(admin.toInt())
        return RequestHelper.kickAllQueue(queue)
    }

    override suspend fun topQueue(uid: Long): Result<CommonMaixuRes> {
        val queue = PTopQueue(uid.toInt())
        return RequestHelper.topQueue(queue)
    }

    override suspend fun muteQueue(mute: Boolean): Result<CommonMaixuRes> {
        // The first two fields are fixed at 0; only the mute flag comes from the caller.
        val queue = PMuteQueue(0, 0, mute)
        return RequestHelper.muteQueue(queue)
    }

    override suspend fun doubleTimeQueue(admin: Long): Result<CommonMaixuRes> {
        // Only the admin id comes from the caller; the first two fields are fixed at 0.
        val queue = PDoubleTimeQueue(0, 0, admin.toInt())
        return RequestHelper.doubleTimeQueue(queue)
    }

    override suspend fun kickOffQueue(admin: Long, uid: Long): Result<CommonMaixuRes> {
        // The message takes uid first and admin second, the reverse of this method's parameter
        // order.
        val queue = PKickOffQueue(uid.toInt(), admin.toInt())
        return RequestHelper.kickOffQueue(queue)
    }

    override suspend fun leaveQueue(uid: Long): Result<CommonMaixuRes> {
        val queue = PLeaveQueue(uid.toInt())
        return RequestHelper.leaveQueue(queue)
    }

    override suspend fun joinQueue(uid: Long): Result<CommonMaixuRes> {
        val queue = PJoinQueue(uid.toInt())
        return RequestHelper.joinQueue(queue)
    }

    override suspend fun disableQueue(disable: Boolean): Result<CommonMaixuRes> {
        // Only the disable flag is supplied; the first field is fixed at 0.
        val queue = PDisableQueue(0, disable)
        return RequestHelper.disableQueue(queue)
    }

    override suspend fun removeChorus(tid: Long, sid: Long, oper: Long, micFirst: Long, invitee: Long): Result<CommonMaixuRes> {
        val chorus = PRemoveChorus(tid.toInt(), sid.toInt(), oper.toInt(), micFirst.toInt(), invitee.toInt())
        return RequestHelper.removeChorus(chorus)
    }

    override suspend fun setTopFirstQueue(admin: Long, uid: Long, mode: Int, uinfos: IntArray): Result<CommonMaixuRes> {
        // The third field is fixed at 0. toList() copies the IntArray, so later writes to the
        // caller's array do not reach the message.
        val queue = PSetTopFirstQueue(admin.toInt(), uid.toInt(), 0, mode, uinfos.toList())
        return RequestHelper.setTopFirstQueue(queue)
    }

    override suspend fun setTopFirstQueueTime(admin: Long, uid: Long, time: Int, mode: Int, uinfos: IntArray): Result<CommonMaixuRes> {
        // The time argument fills the third field; the local val named time shadows it only after
        // this line.
        val time = PSetTopFirstQueueTime(admin.toInt(), uid.toInt(), time, mode, uinfos.toList())
        return RequestHelper.setTopFirstQueueTime(time)
    }

    override suspend fun getMaixuInfo(context: String, tid: Long, sid: Long, uid: Long): Result<MaixuInfoRes> {
        // The context string is passed through unchanged, together with the narrowed ids.
        val info = PGetMaixuInfo(context, tid.toInt(), sid.toInt(), uid.toInt())
        return RequestHelper.getMaixuInfo(info)
    }

    override suspend fun getMaixuInfoV2(context: String, tid: Long, sid: Long, uid: Long): Result<MaixuInfoV2Res> {
        // Same fields as getMaixuInfo, but sent as the V2 message, which yields a MaixuInfoV2Res.
        val v = PGetMaixuInfoV2(context, tid.toInt(), sid.toInt(), uid.toInt())
        return RequestHelper.getMaixuInfoV2(v)
    }

    override fun maixuBroadcast(callback: Callback<MaixuBroadcast>): ISubscription? {
        // The result is nullable and is returned exactly as RequestHelper gives it, so callers
        // must handle null.
        return RequestHelper.subscribeMaixuBroadcast(callback)
    }

    override fun maixuUnicast(callback: Callback<MaixuUnicast>): ISubscription? {
        // Unicast subscription works like the broadcast one: the callback and the nullable
        // subscription pass through unchanged.
        return RequestHelper.subscribeMaixuUnicast(callback)
    }

}
