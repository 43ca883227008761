package tv.athena.live.user

import com.yy.lpfm2.clientproto.BatchGetImidByUidReq
import com.yy.lpfm2.clientproto.BatchGetImidByUidResp
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoColumnsResp
import com.yy.lpfm2.clientproto.BatchGetUserInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserInfoResp
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoReq
import com.yy.lpfm2.clientproto.BatchGetUserSimpleInfoResp
import com.yy.lpfm2.clientproto.GetImidByUidReq
import com.yy.lpfm2.clientproto.GetImidByUidResp
import com.yy.lpfm2.clientproto.GetUidByImidReq
import com.yy.lpfm2.clientproto.GetUidByImidResp
import com.yy.lpfm2.clientproto.GetUserInfoByImidReq
import com.yy.lpfm2.clientproto.GetUserInfoByImidResp
import com.yy.lpfm2.clientproto.GetUserInfoColumnsReq
import com.yy.lpfm2.clientproto.GetUserInfoColumnsResp
import com.yy.lpfm2.clientproto.GetUserInfoReq
import com.yy.lpfm2.clientproto.GetUserInfoResp
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsReq
import com.yy.lpfm2.clientproto.UpsertUserInfoColumnsResp
import com.yy.lpfm2.clientproto.UpsertUserInfoReq
import com.yy.lpfm2.clientproto.UpsertUserInfoResp

import tv.athena.annotation.NewPbServiceMeta
import tv.athena.live.request.Call
import tv.athena.live.request.IRequestApi
import tv.athena.live.service.ChannelModule

/**
 * Athena User Service
 */
@NewPbServiceMeta(serverName = "lpfm2User")
interface IAthUser : IRequestApi {

    /**
     * 获取用户模块信息的Columns
     *
     * @param req the request param, @see GetUserInfoColumnsReq
     * @see GetUserInfoColumnsResp
     */
    @NewPbServiceMeta(funcName = "getUserInfoColumns")
    fun getUserInfoColumns(req: GetUserInfoColumnsReq): Call<GetUserInfoColumnsResp>

    /**
     * 批量获取用户模块信息的Columns
     *
     * @param req the request param, @see BatchGetUserInfoColumnsReq
     * @see BatchGetUserInfoColumnsResp
     */
    @NewPbServiceMeta(funcName = "batchGetUserInfoColumns")
    fun batchGetUserInfoColumns(req: BatchGetUserInfoColumnsReq): Call<BatchGetUserInfoColumnsResp>

    /**
     * 更新用户模块信息的Columns
     *
     * @param req the request param, @see UpsertUserInfoColumnsReq
     * @see UpsertUserInfoColumnsResp
     */
    @NewPbServiceMeta(funcName = "upsertUserInfoColumns")
    fun upsertUserInfoColumns(req: UpsertUserInfoColumnsReq): Call<UpsertUserInfoColumnsResp>

    /**
     * 通过 imid 获取 uid
     *
     * @param req the request param, @see GetUidByImidReq
     * @see GetUidByImidResp
     */
    @NewPbServiceMeta(funcName = "getUidByImid")
    fun getUidByImid(req: GetUidByImidReq): Call<GetUidByImidResp>

    /**
     * 获取用户信息
     *
     * @param req the request param, @see GetUserInfoReq
     * @see GetUserInfoResp
     */
    @NewPbServiceMeta(funcName = "getUserInfo")
    fun getUserInfo(req: GetUserInfoReq): Call<GetUserInfoResp>


    /**
     * 添加或更新用户信息
     *
     * @param req the request param, @see UpsertUserInfoReq
     * @return @see UpsertUserInfoResp
     */
    @NewPbServiceMeta(funcName = "upsertUserInfo")
    fun upsertUserInfo(req: UpsertUserInfoReq): Call<UpsertUserInfoResp>

    /**
     * 批量通过 uid 获取 imid
     *
     * @param req the request param, @see BatchGetImidByUidReq
     * @return @see BatchGetImidByUidResp
     */
    @NewPbServiceMeta(funcName = "batchGetImidByUid")
    fun batchGetImidByUid(req: BatchGetImidByUidReq): Call<BatchGetImidByUidResp>

    /**
     * 批量查询用户基本信息
     *
     * @param req the request param, @see BatchGetUserSimpleInfoReq
     * @return @see BatchGetUserSimpleInfoResp
     */
    @NewPbServiceMeta(funcName = "batchGetUserSimpleInfo")
    fun batchGetUserSimpleInfo(req: BatchGetUserSimpleInfoReq): Call<BatchGetUserSimpleInfoResp>

    /**
     * 批量查询用户信息
     *
     * @param req the request param, @see BatchGetUserInfoReq
     * @return @see BatchGetUserInfoResp
     */
    @NewPbServiceMeta(funcName = "batchGetUserInfo")
    fun batchGetUserInfo(req: BatchGetUserInfoReq): Call<BatchGetUserInfoResp>

    /**
     * 通过 uid 获取 imid
     *
     * @param req the request param, @see GetImidByUidReq
     * @return @see GetImidByUidResp
     */
    @NewPbServiceMeta(funcName = "getImidByUid")
    fun getImidByUid(req: GetImidByUidReq): Call<GetImidByUidResp>

    /**
     * 通过 imid 查询用户信息
     *
     * @param req the request param, @see GetUserInfoByImidReq
     * @return @see GetUserInfoByImidResp
     */
    @NewPbServiceMeta(funcName = "getUserInfoByImid")
    fun getUserInfoByImid(req: GetUserInfoByImidReq): Call<GetUserInfoByImidResp>

    /**
     * Only api is shared. Each interface method returns a new Call per request, so callers must
     * not reuse one Call for a different request.
     */
    companion object {
        /**
         * 首次调用时创建
         */
        val api by lazy {
            // Kotlin lazy defaults to synchronized mode, so the instance is created once even when
            // the first accesses race, and every later access returns that same instance. The
            // serverName "lpfm2User" and every funcName in these annotations must match the
            // strings IAthUser_Impl hard-codes. When renaming a method or an annotation value,
            // update both files together, or requests will go to a different name than declared.
            ChannelModule.createApi(IAthUser::class.java)
        }
    }
}
