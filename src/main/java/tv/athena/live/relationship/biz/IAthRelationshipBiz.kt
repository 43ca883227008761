/*
 * Declares the relationship business service. It covers adding and deleting friends, remarks,
 * relationship flags, paged friend lists, online and OS-push checks, and a callback subscription
 * for relationship unicasts. Most calls are suspend functions that return a Result wrapper.
 * getFriendByUids and the two search methods instead return FriendEntity lists directly, and the
 * getFriendByUids comment names the local DB as its source.
 */
package tv.athena.live.relationship.biz

import com.yy.spf.proto.FriendInfo
import com.yy.spf.proto.FriendRelationshipFlag
import com.yy.spf.proto.FriendRelationshipUnicast
import com.yy.spf.proto.OSPushStatus
import tv.athena.live.base.Result
import tv.athena.live.base.service.ISubscription
import tv.athena.live.relationship.persistence.FriendEntity
import tv.athena.live.service.biz.IBizService

interface IAthRelationshipBiz : IBizService {
    /**
     * Registers a callback that runs for each FriendRelationshipUnicast received, and returns the
     * ISubscription handle for that registration.
     */
    fun friendRelationshipUnicast(onBroadcast: (FriendRelationshipUnicast) -> Unit): ISubscription
    suspend fun enableOSPush(selfUid: Long): Result<Unit>
    suspend fun disableOSPush(selfUid: Long): Result<Unit>

    /**
     * 更新朋友备注
     */
    suspend fun updateFriendRemark(operatorUid: Long, oppositeUid: Long, remark: String): Result<Unit>

    /**
     * 查询朋友关系
     */
    suspend fun queryFriendRelationshipFlag(operatorUid: Long, oppositeUid: Long): Result<FriendRelationshipFlag>

    /**
     * 查询朋友的备注
     */
    suspend fun getFriendRemark(operatorUid: Long, oppositeUid: Long): Result<String>

    /**
     * 单个UID删除朋友
     */
    suspend fun deleteFriend(operatorUid: Long, oppositeUid: Long): Result<Unit>

    /**
     * 单个UID添加朋友
     */
    suspend fun addFriend(operatorUid: Long, oppositeUid: Long): Result<Unit>

    /**
     * 获取朋友列表，分页
     */
    suspend fun queryFriendInfoList(operatorUid: Long, page: Int, pageSize: Int): Result<List<FriendInfo>>

    /**
     * 批量检查用户是否在线
     */
    suspend fun batchCheckUserIsOnline(uids: LongArray): Result<LongArray?>

    /**
     * 根据localDb根据批量的用户ID获取对应的用户信息
     */
    suspend fun getFriendByUids(operatorUid: Long, uids: List<FriendInfo>): List<FriendEntity>

    /**
     * 根据用户UID搜索好友
     */
    suspend fun searchFriendByUid(operatorUid: Long, uid: Long): List<FriendEntity>

    /**
     * 根据昵称或备注名字搜索好友
     */
    suspend fun searchFriendByNickNameAndRemark(operatorUid: Long, nickName: String): List<FriendEntity>

    /**
     * Unlike batchCheckUserIsOnline, the list inside this Result is non-nullable.
     */
    suspend fun batchCheckOSPush(uids: LongArray): Result<List<OSPushStatus>>

    /**
     * Returns a bare List<Long> with no Result wrapper, so callers get no failure value through
     * the return type.
     */
    suspend fun batchCheckUserIsOnlinePage(pageSize: Int, userList: List<Long>): List<Long>
}
