package tv.athena.live.relationship.biz

import com.yy.spf.proto.AddFriendReq
import com.yy.spf.proto.BatchCheckOSPushReq
import com.yy.spf.proto.BatchCheckUserIsOnlineReq
import com.yy.spf.proto.DeleteFriendReq
import com.yy.spf.proto.DisableOSPushReq
import com.yy.spf.proto.EnableOSPushReq
import com.yy.spf.proto.FriendInfo
import com.yy.spf.proto.FriendRelationshipFlag
import com.yy.spf.proto.FriendRelationshipUnicast
import com.yy.spf.proto.GetFriendRemarkReq
import com.yy.spf.proto.OSPushStatus
import com.yy.spf.proto.QueryFriendInfoListReq
import com.yy.spf.proto.QueryFriendRelationshipFlagReq
import com.yy.spf.proto.UpdateFriendRemarkReq
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.athena.annotation.ServiceRegister
import tv.athena.core.axis.AxisServiceLocator
import tv.athena.live.base.Result
import tv.athena.live.base.log.IAthLog
import tv.athena.live.base.service.ISubscription
import tv.athena.live.relationship.IAthRelationship
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.relationship.search.FriendSearchImpl
import tv.athena.live.relationship.search.IFriendSource
import tv.athena.live.request.brodcast.BroadcastCallback
import tv.athena.live.service.ChannelModule

/**
 * The friend jobs: each request goes to the relationship server with its pair of callbacks, which
 * report, log and resume with the Result. Friends added, renamed or deleted are kept in step in
 * the local friend source, which the searches read.
 */
@ServiceRegister(serviceInterface = IAthRelationshipBiz::class)
@Suppress("UNCHECKED_CAST")
class AthRelationshipBizImpl : IAthRelationshipBiz {

    internal val friendSource: IFriendSource?
        get() = AxisServiceLocator.getService(IFriendSource::class.java)

    private val api: IAthRelationship
        get() = IAthRelationship.relationship

    override val logger: IAthLog
        get() = ChannelModule.logger

    override val tag: String
        get() = TAG

    override fun friendRelationshipUnicast(onBroadcast: (FriendRelationshipUnicast) -> Unit): ISubscription =
        api.friendRelationshipUnicast().subscribe(BroadcastCallback {
            logger.d(tag) { "friendRelationshipUnicast\n\n[\n$it]" }
            onBroadcast(it)
        })

    override suspend fun enableOSPush(selfUid: Long): Result<Unit> {
        val req = EnableOSPushReq(selfUid)
        return suspendCancellableCoroutine<Any?> { c ->
            val call = api.enableOSPush(req)
            val apiName = Ref.ObjectRef<String>().apply { element = "enableOSPush" }
            val reqParam = Ref.ObjectRef<com.squareup.wire.Message<*, *>?>().apply { element = call.getReqParam() }
            val start = Date().time
            call.enqueue(
                EnableOSPushFailureHandler(apiName, start, reqParam, c, this, this, req),
                EnableOSPushSuccessHandler(apiName, start, reqParam, c, this, this, req)
            )
        } as Result<Unit>
    }

    override suspend fun disableOSPush(selfUid: Long): Result<Unit> {
        val req = DisableOSPushReq(selfUid)
        return suspendCancellableCoroutine<Any?> { c ->
            val call = api.disableOSPush(req)
            val apiName = Ref.ObjectRef<String>().apply { element = "disableOSPush" }
            val reqParam = Ref.ObjectRef<com.squareup.wire.Message<*, *>?>().apply { element = call.getReqParam() }
            val start = Date().time
            call.enqueue(
                DisableOSPushFailureHandler(apiName, start, reqParam, c, this, this, req),
                DisableOSPushSuccessHandler(apiName, start, reqParam, c, this, this, req)
            )
        } as Result<Unit>
    }

    /**
     * On success the local friend source takes the new remark too.
     */
    override suspend fun updateFriendRemark(operatorUid: Long, oppositeUid: Long, remark: String): Result<Unit> {
        val req = UpdateFriendRemarkReq(operatorUid, oppositeUid, remark)
        val result = suspendCancellableCoroutine<Any?> { c ->
            val call = api.updateFriendRemark(req)
            val apiName = Ref.ObjectRef<String>().apply { element = "updateFriendRemark" }
            val reqParam = Ref.ObjectRef<com.squareup.wire.Message<*, *>>().apply { element = req }
            val start = Date().time
            call.enqueue(
                UpdateFriendRemarkFailureHandler(apiName, start, reqParam, c, this, this, req),
                UpdateFriendRemarkSuccessHandler(apiName, start, reqParam, c, this, this, req)
            )
        } as Result<Unit>
        if (result is Result.Success) updateFriendRemarkOnSource(operatorUid, oppositeUid, remark)
        return result
    }

    override suspend fun queryFriendRelationshipFlag(operatorUid: Long, oppositeUid: Long): Result<FriendRelationshipFlag> {
        val req = QueryFriendRelationshipFlagReq(operatorUid, oppositeUid)
        return suspendCancellableCoroutine<Result<*>> { c ->
            val call = api.queryFriendRelationshipFlag(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                queryFriendRelationshipFlagFailureHandler("queryFriendRelationshipFlag", start, reqParam, c, this, this, req),
                queryFriendRelationshipFlagResponseHandler("queryFriendRelationshipFlag", start, reqParam, c, this, this, req)
            )
        } as Result<FriendRelationshipFlag>
    }

    override suspend fun getFriendRemark(operatorUid: Long, oppositeUid: Long): Result<String> {
        val req = GetFriendRemarkReq(operatorUid, oppositeUid)
        return suspendCancellableCoroutine<Any?> { c ->
            val call = api.getFriendRemark(req)
            val apiName = Ref.ObjectRef<String>().apply { element = "getFriendRemark" }
            val reqParam = Ref.ObjectRef<com.squareup.wire.Message<*, *>?>().apply { element = call.getReqParam() }
            val start = Date().time
            call.enqueue(
                GetFriendRemarkFailureHandler(apiName, start, reqParam, c, this, this, req),
                GetFriendRemarkSuccessHandler(apiName, start, reqParam, c, this, this, req)
            )
        } as Result<String>
    }

    /**
     * On success the friend leaves the local friend source too.
     */
    override suspend fun deleteFriend(operatorUid: Long, oppositeUid: Long): Result<Unit> {
        val req = DeleteFriendReq(operatorUid, oppositeUid)
        val result = suspendCancellableCoroutine<Any?> { c ->
            val call = api.deleteFriend(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                DeleteFriendFailureHandler("deleteFriend", start, reqParam, c, this, this, req),
                DeleteFriendSuccessHandler("deleteFriend", start, reqParam, c, this, this, req)
            )
        } as Result<Unit>
        if (result is Result.Success) friendSource?.delete(operatorUid, oppositeUid)
        return result
    }

    /**
     * On success the new friend, with its remark and user info, joins the local friend source.
     */
    override suspend fun addFriend(operatorUid: Long, oppositeUid: Long): Result<Unit> {
        val req = AddFriendReq(operatorUid, oppositeUid)
        val result = suspendCancellableCoroutine<Any?> { c ->
            val call = api.addFriend(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                AddFriendFailureHandler("addFriend", start, reqParam, c, this, this, req),
                AddFriendSuccessHandler("addFriend", start, reqParam, c, this, this, req)
            )
        } as Result<Unit>
        if (result is Result.Success) handleAddFriend(this, operatorUid, oppositeUid)
        return result
    }

    override suspend fun queryFriendInfoList(operatorUid: Long, page: Int, pageSize: Int): Result<List<FriendInfo>> {
        val req = QueryFriendInfoListReq(operatorUid, page, pageSize)
        return suspendCancellableCoroutine<Result<*>> { c ->
            val call = api.queryFriendInfoList(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                queryFriendInfoListFailureHandler("queryFriendInfoList", start, reqParam, c, this, this, req),
                queryFriendInfoListResponseHandler("queryFriendInfoList", start, reqParam, c, this, this, req)
            )
        } as Result<List<FriendInfo>>
    }

    override suspend fun batchCheckUserIsOnline(uids: LongArray): Result<LongArray?> {
        val req = BatchCheckUserIsOnlineReq(uids.toList())
        return suspendCancellableCoroutine<Any?> { c ->
            val call = api.batchCheckUserIsOnline(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                BatchCheckUserIsOnlineFailureHandler("batchCheckUserIsOnline", start, reqParam, c, this, this, req),
                BatchCheckUserIsOnlineSuccessHandler("batchCheckUserIsOnline", start, reqParam, c, this, this, req)
            )
        } as Result<LongArray?>
    }

    override suspend fun getFriendByUids(operatorUid: Long, uids: List<FriendInfo>): List<FriendEntity> =
        friendSource?.getFriendByUids(operatorUid, uids.map { it.uid }) ?: emptyList()

    override suspend fun searchFriendByUid(operatorUid: Long, uid: Long): List<FriendEntity> =
        FriendSearchImpl(friendSource).searchFriendByUid(operatorUid, uid)

    override suspend fun searchFriendByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity> =
        FriendSearchImpl(friendSource).searchFriendByNickNameAndRemark(operatorUid, nickName)

    override suspend fun batchCheckOSPush(uids: LongArray): Result<List<OSPushStatus>> {
        val req = BatchCheckOSPushReq(uids.toList())
        return suspendCancellableCoroutine<Any?> { c ->
            val call = api.batchCheckOSPush(req)
            val reqParam = call.getReqParam()
            val start = Date().time
            call.enqueue(
                BatchCheckOSPushFailureHandler("batchCheckOSPush", start, reqParam, c, this, this, req),
                BatchCheckOSPushSuccessHandler("batchCheckOSPush", start, reqParam, c, this, this, req)
            )
        } as Result<List<OSPushStatus>>
    }

    /**
     * Asks pageSize uids at a time and gathers the online ones; a page that fails adds none.
     */
    override suspend fun batchCheckUserIsOnlinePage(pageSize: Int, userList: List<Long>): List<Long> =
        userList.chunked(pageSize).flatMap { page ->
            batchCheckUserIsOnline(page.toLongArray()).getOrNull()?.toList() ?: emptyList()
        }

    companion object {
        private const val TAG = "AthRelationshipBizImpl"
    }
}
