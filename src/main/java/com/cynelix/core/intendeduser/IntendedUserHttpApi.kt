package com.cynelix.core.intendeduser

import com.cynelix.core.http.BaseHttpRespBody
import io.reactivex.Flowable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 意向用户
 */
interface IntendedUserHttpApi {

    /**
     * 创建新版本
     */
    @POST("/intention/user/createNewVersion")
    fun createNewVersion(
        @Query("token") token: String
    ): Flowable<ResponseBody>

    /**
     * 是否是意向用户
     */
    @GET("/intention/user/isIntentionUser")
    fun isIntendedUser(
        @Query("token") token: String,
        @Query("version") version: String?,
        @Query("uids") uids: List<Long>
    ): Flowable<BaseHttpRespBody<List<IsIntendedUser>>>

    /**
     * 查询意向用户列表
     */
    @GET("/intention/user/query")
    fun query(
        @Query("token") token: String,
        @Query("version") version: String?,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Flowable<BaseHttpRespBody<IntendedUserList>>

    /**
     * 添加意向用户
     */
    @POST("/intention/user/add")
    fun add(
        @Query("token") token: String,
        @Query("uid") uid: Long,
        @Query("pics") pics: List<String>,
        @Query("version") version: String
    ): Flowable<BaseHttpRespBody<String>>

    /**
     * 删除意向用户
     */
    @POST("/intention/user/delete")
    fun remove(
        @Query("token") token: String,
        @Query("uid") uid: Long,
        @Query("version") version: String
    ): Flowable<BaseHttpRespBody<String>>

    /**
     * 清空意向用户列表
     */
    @POST("/intention/user/deleteAll")
    fun clear(
        @Query("token") token: String,
        @Query("version") version: String
    ): Flowable<ResponseBody>
}
