/*
 * Converts generated maixu protocol messages into the API model classes through extension
 * functions, covering both responses and unicast or broadcast pushes. Each 32-bit id, time or
 * count field goes through toUnsignedLong, so it reaches the models as a non-negative Long, and id
 * lists go through toULongList. Response converters nest the shared BaseResp and ChannelQueueMar
 * converters. The two push converters pick one event converter by the first non-null sub-message.
 * The functions keep no state and can be called in any order.
 */
package tv.athena.maixu.core.convert

import com.yy.lpfm2.clientproto.maixu.PAddChorus
import com.yy.lpfm2.clientproto.maixu.PCommonMaixuRes
import com.yy.lpfm2.clientproto.maixu.PDisableQueue
import com.yy.lpfm2.clientproto.maixu.PDoubleTimeQueue
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoRes
import com.yy.lpfm2.clientproto.maixu.PGetMaixuInfoV2Res
import com.yy.lpfm2.clientproto.maixu.PInviteChorusRes
import com.yy.lpfm2.clientproto.maixu.PJoinQueueRes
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
import com.yy.lpfm2.clientproto.maixu.PTimeOutQueue
import com.yy.lpfm2.clientproto.maixu.PTopQueue
import com.yy.lpfm2.clientproto.maixu.PTuoRenQueue
import com.yy.lpfm2.clientproto.maixu.PTurnQueue

import tv.athena.maixu.api.model.AddChorus
import tv.athena.maixu.api.model.BaseResp
import tv.athena.maixu.api.model.ChannelQueueMar
import tv.athena.maixu.api.model.CommonMaixuRes
import tv.athena.maixu.api.model.DisableQueue
import tv.athena.maixu.api.model.DoubleTimeQueue
import tv.athena.maixu.api.model.InviteChorus
import tv.athena.maixu.api.model.InviteChorusAccept
import tv.athena.maixu.api.model.InviteChorusRefuse
import tv.athena.maixu.api.model.JoinQueueRes
import tv.athena.maixu.api.model.KickAllQueue
import tv.athena.maixu.api.model.KickOffQueue
import tv.athena.maixu.api.model.LeaveQueue
import tv.athena.maixu.api.model.MaixuBroadcast
import tv.athena.maixu.api.model.MaixuInfoRes
import tv.athena.maixu.api.model.MaixuInfoV2Res
import tv.athena.maixu.api.model.MaixuUnicast
import tv.athena.maixu.api.model.MoveQueue
import tv.athena.maixu.api.model.MuteQueue
import tv.athena.maixu.api.model.RemoveChorus
import tv.athena.maixu.api.model.ResultNotify
import tv.athena.maixu.api.model.SetTopFirstQueue
import tv.athena.maixu.api.model.SetTopFirstQueueTime
import tv.athena.maixu.api.model.TimeOutQueue
import tv.athena.maixu.api.model.TopQueue
import tv.athena.maixu.api.model.TuoRenQueue
import tv.athena.maixu.api.model.TurnQueue

/**
 * Throws NullPointerException when baseResp is absent; the three ids are read as unsigned, so a
 * wire value of -1 becomes 4294967295.
 */
fun PCommonMaixuRes.toCommonMaixuRes(): CommonMaixuRes = CommonMaixuRes(
    baseResp = baseResp!!.toBaseResp(),
    topSid = topSid.toUnsignedLong(),
    subSid = subSid.toUnsignedLong(),
    uid = uid.toUnsignedLong()
)

/**
 * Unlike the V2 response, no BaseResp is copied here; queueinfo must be present or the !! throws,
 * and context passes through unchanged.
 */
fun PGetMaixuInfoRes.toMaixuInfoRes(): MaixuInfoRes = MaixuInfoRes(
    queueinfo = queueinfo!!.toChannelQueueMar(),
    context = context,
    tid = tid.toUnsignedLong(),
    sid = sid.toUnsignedLong(),
    choruslist = choruslist.toULongList()
)

/**
 * Same mapping as PGetMaixuInfoRes plus a required baseResp, returned as MaixuInfoV2Res; both
 * baseResp and queueinfo must be non-null or the call throws NullPointerException.
 */
fun PGetMaixuInfoV2Res.toMaixuInfoRes(): MaixuInfoV2Res = MaixuInfoV2Res(
    base = baseResp!!.toBaseResp(),
    queueinfo = queueinfo!!.toChannelQueueMar(),
    context = context,
    tid = tid.toUnsignedLong(),
    sid = sid.toUnsignedLong(),
    choruslist = choruslist.toULongList()
)

/**
 * All five status fields are copied as they are, with no unsigned widening, so a negative code
 * stays negative.
 */
fun com.yy.lpfm2.clientproto.BaseResp.toBaseResp(): BaseResp = BaseResp(
    code = code,
    message = message,
    timestamp = timestamp,
    bzCode = bzCode,
    bzMessage = bzMessage
)

/**
 * mute and disable are copied as they are, while ring, count, validring and each uid in userlist
 * are widened as unsigned values.
 */
fun com.yy.lpfm2.clientproto.maixu.ChannelQueueMar.toChannelQueueMar(): ChannelQueueMar = ChannelQueueMar(
    mute = mute,
    disable = disable,
    ring = ring.toUnsignedLong(),
    count = count.toUnsignedLong(),
    validring = validring.toUnsignedLong(),
    userlist = userlist.toULongList()
)

/**
 * serial is copied unchanged; event holds one converted sub-message or null, so consumers must
 * handle a unicast with no recognised event.
 */
fun PMaixuUnicast.toMaixuUnicast(): MaixuUnicast = MaixuUnicast(
    serial = serial,
    topSid = topSid.toUnsignedLong(),
    subSid = subSid.toUnsignedLong(),
    uid = uid.toUnsignedLong(),
    event = when {
        // Branches are tried top to bottom, so when several sub-messages are set only the first
        // one, inviteChorus here, becomes the event.
        inviteChorus.notNull() -> inviteChorus?.let {
            InviteChorus(
                tid = it.tid.toUnsignedLong(),
                sid = it.sid.toUnsignedLong(),
                micFirst = it.mic_first.toUnsignedLong(),
                invitee = it.invitee.toUnsignedLong()
            )
        }
        // In a unicast, inviteChorusRes is mapped to InviteChorusRefuse, whereas the broadcast
        // converter maps the same message type to InviteChorusAccept; res is copied unchanged in
        // both.
        inviteChorusRes.notNull() -> inviteChorusRes?.let {
            InviteChorusRefuse(
                tid = it.tid.toUnsignedLong(),
                sid = it.sid.toUnsignedLong(),
                res = it.res,
                micFirst = it.mic_first.toUnsignedLong(),
                invitee = it.invitee.toUnsignedLong()
            )
        }
        // uri and resCode are copied unchanged.
        resultNotify.notNull() -> resultNotify?.let { ResultNotify(uri = it.uri, resCode = it.resCode) }
        else -> null
    }
)

/**
 * Carries no uid of its own, unlike the unicast; the event is the first non-null sub-message in
 * the order below, or null when none is set, and each branch hands off to the matching converter
 * in this file.
 */
fun PMaixuBroadcast.toMaixuBroadcast(): MaixuBroadcast = MaixuBroadcast(
    serial = serial,
    topSid = topSid.toUnsignedLong(),
    subSid = subSid.toUnsignedLong(),
    event = when {
        disableQueue.notNull() -> disableQueue?.toDisableQueue()
        doubleTime.notNull() -> doubleTime?.toDoubleTime()
        joinQueueRes.notNull() -> joinQueueRes?.toJoinQueueRes()
        kickAllQueue.notNull() -> kickAllQueue?.toKickAllQueue()
        kickOffQueue.notNull() -> kickOffQueue?.toKickOffQueue()
        leaveQueue.notNull() -> leaveQueue?.toLeaveQueue()
        moveQueue.notNull() -> moveQueue?.toMoveQueue()
        muteQueue.notNull() -> muteQueue?.toMuteQueue()
        turnQueue.notNull() -> turnQueue?.toTurnQueue()
        addChorus.notNull() -> addChorus?.toAddChorus()
        // Broadcast inviteChorusRes yields InviteChorusAccept, the counterpart of the unicast
        // mapping to InviteChorusRefuse.
        inviteChorusRes.notNull() -> inviteChorusRes?.toInviteChorusAccept()
        removeChorus.notNull() -> removeChorus?.toRemoveChorus()
        setTopFirstQueue.notNull() -> setTopFirstQueue?.toSetTopFirstQueue()
        setTopFirstQueueTime.notNull() -> setTopFirstQueueTime?.toSetTopFirstQueueTime()
        topQueue.notNull() -> topQueue?.toTopQueue()
        tuoRenQueue.notNull() -> tuoRenQueue?.toTuoRenQueue()
        timeOutQueue.notNull() -> timeOutQueue?.toTimeOutQueue()
        else -> null
    }
)

/**
 * disable is copied as it is; only uid is widened.
 */
fun PDisableQueue.toDisableQueue(): DisableQueue = DisableQueue(
    uid = uid.toUnsignedLong(),
    disable = disable
)

/**
 * Every field, time included, is widened as unsigned; for example a time of -2 on the wire becomes
 * 4294967294.
 */
fun PDoubleTimeQueue.toDoubleTime(): DoubleTimeQueue = DoubleTimeQueue(
    uid = uid.toUnsignedLong(),
    admin = admin.toUnsignedLong(),
    time = time.toUnsignedLong()
)

/**
 * An empty uids list gives an empty mutable list.
 */
fun PJoinQueueRes.toJoinQueueRes(): JoinQueueRes = JoinQueueRes(uids = uids.toULongList())

fun PKickAllQueue.toKickAllQueue(): KickAllQueue = KickAllQueue(admin = admin.toUnsignedLong())

fun PKickOffQueue.toKickOffQueue(): KickOffQueue =
    KickOffQueue(admin = admin.toUnsignedLong(), uid = uid.toUnsignedLong())

fun PLeaveQueue.toLeaveQueue(): LeaveQueue = LeaveQueue(uid = uid.toUnsignedLong())

fun PMoveQueue.toMoveQueue(): MoveQueue = MoveQueue(uid = uid.toUnsignedLong(), down = down)

/**
 * The wire field time is stored as time.
 */
fun PMuteQueue.toMuteQueue(): MuteQueue =
    MuteQueue(uid = uid.toUnsignedLong(), time = time.toUnsignedLong(), mute = mute)

fun PTurnQueue.toTurnQueue(): TurnQueue = TurnQueue(uid = uid.toUnsignedLong(), time = time.toUnsignedLong())

/**
 * mic_first becomes micFirst and invitee stays invitee, the same mapping the other chorus
 * conversions use.
 */
fun PAddChorus.toAddChorus(): AddChorus = AddChorus(
    tid = tid.toUnsignedLong(),
    sid = sid.toUnsignedLong(),
    admin = admin.toUnsignedLong(),
    micFirst = mic_first.toUnsignedLong(),
    invitee = invitee.toUnsignedLong()
)

fun PInviteChorusRes.toInviteChorusAccept(): InviteChorusAccept = InviteChorusAccept(
    tid = tid.toUnsignedLong(),
    sid = sid.toUnsignedLong(),
    res = res,
    micFirst = mic_first.toUnsignedLong(),
    invitee = invitee.toUnsignedLong()
)

/**
 * The operator field oper is stored as oper.
 */
fun PRemoveChorus.toRemoveChorus(): RemoveChorus = RemoveChorus(
    tid = tid.toUnsignedLong(),
    sid = sid.toUnsignedLong(),
    oper = oper.toUnsignedLong(),
    micFirst = mic_first.toUnsignedLong(),
    invitee = invitee.toUnsignedLong()
)

/**
 * Same three fields as PSetTopFirstQueueTime, each widened as unsigned.
 */
fun PSetTopFirstQueue.toSetTopFirstQueue(): SetTopFirstQueue = SetTopFirstQueue(
    admin = admin.toUnsignedLong(),
    uid = uid.toUnsignedLong(),
    time = time.toUnsignedLong()
)

fun PSetTopFirstQueueTime.toSetTopFirstQueueTime(): SetTopFirstQueueTime = SetTopFirstQueueTime(
    admin = admin.toUnsignedLong(),
    uid = uid.toUnsignedLong(),
    time = time.toUnsignedLong()
)

fun PTopQueue.toTopQueue(): TopQueue = TopQueue(uid = uid.toUnsignedLong())

/**
 * uid and admin are both widened as unsigned, as in the other admin-carrying queue events.
 */
fun PTuoRenQueue.toTuoRenQueue(): TuoRenQueue =
    TuoRenQueue(uid = uid.toUnsignedLong(), admin = admin.toUnsignedLong())

fun PTimeOutQueue.toTimeOutQueue(): TimeOutQueue = TimeOutQueue(uid = uid.toUnsignedLong())

/**
 * Builds a new ArrayList and widens each element as unsigned, so input [1, -1] becomes [1,
 * 4294967295]; an empty list gives an empty result, and the caller may change the returned list.
 */
fun List<Int>.toULongList(): MutableList<Long> = mapTo(ArrayList()) { it.toUnsignedLong() }
