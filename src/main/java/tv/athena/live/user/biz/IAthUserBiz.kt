package tv.athena.live.user.biz

import com.yy.lpfm2.clientproto.UserInfo
import tv.athena.live.base.Result
import tv.athena.live.service.biz.IBizService
import tv.athena.live.user.biz.model.IndexedTable

/**
 * User info requests of the live room: each call sends one request and resumes with its Result.
 */
interface IAthUserBiz : IBizService {

    suspend fun getUserInfo(uid: Long): Result<UserInfo>

    fun getUserInfoFromCache(uid: Long): UserInfo?

    suspend fun batchGetUserSimpleInfo(uidList: List<Long>): Result<List<UserInfo>>

    suspend fun batchGetUserInfo(uidList: List<Long>): Result<List<UserInfo>>

    suspend fun getUidByImid(imid: Long): Result<Long>

    suspend fun getImidByUid(uid: Long): Result<Long>

    suspend fun batchGetImidByUid(uidList: List<Long>): Result<Map<Long, Long>>

    suspend fun updateUserInfo(user: UserInfo): Result<Boolean>

    suspend fun getUserInfoByImid(imid: Long): Result<UserInfo>

    suspend fun upsertUserInfoColumns(uid: Long, props: Map<String, String>): Result<Unit>

    suspend fun getUserInfoColumns(uid: Long, columns: List<String>): Result<Map<String, String>>

    suspend fun batchGetUserInfoColumns(uids: List<Long>, columns: List<String>): Result<IndexedTable>
}
