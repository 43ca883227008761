/*
 * Declares the client-side remote interface for the queue and chorus features of the
 * "lpfm2MaixuProxy" service and provides one shared instance of it. Each request method takes one
 * protobuf message and returns a Call typed by the reply message. Two methods instead return
 * Broadcast streams. The companion builds the implementation through RequestApiFactory from the
 * class object and the suppliers in InjectProvider, and callers reach it only through get().
 */
package tv.athena.maixu.core.api

import androidx.annotation.Keep
import com.yy.lpfm2.clientproto.maixu.PAddChorus
import com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes
import com.yy.lpfm2.clientproto.maixu.PDisableQueue
import com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfo
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoRes
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2Res
import com.yy.lpfm2.clientproto.maixu.PInviteChorus
import com.yy.lpfm2.clientproto.maixu.PInviteChorusRes
import com.yy.lpfm2.clientproto.maixu.PJoinQueue
import com.yy.lpfm2.clientproto.maixu.PKickAllQueue
import com.yy.lpfm2.clientproto.maixu.PKickOffQueue
import com.yy.lpfm2.clientproto.maixu.PLeaveQueue
import com.yy.lpfm2.clientproto.maixu.PMaixuBroadcast
import com.yy.lpfm2.clientproto.maixu.PMaixuUnicast
import com.yy.lpfm2.clientproto.maixu.PMoveQueue
import com.yy.lpfm2.clientproto.maixu.PMuteQueue
import com.yy.lpfm2.clientproto.maixu.PRemoveChorus
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueue
import com.yy.lpfm2.clientproto.maixu.PSetTopFirstQueueTime
import com.yy.lpfm2.clientproto.maixu.PTopQueue
import com.yy.lpfm2.clientproto.maixu.PTuoRenQueue
import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.request.RequestApiFactory
import tv.athena.live.request.brodcast.Broadcast
import tv.athena.maixu.core.injects.InjectProvider

/**
 * The server name is set once at interface level, and each method carries only its funcName. Every
 * funcName here is the Kotlin method name with its first letter capitalised.
 */
@NewPbServiceMeta(serverName = "lpfm2MaixuProxy")
@Keep
interface IMaixuApi : IRequestApi {

    /**
     * The sixteen methods from tuoRenQueue through removeChorus all share PCommonMaixuRes as their
     * reply type.
     */
    @NewPbServiceMeta(funcName = "TuoRenQueue")
    fun tuoRenQueue(req: PTuoRenQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "JoinQueue")
    fun joinQueue(req: PJoinQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "MoveQueue")
    fun moveQueue(req: PMoveQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "LeaveQueue")
    fun leaveQueue(req: PLeaveQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "KickOffQueue")
    fun kickOffQueue(req: PKickOffQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "KickAllQueue")
    fun kickAllQueue(req: PKickAllQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "DoubleTimeQueue")
    fun doubleTimeQueue(req: PDoubleTimeQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "MuteQueue")
    fun muteQueue(req: PMuteQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "DisableQueue")
    fun disableQueue(req: PDisableQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "TopQueue")
    fun topQueue(req: PTopQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "SetTopFirstQueue")
    fun setTopFirstQueue(req: PSetTopFirstQueue): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "SetTopFirstQueueTime")
    fun setTopFirstQueueTime(req: PSetTopFirstQueueTime): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "InviteChorus")
    fun inviteChorus(req: PInviteChorus): Call<PCommonMaixuRes>

    /**
     * PInviteChorusRes is the request body sent here, and the reply is still PCommonMaixuRes.
     */
    @NewPbServiceMeta(funcName = "InviteChorusRes")
    fun inviteChorusRes(req: PInviteChorusRes): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "AddChorus")
    fun addChorus(req: PAddChorus): Call<PCommonMaixuRes>

    @NewPbServiceMeta(funcName = "RemoveChorus")
    fun removeChorus(req: PRemoveChorus): Call<PCommonMaixuRes>

    /**
     * Only the two info queries have their own reply types: PGetMaixuInfoRes here and
     * PGetMaixuInfoV2Res below.
     */
    @NewPbServiceMeta(funcName = "GetMaixuInfo")
    fun getMaixuInfo(req: PGetMaixuInfo): Call<PGetMaixuInfoRes>

    @NewPbServiceMeta(funcName = "GetMaixuInfoV2")
    fun getMaixuInfoV2(req: PGetMaixuInfoV2): Call<PGetMaixuInfoV2Res>

    /**
     * This method and maixuUnicast take no request message and return Broadcast instead of Call,
     * so they are not request and reply pairs.
     */
    @NewPbServiceMeta(funcName = "MaixuBroadcast")
    fun maixuBroadcast(): Broadcast<PMaixuBroadcast>

    @NewPbServiceMeta(funcName = "MaixuUnicast")
    fun maixuUnicast(): Broadcast<PMaixuUnicast>


    companion object {
        // Kotlin's default lazy is synchronized, so the API is built once, on the first get
        // call. The InjectProvider suppliers are read at that moment and must already be set. If
        // getOrCreate throws, the error reaches the caller and the next call tries again.
        private val lazyApi = lazy {
            // The interface class passed here carries the annotations above, together with both
            // InjectProvider suppliers.
            RequestApiFactory.getOrCreate(
                IMaixuApi::class.java,
                InjectProvider.serviceSupplier,
                InjectProvider.headerSupplier
            )
        }

        // The return type is nullable, so every caller has to handle a null result.
        fun get(): IMaixuApi? {
            return lazyApi.value
        }
    }
}
